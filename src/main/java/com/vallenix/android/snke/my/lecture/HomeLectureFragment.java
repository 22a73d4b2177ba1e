/*
 * Learn tab that lists the user's purchased lectures in a paged list with pull-to-refresh and a
 * calendar shortcut. onViewCreated builds a fresh view model and adapter and hands both, with the
 * recycler view, to a paging helper. It then binds the pull-down layout to that helper. The
 * calendar button opens the learn page and reports the click to analytics.
 */
package com.vallenix.android.snke.my.lecture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.ke.utils.ActivityUtil;
import com.vallenix.android.paging2.PagingFooterAdapter;
import com.vallenix.android.snke.databinding.SnHomeCourseFragmentBinding;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.HomeLectureAdapter;
import unnamed.PullDownRefreshBinder;
import unnamed.PagingRecyclerHelper;
import unnamed.FooterViewHolder;

public class HomeLectureFragment extends BaseFragment {

    /**
     * Read in onViewCreated, so it must already be set when that runs.
     */
    @ViewBinding
    public SnHomeCourseFragmentBinding binding;
    public HomeLectureViewModel viewModel;


    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new view model on each view creation, so paging starts again from the initial key.
        viewModel = new HomeLectureViewModel();

        HomeLectureAdapter pagingAdapter =
                new HomeLectureAdapter();

        // Combines the lifecycle owner, recycler view, view model, adapter and a footer creator
        // with empty footer text into one helper.
        PagingRecyclerHelper pagingHelper =
                new PagingRecyclerHelper.Builder()
                .setLifecycleOwner(this)
                .setRecyclerView(binding.recyclerView)
                .setPagingViewModel(viewModel)
                .setPagingAdapter(pagingAdapter)
                .setFooterViewHolderCreator(new PagingFooterAdapter.FooterViewHolderCreator() {
                    @androidx.annotation.NonNull
                    @Override
                    public RecyclerView.ViewHolder createViewHolder(@androidx.annotation.NonNull ViewGroup parent,
                                                @androidx.annotation.NonNull
                                                        LayoutInflater layoutInflater) {
                        return new FooterViewHolder(parent, layoutInflater);
                    }

                    @Override
                    public String getFooterText() {
                        return "";
                    }
                })
                .build();

        PullDownRefreshBinder pullDownRefreshBinder =
                new PullDownRefreshBinder(binding.pullDownRefreshLayout, pagingHelper);
        pullDownRefreshBinder.bindListeners();

        binding.calendar.setOnClickListener(v -> onLearnClick(v));
    }

    @SensorsDataInstrumented
    public static void onLearnClick(View v) {
        ActivityUtil.openLearnPage(v.getContext(), "shouna_learn_page");

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public String getPageId() {
        return "shouna.learn";
    }
}
