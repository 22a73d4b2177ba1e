/*
 * Shows a lecture's title in a single text view added to this layout. bind sets the text and can
 * be called again to show another lecture.
 */
package com.vallenix.android.moment.lecture;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.moment.bean.Lecture;

/** The lecture being shared, shown under the editor: its title. */
public class LectureContentView extends LinearLayout {
    public final TextView titleView;

    public LectureContentView(Context context) {
        super(context);
        titleView = new TextView(context);
        addView(titleView);
    }

    public void bind(Lecture lecture) {
        titleView.setText(lecture.title);
    }
}
