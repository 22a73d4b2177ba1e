/*
 * Pages through the saved positions of one exam type in a RecyclerView. onCreate reads the exam
 * type from the arguments. onViewCreated creates the paging view model, the adapter and the
 * PagingHelper binding, then observes the activity-scoped shared model. A select-all change marks
 * every loaded item's localSelect and redraws. A delete request for this exam type either
 * refreshes the list or removes the matching loaded items, and the "update_add_my_position"
 * broadcast also triggers a refresh.
 */
package com.vallenix.android.moment.home.zhaokao.position.my;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.databinding.MomentMyPositionFragmentBinding;
import com.vallenix.android.moment.home.zhaokao.data.DeleteMyPositionRequest;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.BroadcastRegistration;
import unnamed.CollectionUtils;
import unnamed.CommentLoaderParams;
import unnamed.MessageBuckets;
import unnamed.DensityUtils;
import unnamed.PositionSharedViewModel;
import unnamed.PositionViewHolder;

public class MyPositionFragment extends BaseFragment {
    /**
     * Bundle key shared by newInstance, which writes it, and onCreate, which reads it.
     */
    public static String examTypeKey = "exam_type";

    @ViewBinding
    public MomentMyPositionFragmentBinding binding;
    public int examType;
    public PositionSharedViewModel activityViewModel;
    public MyPositionViewModel viewModel;
    /**
     * Created with the fragment, but attached to the view and bound to the view model only in
     * onViewCreated.
     */
    public PagingHelper<PositionItem, Long, PositionViewHolder> pagingHelper =
            new PagingHelper<>();
    public PositionAdapter adapter;

    private void onSelectAllChanged(Boolean select) {
        setAllLocalSelect(select);
    }

    private void onDeleted(DeleteMyPositionRequest request) {
        applyDelete(request);
    }

    /**
     * Puts the exam type in the arguments, where onCreate expects to find it.
     */
    public static MyPositionFragment newInstance(int examType) {
        Bundle bundle = new Bundle();
        bundle.putInt(examTypeKey, examType);
        MyPositionFragment fragment = new MyPositionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void applyDelete(DeleteMyPositionRequest request) {
        // Every page observes the same delete LiveData, so requests for other exam types are
        // ignored here.
        if (examType == request.examType) {
            if (request.selectAll) {
                // A select-all delete removes everything except the excluded ids on the server,
                // including rows not loaded yet, so the list is fetched again.
                viewModel.refresh();
            }else {
                MessageBuckets<PositionItem> value = (MessageBuckets<PositionItem>) viewModel.getListState().getValue();
                if (value != null && !CollectionUtils.isEmpty(value.firstList)) {
                    List<Long> delete = request.positionId;
                    List<PositionItem> checkList = new ArrayList<>();
                    // Collects the loaded items whose ids are in the request, e.g. loaded ids 1,
                    // 2, 3 and request [2, 5] remove only 2; 5 is not loaded and is skipped.
                    for (int i = 0; i < value.firstList.size(); i++) {
                        PositionItem item = value.firstList.get(i);
                        if (delete.contains(item.positionId)) {
                            checkList.add(item);
                        }
                    }
                    viewModel.removeItems(checkList, true);
                }
            }
        }
    }

    public final void setAllLocalSelect(boolean select) {
        // Changes only items already loaded, in place; later pages are marked in
        // MyPositionViewModel.loadData.
        MessageBuckets<PositionItem> value = (MessageBuckets<PositionItem>) viewModel.getListState().getValue();
        if (value != null && !CollectionUtils.isEmpty(value.firstList)) {
            for (int i = 0; i < value.firstList.size(); i++) {
                value.firstList.get(i).localSelect = select;
            }
        }
        // Redraws even when nothing is loaded.
        adapter.notifyDataSetChanged();
    }

    @Override
    public BroadcastRegistration createBroadcastRegistration() {
        return super.createBroadcastRegistration().add("update_add_my_position", this);
    }

    @Override
    public void onBroadcast(Intent intent) {
        if ("update_add_my_position".equals(intent.getAction())) {
            viewModel.refresh();
        }
        super.onBroadcast(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, which newInstance always sets.
        examType = getArguments().getInt(examTypeKey);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view model is built on each view creation, not taken from a ViewModelProvider.
        viewModel = new MyPositionViewModel(getFbActivity(), examType);
        // Gives the adapter the view model's loadNext so it can request the next page.
        adapter = new PositionAdapter(viewModel::loadNext);
        pagingHelper.attachView(binding.getRoot());
        pagingHelper.bind(this, viewModel, adapter);
        binding.listLayout.recyclerView.setBackgroundResource(R.color.page_bg);
        // Adds 10dp of space to the left, right and top of every item.
        binding.listLayout.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = DensityUtils.dp2px(10f);
                outRect.right = DensityUtils.dp2px(10f);
                outRect.top = DensityUtils.dp2px(10f);
            }
        });

        activityViewModel = new ViewModelProvider(getFbActivity()).get(PositionSharedViewModel.class);
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        activityViewModel.getSelectAll().observe(getViewLifecycleOwner(), this::onSelectAllChanged);
        activityViewModel.getDeleteRequest().observe(getViewLifecycleOwner(), this::onDeleted);
    }

    public class PositionAdapter extends CommentLoaderParams<PositionItem, PositionViewHolder> {
        public PositionAdapter(ItemProvider itemProvider) {
            super(itemProvider);
        }

        @Override
        public void onBindItemViewHolder(@NonNull PositionViewHolder holder, int position) {
            holder.bind(getFbActivity(), getItem(position));
        }

        @Override
        @NonNull
        public PositionViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PositionViewHolder(parent);
        }
    }
}
