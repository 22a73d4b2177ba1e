package com.vallenix.android.module.snmanage;

/**
 * Raw resource IDs of type 0x10: 2131755008 is 0x7F100000. These five values match the moment raw
 * class entry for entry.
 */
public final class R$raw {
	public static final int dingdong = 2131755008;
	public static final int fragment_shader = 2131755009;
	public static final int vertex_shader = 2131755010;
	public static final int video_question_answer_correct = 2131755011;
	public static final int video_question_answer_wrong = 2131755012;

	public R$raw() {
	}
}
