/*
 * Lists today's episodes under the profile card, adding a footer row once there are more than
 * four, which toggles between all episodes and the first four. episodes and collapsed together
 * decide the item count, the footer's position and its icon; setEpisodes resets collapsed, and
 * expand and collapse flip it and redraw. Each episode row shows title, teacher, a status or start
 * time and, when the episode has material, a handout entry that opens or downloads it. A local
 * broadcast receiver registered in the constructor redraws every row when a material download
 * succeeds, so the handout icon is re-read; onDestroy unregisters it.
 */
package com.vallenix.android.home.setting.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.ke.data.ContentEpisode;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.common.AppEnv;
import com.vallenix.android.setting.R;
import com.vallenix.android.tracker.view.ViewTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;
import unnamed.ArrayJoiner;
import unnamed.EpisodeLauncher;
import unnamed.EpisodeMaterial;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import unnamed.Router;
import unnamed.StatisticsLogger;
import unnamed.TimeFormatUtils;
import unnamed.ViewHelper;

public class MyEpisodeTodayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DefaultLifecycleObserver {

    /**
     * Starts empty so item counts and view types work before setEpisodes is called.
     */
    public List<ContentEpisode> episodes = Collections.emptyList();
    /**
     * Despite the name, true means every episode is listed; see getItemCount.
     */
    public boolean collapsed = true;
    /**
     * Rebinding all rows makes bindMaterial re-check isDownloaded and switch the handout icon.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if ("action_download_material_succ".equals(intent.getAction())) {
                notifyDataSetChanged();
            }
        }
    };

    public MyEpisodeTodayAdapter() {
        IntentFilter filter = new IntentFilter("action_download_material_succ");
        // Registered against the application context for the adapter's lifetime; onDestroy is the
        // only place it is removed.
        LocalBroadcastManager.getInstance(AppEnv.getInstance().getContext()).registerReceiver(downloadReceiver, filter);
    }

    /**
     * Toggles between the two modes and rebinds everything, so the footer icon flips too.
     */
    @SensorsDataInstrumented
    private void onFooterClick(RecyclerView.ViewHolder vh, View v) {
        if (collapsed) {
            expand();
        } else {
            collapse();
        }
        ViewTracker.getInstance().track(vh.itemView, "calenda.upfold");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * With four or fewer episodes there is no footer and nothing to toggle, so both expand and
     * collapse do nothing then.
     */
    public void expand() {
        if (episodes.size() <= 4) {
            return;
        }

        collapsed = false;
        notifyDataSetChanged();
    }

    public void collapse() {
        if (episodes.size() <= 4) {
            return;
        }

        collapsed = true;
        notifyDataSetChanged();
    }

    /**
     * Does not notify; the caller must refresh the list. More than four episodes start with
     * collapsed false, so four rows plus the footer show first; four or fewer leave collapsed
     * true, which changes nothing then.
     */
    public void setEpisodes(List<ContentEpisode> episodes, Map<Integer, LectureCourse> courseMap) {
        this.episodes = episodes;
        collapsed = this.episodes.size() <= 4;
    }

    @Override
    public int getItemCount() {
        // Four or fewer: one row per episode, no footer. More than four: collapsed true gives all
        // episodes plus the footer, false gives four rows plus the footer. With 7 episodes that is
        // 8 items or 5.
        return episodes.size() > 4 ? collapsed ? episodes.size() + 1 : 5 : episodes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position and exists only with more than four episodes, so
        // every position before it maps straight onto an episodes index.
        if (episodes.size() > 4 && position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        if (vh instanceof EpisodeViewHolder) {
            final ContentEpisode episode = episodes.get(position);
            ((EpisodeViewHolder) vh).bindEpisode(episode, episode.getKePrefix());
        } else if (vh instanceof FooterViewHolder) {
            // Shows the total number of episodes in bold, not the number of visible rows.
            CharSequence charSequence = new SpanUtils()
                    .append("共")
                    .append(String.format(" %s ", episodes.size()))
                    .setBold()
                    .append("节课")
                    .create();

            ((FooterViewHolder) vh).countText.setText(charSequence);
            ((FooterViewHolder) vh).actionIcon.setImageResource(collapsed ? R.drawable.collapse_episodes_group : R.drawable.expand_episodes_group);
            ((FooterViewHolder) vh).itemView.setOnClickListener(v -> onFooterClick(vh, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only produces 0 and 1, so the null return is not reached for this
        // adapter's own types.
        if (viewType == 0) {
            return new EpisodeViewHolder(parent);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_collapse_expand_list, parent, false);
            return new FooterViewHolder(view);
        }

        return null;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner activityContext) {
        LocalBroadcastManager.getInstance(AppEnv.getInstance().getContext()).unregisterReceiver(downloadReceiver);
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextView countText;
        public ImageView actionIcon;

        public FooterViewHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.episodes_num);
            actionIcon = itemView.findViewById(R.id.action_icon);
        }
    }

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {

        public EpisodeViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_episode_today, parent, false));
        }

