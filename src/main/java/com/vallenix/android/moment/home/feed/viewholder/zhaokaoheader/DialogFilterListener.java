/*
 * Passes the filter dialog's buttons back to its banner view. Confirm dismisses the dialog, puts
 * the filter view's picks into the banner's working selection and saves it. The save result then
 * picks how the labels are redrawn: from the working selection if the server answered true, or
 * from the last confirmed tags if not. Cancel only dismisses, and reset does nothing.
 */
package com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.moment.home.zhaokao.filter.BaseFilterView;
import com.vallenix.android.moment.home.zhaokao.filter.CourseStatusFilterView;

import java.util.List;

public class DialogFilterListener implements BaseFilterView.OnConfirmListener {
    private final ZhaokaoFilterDialog dialog;
    private final CourseStatusFilterView filterView;

    public DialogFilterListener(ZhaokaoFilterDialog dialog, CourseStatusFilterView filterView) {
        this.dialog = dialog;
        this.filterView = filterView;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();

        List<List<ArticleTag>> selectedTags = filterView.getSelectedTags();
        // Only groups whose first tag has dialog.type are replaced; groups of other types in
        // selectedTags stay as they are.
        dialog.bannerView.replaceTagsByType(selectedTags, dialog.type);

        dialog.bannerView.saveFilters(this::onSaveResult);
    }

    private void onSaveResult(Boolean aBoolean) {
        if (aBoolean) {
            dialog.bannerView.refreshFilterLabels(dialog.bannerView.selectedTags, -1);
        } else {
            dialog.bannerView.refreshFilterLabels(dialog.bannerView.loadedTags, -1);
        }
    }

    @Override
    public void cancel() {
        dialog.dismiss();
    }

    @Override
    public void reset() {

    }

}
