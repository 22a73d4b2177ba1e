package com.vallenix.android.module.video.play.common.mark;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Mark;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.common.input.InputComponent;
import com.vallenix.android.retrofit.observer.BaseObserver;

import java.util.List;

import unnamed.Callback2;
import unnamed.MarkListPagerHolder;
import unnamed.MarkSelectEvent;
import unnamed.PageInfo;

/**
 * The marks panel of a video page: the episode's marks in time order, from the page's MarkViewModel,
 * on the marks page (MarkListPagerHolder) of the panel's pager. Tapping a mark's picture closes the
 * panel and seeks to the mark's time (in milliseconds) where the page can seek; a custom mark's text
 * is edited in the page's input bar, and a mark is deleted, on the server and in the list.
 */
public class MarkListComponent {

    public final FbActivity activity;
    public final Episode episode;
    public final MarkListView view;
    public final InputComponent inputComponent;
    public final Callback2<Long> seekCallback;
    public final MarkViewModel viewModel;
    public MarkListPagerHolder page;
    private boolean waitingForMarks;

    public MarkListComponent(FbActivity activity, PageInfo pageInfo, String kePrefix, Episode episode,
            MarkListView view, Object messagePresenter, InputComponent inputComponent, Callback2<Long> seekCallback,
            Callback2<String> noteCallback) {
        this.activity = activity;
        this.episode = episode;
        this.view = view;
        this.inputComponent = inputComponent;
        this.seekCallback = seekCallback;
        viewModel = new ViewModelProvider(activity, new MarkViewModel.Factory(kePrefix, episode.getId(),
                episode.getBizId(), episode.getBizType())).get(MarkViewModel.class);
        view.binding.menuArea.setOnClickListener(v -> view.setVisibility(View.GONE));
        view.binding.tabLayout.addTab(view.binding.tabLayout.newTab().setText("标记"));
        // Only the fetch that show started lays the page out; a deleted or edited mark changes its
        // row in place.
        viewModel.getMarks().observe(activity, marks -> {
            if (waitingForMarks) {
                waitingForMarks = false;
                render(marks);
            }
        });
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
        List<Mark> marks = viewModel.getMarks().getValue();
        if (marks == null) {
            waitingForMarks = true;
            viewModel.fetchMarks();
        } else {
            render(marks);
        }
    }

    public void render(List<Mark> marks) {
        view.binding.viewPager.setAdapter(new RecyclerView.Adapter<MarkListPagerHolder>() {
            @NonNull
            @Override
            public MarkListPagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                page = new MarkListPagerHolder(parent);
                return page;
            }

            @Override
            public void onBindViewHolder(@NonNull MarkListPagerHolder holder, int position) {
                holder.showMarks(episode.getPlayStatus(), null, marks, MarkListComponent.this::onMarkSelected);
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
    }

    public void onMarkSelected(MarkSelectEvent event) {
        Mark mark = event.getMark();
        if (event.getAction() == 0) {
            view.setVisibility(View.GONE);
            if (seekCallback != null) {
                seekCallback.accept(mark.getRelativeTime());
            }
        } else if (event.getAction() == 1) {
            inputComponent.showInput(250, text -> viewModel.updateMarkText(mark.getId(), text, new BaseObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean updated) {
                    if (updated) {
                        page.updateMark(mark);
                    }
                }
            }));
        } else if (event.getAction() == 2) {
            viewModel.deleteMark(mark, new BaseObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean deleted) {
                    if (deleted) {
                        page.removeMark(mark);
                    }
                }
            });
        }
    }
}
