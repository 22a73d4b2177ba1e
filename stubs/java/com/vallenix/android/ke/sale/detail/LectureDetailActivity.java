// Stand-in for a lecture's sale page of the larger program (not in this code) that VallenixRouter_ke
// names: it loads the lecture as it is sold, shares it (SaleDetailProvider) with the first commit's
// tab pages and shows it through the first commit's LectureDetailView (title, price, labels, tabs,
// share and buy bar). Buying opens the lecture's pay page, a group buy the group pay page; the spec
// picker of the larger program isn't here, so labels once chosen (the label guide's end, the spec row)
// load the detail again for them, bound anew. A lecture that can't be loaded closes the page.
package com.vallenix.android.ke.sale.detail;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.ke.databinding.KeLectureDetailActivityBinding;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.viewbinding.ViewBinding;

import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.SaleDetailProvider;

public class LectureDetailActivity extends BaseActivity implements SaleDetailProvider {

    @PathVariable
    public String kePrefix;
    @PathVariable
    public long lectureId;

    @ViewBinding
    public KeLectureDetailActivityBinding binding;

    private LectureDetailViewModel viewModel;
    private LectureDetailView detailView;
    private LectureSPUDetail bound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, factory()).get(LectureDetailViewModel.class);
        detailView = new LectureDetailView(this, binding, kePrefix, 0);
        viewModel.getLiveData().observe(this, detail -> {
            if (detail == null || detail.getChosenLecture() == null) {
                finish();
                return;
            }
            binding.title.setText(detail.getTitle());
            if (detail != bound) {
                bound = detail;
                detailView.bindDetail(detail, this::onLabels, groupon -> {
                    LectureUtils.startGroupBuy(this, detail.getChosenLecture(), kePrefix);
                    return null;
                });
            }
        });
        viewModel.load();
    }

    /** The lecture's loader; an SPU's page loads the SPU. */
    protected ViewModelProvider.Factory factory() {
        return new LectureDetailViewModel.LectureFactory(kePrefix, lectureId);
    }

    /** true (buy): the chosen lecture's pay page; false (labels chosen): the detail for the chosen labels. */
    private Void onLabels(Boolean pay) {
        LectureSPUDetail detail = viewModel.getLiveData().getValue();
        if (!Boolean.TRUE.equals(pay)) {
            viewModel.load();
        } else if (detail != null && detail.getChosenLecture() != null) {
            Router.getInstance().open(this, new RouteRequest.Builder()
                    .path(String.format("/%s/lecture/pay/%s", kePrefix, detail.getChosenLecture().getId()))
                    .build());
        }
        return null;
    }

    @Override
    public LectureDetailViewModel get() {
        return viewModel;
    }
}
