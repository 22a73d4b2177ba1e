package com.vallenix.android.business.tiku.common.paper.data;

import com.vallenix.android.business.question.data.Exercise;

/**
 * The user's exercise on a paper.
 */
public class PaperExercise extends Exercise {
}
