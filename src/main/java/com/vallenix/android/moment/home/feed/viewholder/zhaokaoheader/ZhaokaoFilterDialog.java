/*
 * A dialog that shows the options of one tag type below the filter banner and hands confirm and
 * cancel to a DialogFilterListener. It stores the banner, the tag type, the option list and
 * whether any option matched a saved group. onCreate builds a CourseStatusFilterView from these.
 */
package com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.moment.home.zhaokao.filter.CourseStatusFilterView;

import java.util.List;

import unnamed.StatusBarUtils;

/**
 * 招考过滤器对话框，用于显示筛选条件的弹窗
 */
public class ZhaokaoFilterDialog extends BaseDialog {


    public final int type;
    public final List tags;
    public final boolean hasSelectedTag;
    public final ZhaokaoFilterBannerView bannerView;

    public ZhaokaoFilterDialog(final ZhaokaoFilterBannerView bannerView, Context context, DialogManager dialogManager, BaseDialog.DialogParams dialogParams, int framWindow, int type, List tags, boolean hasSelectedTag) {
        super(context, dialogManager, dialogParams, framWindow);
        this.bannerView = bannerView;
        this.type = type;
        this.tags = tags;
        this.hasSelectedTag = hasSelectedTag;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(getWindow());
        // An exclusive all item is added at the front of the options, selected only when
        // hasSelectedTag is false.
        final List tags = bannerView.buildTagListWithAllItem(type, this.tags, hasSelectedTag);
        final CourseStatusFilterView view = new CourseStatusFilterView(getContext());
        final int[] location = new int[2];
        bannerView.binding.getRoot().getLocationInWindow(location);
        // Top padding equals the banner root's y position in the window plus its height, so the
        // options start just below the banner. For example, y 300 and height 120 give 420 px. This
        // reads layout values, so the banner must already be laid out.
        view.setPadding(0, location[1] + bannerView.binding.getRoot().getHeight(), 0, 0);

        setContentView(view);
        // A click on the filter view itself, including its padded top area, closes the dialog.
        view.setOnClickListener(v -> onDismissClick(v));
        view.setTags(tags);
        view.setOnConfirmListener(new DialogFilterListener(this, view));

    }

    private void onDismissClick(View v) {
        dismiss();
    }

}
