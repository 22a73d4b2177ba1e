/*
 * Text view that shows a discount's title; bind also sets a click listener that opens the
 * discount's jump path through the router, passing the lecture id and the source as fb_source.
 */
package com.vallenix.android.ke.sale.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.vallenix.android.business.ke.data.Lecture;

import unnamed.Router;
import unnamed.RouteRequest;

/** The member price hint of a lecture's sale page: a tap opens where the discount is had. */
public class LectureDetailMemberHintView extends AppCompatTextView {

    public LectureDetailMemberHintView(Context context) {
        super(context);
    }

    public LectureDetailMemberHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each bind replaces the earlier click listener, so a tap opens the discount, lecture id and
     * source given to the most recent bind.
     */
    public void bind(Lecture.Discount discount, long lectureId, String source) {
        setText(discount.getTitle());
        setOnClickListener(v -> Router.getInstance().open(getContext(), new RouteRequest.Builder()
                .uri(discount.getJumpPath())
                .param("lectureId", lectureId)
                .param("fb_source", source)
                .build()));
    }
}
