/*
 * Shows a lecture's episodes as a paged list. The fragment reads the key prefix from its arguments
 * and watches the detail LiveData of a SaleDetailProvider host. For each detail that has a chosen
 * lecture, it wires a new LectureEpisodeListVM and EpisodeListAdapter into the RecyclerView
 * through PagingRecyclerHelper. The footer configuration supplies the text for an empty list and
 * for the end of the list.
 */
package com.vallenix.android.ke.sale.detail.tab.episode;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.ke.data.EpisodeNode;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.ke.databinding.SaleDetailEpisodeListFragmentBinding;
import com.vallenix.android.ke.sale.detail.LectureSPUDetail;
import com.vallenix.android.paging2.PagingFooterAdapter;
import com.vallenix.android.viewbinding.ViewBinding;

import unnamed.EpisodeListAdapter;
import unnamed.ListDividerDecoration;
import unnamed.PagingRecyclerHelper;
import unnamed.SaleDetailProvider;

public class LectureEpisodeListFragment extends BaseFragment {

    @ViewBinding
    private SaleDetailEpisodeListFragmentBinding binding;

    /**
     * A null detail, or one without a chosen lecture, leaves the list as it is.
     */
    private void onDetailReady(String keyPrefix, LectureSPUDetail detail) {
        if (detail == null) {
            return;
        }
        if (detail.getChosenLecture() == null) {
            return;
        }
        loadEpisodes(detail, keyPrefix);
    }

    public final void loadEpisodes(@NonNull LectureSPUDetail detail, String keyPrefix) {
        final Lecture lecture = detail.getChosenLecture();
        if (lecture == null) {
            return;
        }
        final long lectureId = lecture.getId();
        // Each call builds a new view model and adapter for the lecture's id, starting from cursor
        // 0. Paging therefore begins again from the view model's initial key.
        LectureEpisodeListVM vm = new LectureEpisodeListVM(keyPrefix, lectureId, 0);
        EpisodeListAdapter adapter = new EpisodeListAdapter(0, keyPrefix, lectureId);
        new PagingRecyclerHelper.Builder<EpisodeNode, Integer, RecyclerView.ViewHolder>()
                .setLifecycleOwner(getViewLifecycleOwner())
                .setRecyclerView(binding.recyclerView)
                .setPagingViewModel(vm)
                .setPagingAdapter(adapter)
                .setFooterViewHolderCreator(new PagingFooterAdapter.FooterConfig() {
                    @Override
                    public String getEmptyHint() {
                        return "没有课程";
                    }

                    @Override
                    public String footerText() {
                        return "没有更多课程了";
                    }
                })
                .build();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String keyPrefix = getArguments().getString("KE_PREFIX");
        if (getActivity() instanceof SaleDetailProvider) {
            ((SaleDetailProvider) getActivity()).get().getLiveData().observe(getViewLifecycleOwner(), (detail) -> this.onDetailReady(keyPrefix, detail));
        }
        // The divider is added here, once per onActivityCreated, independent of when detail values
        // arrive.
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));
    }
}
