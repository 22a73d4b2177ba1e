/*
 * Shows one function entry as an icon, a title, an optional checked mark and an optional help
 * button, and forwards taps on the whole view to the entry's click listener. Page slots are filled
 * through bindItem each time a page is bound.
 */
package com.vallenix.android.ke.my.detail.header.func;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.ke.databinding.MyLectureDetailFuncItemViewBinding;
import com.vallenix.android.ke.my.detail.header.MyLectureDetailTitleCard;

public class MyLectureDetailFuncItemView extends FbLinearLayout {

    public MyLectureDetailFuncItemViewBinding binding;

    public MyLectureDetailFuncItemView(Context context) {
        super(context);
    }

    public MyLectureDetailFuncItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLectureDetailFuncItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        binding = MyLectureDetailFuncItemViewBinding.inflate(inflater, this, true);
    }

    public void bindItem(MyLectureDetailTitleCard.FuncItem funcItem) {
        binding.icon.setImageResource(funcItem.getIconRes());
        binding.title.setText(funcItem.getTitle());
        binding.checkedMark.setVisibility(funcItem.isChecked() ? VISIBLE : GONE);
        // A view is rebound with different entries, so the help button's visibility and listener
        // are reset on every call. The same holds for the click listener on the whole view, which
        // becomes null when the entry has none.
        if (funcItem.getHelpClickListener() != null) {
            binding.help.setVisibility(VISIBLE);
            binding.help.setOnClickListener(funcItem.getHelpClickListener());
        } else {
            binding.help.setVisibility(GONE);
            binding.help.setOnClickListener(null);
        }
        setOnClickListener(funcItem.getClickListener());
    }

}
