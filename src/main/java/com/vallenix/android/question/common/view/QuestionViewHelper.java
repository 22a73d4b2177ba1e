package com.vallenix.android.question.common.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import unnamed.DensityUtils;

/** The parts of a question's page that its renders share. */
public class QuestionViewHelper {

    /** The views of a question's page: the button that hands a multiple choice in (hidden until needed). */
    public static class QuestionViewHolder {
        public final View submitView;

        public QuestionViewHolder(Context context) {
            TextView submit = new TextView(context);
            submit.setText("提交答案");
            submit.setGravity(Gravity.CENTER);
            submit.setTextColor(Color.WHITE);
            submit.setBackgroundColor(Color.parseColor("#3C7CFC"));
            submit.setHeight(DensityUtils.dp2px(40));
            submit.setVisibility(View.GONE);
            this.submitView = submit;
        }
    }
}
