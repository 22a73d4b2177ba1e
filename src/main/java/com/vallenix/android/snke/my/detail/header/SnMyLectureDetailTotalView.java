/*
 * Header row that shows a lecture's total lesson count. init inflates the binding into this layout
 * and makes the row full width and content height. setLessonCount writes the count, and the
 * exposure hooks report index 4 and track nothing.
 */
package com.vallenix.android.snke.my.detail.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.snke.databinding.SnMyLectureDetailTotalViewBinding;

import unnamed.NoOpHelper;
import unnamed.ExposureItem;

public class SnMyLectureDetailTotalView extends FbLinearLayout implements ExposureItem {

    public SnMyLectureDetailTotalViewBinding binding;

    public SnMyLectureDetailTotalView(Context context) {
        super(context);
    }

    public SnMyLectureDetailTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnMyLectureDetailTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        binding = SnMyLectureDetailTotalViewBinding.inflate(inflater, this, true);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Appends the lesson unit to the number, e.g. 12 gives 12节; init must have run so that binding
     * is set.
     */
    public void setLessonCount(int totalLessonCount) {
        binding.totalCount.setText(String.format("%s节", totalLessonCount));
    }

    @Override
    public int getIndex() {
        return 4;
    }

    public View getView() {
        return this;
    }

    @Override
    public void trackExposure() {
        // Exposure tracking does nothing for this row; the helper call only takes the reference.
        NoOpHelper.ignore(this);
    }
}
