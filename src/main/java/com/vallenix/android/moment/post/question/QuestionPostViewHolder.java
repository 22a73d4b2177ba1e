package com.vallenix.android.moment.post.question;

import android.view.View;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.moment.R;

/** A question shown inside a post card (a forwarded question): its title and text. */
public class QuestionPostViewHolder {
    public final View itemView;

    public QuestionPostViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public void bind(Question question) {
        ((TextView) itemView.findViewById(R.id.question_title)).setText(question.getTitle());
        ((TextView) itemView.findViewById(R.id.question_content)).setText(question.getContent());
    }
}