        /**
         * Status 1 shows the live label in red, 2 shows the replay-pending label in gray, 0 hides
         * the label and shows the start time and its divider; any other status, such as 3, hides
         * both label and time.
         */
        public void bindEpisode(ContentEpisode contentEpisode, String kePrefix) {
            final Episode episode = contentEpisode.getEpisode();
            final int status = episode.getPlayStatus();
            final SpanUtils timeSpan = new SpanUtils();
            timeSpan.append(TimeFormatUtils.formatTime(contentEpisode.getEpisode().getStartTime())).setBold()
                    .append(" 开课");
            // play status: 0 not started, 1 live, 2 replay being generated
            ViewHelper.of(this.itemView)
                    .setText(R.id.episode_name, contentEpisode.getEpisode().getTitle())
                    .setText(R.id.teacher_name, contentEpisode.getEpisode().getTeacher().getName())

                    .setVisible(R.id.episode_status, status == 1 || status == 2)
                    .setText(R.id.episode_status, status == 2 ? "回放生成中，请稍等" : "直播中")

                    .setVisible(R.id.time, status == 0)
                    .setVisible(R.id.time_divide_line, status == 0)
                    .setText(R.id.time, timeSpan.create())

                    .setTextColor(R.id.episode_status, itemView.getResources().getColor(
                            status == 2 ? R.color.new_text_gray : R.color.fbui_color_dot_red))

                    .setOnClickListener(v -> onEpisodeClick(contentEpisode, kePrefix, v));

            bindMaterial(contentEpisode.getEpisode(), kePrefix);
        }

        /**
         * A non-empty jumpUrl wins; otherwise the episode goes through openEpisode, which may only
         * show a toast.
         */
        @SensorsDataInstrumented
        private void onEpisodeClick(ContentEpisode contentEpisode, String kePrefix, View v) {
            ViewTracker.getInstance().track(this.itemView, "calendar.course");
            if (!TextUtils.isEmpty(contentEpisode.getJumpUrl())) {
                Router.getInstance().open(v.getContext(), contentEpisode.getJumpUrl());
            } else {
                openEpisode(v.getContext(), kePrefix, contentEpisode.getEpisode());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public final void bindMaterial(Episode episode, String kePrefix) {
            final ViewHelper vh = ViewHelper.of(this.itemView);
            // No material id hides both the handout entry and its divider, so a recycled row does
            // not keep a previous episode's entry.
            if (ArrayJoiner.isEmpty(episode.getMaterialId())) {
                vh.setVisible(R.id.material_container, false)
                        .setVisible(R.id.material_divide_line, false);
                return;
            }

            // Logged on every bind that has material, including the full rebind after each
            // download broadcast.
            StatisticsLogger.logEvent(40010508L);
            // The icon reflects isDownloaded at bind time; the click handler checks it again when
            // tapped to choose between opening and downloading.
            final EpisodeMaterial material = new EpisodeMaterial(kePrefix, episode);
            vh.setVisible(R.id.material_container, true)
                    .setVisible(R.id.material_divide_line, true)
                    .setText(R.id.material_status, "讲义")
                    .setImageResource(R.id.material_icon, material.isDownloaded() ? R.drawable.ke_view_material : R.drawable.download_material)
                    .setOnClickListener(R.id.material_container, v -> onMaterialClick(material, v));
        }

        @SensorsDataInstrumented
        private void onMaterialClick(EpisodeMaterial material, View v) {
            if (material.isDownloaded()) {
                StatisticsLogger.logEvent(40010510L);
                StatisticsLogger.getInstance().onEvent(this.itemView.getContext(), "fb_episode_browse_handouts");
                material.open(v.getContext());
            } else {
                StatisticsLogger.logEvent(40010509L);
                StatisticsLogger.getInstance().onEvent(this.itemView.getContext(), "fb_episode_download_handouts");
                material.download();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        // 尝试去打开回放
        public static void openEpisode(Context context, String kePrefix, @NonNull Episode episode) {
            // True from 30 minutes before the start time onward (30 * 60 * 1000 ms). For a 10:00
            // start, a tap at 9:40 gives true and launches even though status is 0, while a tap at
            // 9:20 gives false and only shows the toast.
            final boolean willStart = System.currentTimeMillis() >= episode.getStartTime() - 30 * 60 * 1000;

            // A not-started episode before that window only gets a toast. Every other case
            // launches.
            if (episode.getPlayStatus() == 0 && !willStart) {
                ToastUtils.showShort("课程暂未开始");
            } else {
                EpisodeLauncher.launch(context, kePrefix, episode.getId(), episode.getBizType(), episode.getBizId());
            }

            // Live episodes and not-started ones inside the window log one set of events, status 3
            // logs another; every other case, including status 2 and a too-early tap, logs
            // nothing.
            if (episode.getPlayStatus() == 1
                    || (episode.getPlayStatus() == 0 && willStart)) {
                StatisticsLogger.logEvent(40010504L);
                StatisticsLogger.logEvent(40010506L);
                StatisticsLogger.logEvent(40010507L);
            } else if (episode.getPlayStatus() == 3) {
                StatisticsLogger.logEvent(40010505L);
                StatisticsLogger.logEvent(40010506L);
                StatisticsLogger.logEvent(40010507L);
            }
        }

    }

}
