package com.vallenix.android.question.common.render;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import unnamed.AnswerRenderParams;

/**
 * The text menu of an answered question's page: a long press on any of its texts copies that text.
 * It goes with the page's renders but shows no view of its own.
 */
public class TextContextMenuExecutor extends BaseRender {

    public final Activity activity;
    public final AnswerRenderParams params;

    public TextContextMenuExecutor(Activity activity, AnswerRenderParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public View getView() {
        return null;
    }

    /** Gives every text under root the copy menu. */
    public void apply(View root) {
        if (root instanceof TextView) {
            root.setOnLongClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("question", ((TextView) v).getText()));
                ToastUtils.showShort("已复制");
                return true;
            });
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                apply(((ViewGroup) root).getChildAt(i));
            }
        }
    }
}
