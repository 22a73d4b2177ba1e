/*
 * Shows a horizontal list of hot exams and hides itself when there are none. initView sets up the
 * RecyclerView with an empty adapter and item spacing. loadHotExams then requests the exam list
 * and either shows the view with the new items or hides it. HotExamAdapter creates a
 * HotExamViewHolder for each row and binds one exam to it.
 */
package com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.databinding.MomentZhaokaoHotExamBannerBinding;
import com.vallenix.android.moment.home.zhaokao.data.ZhaokaoHotExam;
import com.vallenix.android.retrofit.observer.BaseRspObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.HotExamViewHolder;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.StringUtils;
import unnamed.TagApi;

/**
 * 招考热门考试
 */
public class ZhaokaoHotExamBannerView extends ZhaokaoHeaderItemScrollLinearLayout {
    public MomentZhaokaoHotExamBannerBinding binding;
    public HotExamAdapter adapter;

    public ZhaokaoHotExamBannerView(Context context) {
        super(context);
    }

    public ZhaokaoHotExamBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhaokaoHotExamBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        binding = MomentZhaokaoHotExamBannerBinding.inflate(inflater, this, true);
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives;
        // setItems later replaces that list.
        adapter = new HotExamAdapter(new ArrayList<>());
        binding.hotBanner.setAdapter(adapter);
        binding.hotBanner.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets an extra 15 dp on the left, while every item gets 10 dp
                // on the right. The row therefore starts indented, and neighbouring items sit 10
                // dp apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left += DensityUtils.dpToPx(15.0F);
                }
                outRect.right += DensityUtils.dpToPx(10.0F);
            }
        });
    }

    public void loadHotExams(View view) {
        setPtrFrameLayout(view);
        // Only success is handled here. An empty or missing list hides the whole banner, and
        // nothing in this observer changes visibility when the request fails.
        TagApi.getInstance().getHotExams().subscribe(new BaseRspObserver<List<ZhaokaoHotExam>>() {
            @Override
            public void onSuccess(@NonNull List<ZhaokaoHotExam> data) {
                if (StringUtils.isNotEmpty(data)) {
                    setVisibility(VISIBLE);
                    adapter.setItems(data);
                } else {
                    setVisibility(GONE);
                }
            }
        });
    }

    public class HotExamAdapter extends RecyclerView.Adapter<HotExamViewHolder> {
        public List<ZhaokaoHotExam> items;

        public HotExamAdapter(List<ZhaokaoHotExam> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull HotExamViewHolder viewHolder, int position) {
            viewHolder.bind(items.get(position));
        }

        @NonNull
        @Override
        public HotExamViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new HotExamViewHolder(viewGroup);
        }

        /**
         * Keeps the given list object instead of copying it, and redraws every row with
         * notifyDataSetChanged.
         */
        public void setItems(List<ZhaokaoHotExam> newItems) {
            items = newItems;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the count is 0 until items are set.
            return CollectionUtils.isEmpty(items) ? 0 : items.size();
        }
    }
}
