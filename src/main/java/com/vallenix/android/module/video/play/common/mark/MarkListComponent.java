package com.vallenix.android.module.video.play.common.mark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Mark;
import com.vallenix.android.business.ke.downloader.material.MaterialApi;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.databinding.VideoMarkListPagerNoteViewBinding;
import com.vallenix.android.module.video.play.common.input.InputComponent;
import com.vallenix.android.retrofit.observer.BaseObserver;

import java.io.IOException;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.Callback2;
import unnamed.MarkListPagerHolder;
import unnamed.MarkSelectEvent;
import unnamed.MaterialApiProvider;
import unnamed.PageInfo;
import unnamed.StringUtils;
import unnamed.ViewHolders;

/**
 * The marks panel of a video page: the episode's marks in time order, from the page's MarkViewModel,
 * on the marks page (MarkListPagerHolder) of the panel's pager. Tapping a mark's picture closes the
 * panel and seeks to the mark's time (in milliseconds) where the page can seek; a custom mark's text
 * is edited in the page's input bar, and a mark is deleted, on the server and in the list. An
 * episode with a class note has a second page, 笔记, whose note opens, from its material's address, in
 * the page's note panel.
 */
public class MarkListComponent {

    public final FbActivity activity;
    public final Episode episode;
    public final MarkListView view;
    public final InputComponent inputComponent;
    public final Callback2<Long> seekCallback;
    public final Callback2<String> noteCallback;
    public final String kePrefix;
    public final boolean hasNote;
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
        this.noteCallback = noteCallback;
        this.kePrefix = kePrefix;
        // Only a page that opens notes (its note callback) shows the episode's.
        hasNote = noteCallback != null && episode.isHasEpisodeNote() && !StringUtils.isEmpty(episode.getNoteMaterialId());
        viewModel = new ViewModelProvider(activity, new MarkViewModel.Factory(kePrefix, episode.getId(),
                episode.getBizId(), episode.getBizType())).get(MarkViewModel.class);
        view.binding.menuArea.setOnClickListener(v -> view.setVisibility(View.GONE));
        view.binding.tabLayout.addTab(view.binding.tabLayout.newTab().setText("标记"));
        if (hasNote) {
            view.binding.tabLayout.addTab(view.binding.tabLayout.newTab().setText("笔记"));
            view.binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    view.binding.viewPager.setCurrentItem(tab.getPosition(), false);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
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
        view.binding.viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                if (viewType == 1) {
                    VideoMarkListPagerNoteViewBinding note = VideoMarkListPagerNoteViewBinding.inflate(
                            LayoutInflater.from(parent.getContext()), parent, false);
                    note.noteTitle.setText(episode.getTitle());
                    note.noteContainer.setOnClickListener(v -> openNote());
                    return ViewHolders.create(note.getRoot());
                }
                page = new MarkListPagerHolder(parent);
                return page;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof MarkListPagerHolder) {
                    ((MarkListPagerHolder) holder).showMarks(episode.getPlayStatus(), null, marks, MarkListComponent.this::onMarkSelected);
                }
            }

            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public int getItemCount() {
                return hasNote ? 2 : 1;
            }
        });
    }

    /** Closes the panel and hands the note's address, the first of its material's that answers, to the page. */
    public void openNote() {
        MaterialApiProvider.get()
                .fetchMaterialPath(kePrefix, episode.getNoteMaterialId(), episode.getBizType(), episode.getBizId())
                .map(rsp -> firstAnswering(rsp.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    view.setVisibility(View.GONE);
                    noteCallback.accept(url);
                }, Throwable::printStackTrace);
    }

    public static String firstAnswering(MaterialApi.Url address) throws IOException {
        if (!StringUtils.isEmpty(address.getUrl())) {
            return address.getUrl();
        }
        OkHttpClient client = new OkHttpClient();
        for (String url : address.getUrls()) {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    return url;
                }
            } catch (IOException e) {
                // This address did not answer; the next one is tried.
            }
        }
        throw new IOException("no address of the note answers");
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
