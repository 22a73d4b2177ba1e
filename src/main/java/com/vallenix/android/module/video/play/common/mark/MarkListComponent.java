package com.vallenix.android.module.video.play.common.mark;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Mark;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.common.input.InputComponent;

import java.util.List;

import unnamed.Callback2;
import unnamed.ControlBarPresenter;
import unnamed.DensityUtils;
import unnamed.PageInfo;

/**
 * The marks panel of a video page: the episode's marks in time order, from the page's MarkViewModel;
 * tapping one seeks to its time (in milliseconds).
 */
public class MarkListComponent {

    public static final String[] TYPE_NAMES = {"", "重点", "疑问", "自定义"};

    public final FbActivity activity;
    public final MarkListView view;
    public final Callback2<Long> seekCallback;
    public final MarkViewModel viewModel;

    public MarkListComponent(FbActivity activity, PageInfo pageInfo, String kePrefix, Episode episode,
            MarkListView view, Object messagePresenter, InputComponent inputComponent, Callback2<Long> seekCallback,
            Callback2<String> noteCallback) {
        this.activity = activity;
        this.view = view;
        this.seekCallback = seekCallback;
        viewModel = new ViewModelProvider(activity, new MarkViewModel.Factory(kePrefix, episode.getId(),
                episode.getBizId(), episode.getBizType())).get(MarkViewModel.class);
        view.setOnClickListener(v -> view.setVisibility(View.GONE));
    }

    public void show() {
        viewModel.getMarks().observe(activity, this::render);
        if (viewModel.getMarks().getValue() == null) {
            viewModel.fetchMarks();
        }
        view.setVisibility(View.VISIBLE);
    }

    public void render(List<Mark> marks) {
        view.removeAllViews();
        ScrollView scrollView = new ScrollView(view.getContext());
        LinearLayout list = new LinearLayout(view.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xCC000000);
        if (marks == null || marks.isEmpty()) {
            list.addView(row("还没有标记"));
        } else {
            for (Mark mark : marks) {
                int type = mark.getMarkType();
                String name = type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "";
                String text = ControlBarPresenter.format((int) (mark.getRelativeTime() / 1000)) + " " + name
                        + (mark.getMark() != null ? " " + mark.getMark() : "");
                TextView row = row(text);
                row.setOnClickListener(v -> {
                    view.setVisibility(View.GONE);
                    if (seekCallback != null) {
                        seekCallback.accept(mark.getRelativeTime());
                    }
                });
                list.addView(row);
            }
        }
        scrollView.addView(list);
        view.addView(scrollView);
    }

    private TextView row(String text) {
        TextView row = new TextView(view.getContext());
        int padding = DensityUtils.dp2px(12);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(Color.WHITE);
        row.setText(text);
        return row;
    }
}
