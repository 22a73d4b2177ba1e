/*
 * Shows an episode's video as a player card in a solution page. Either the episode is passed in,
 * or the deprecated path reads it from the legacy view model under key 3. showEpisode branches on
 * media type. For type 1 it fetches media metadata, picks a URL with MemberVideoRender's preferred
 * types and plays in place. For type 0 it opens the video page when the big play button is tapped.
 * The content is set only once one of these branches succeeds, and pause lets the host stop
 * playback.
 */
package com.vallenix.android.question.common.render;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.question.common.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.videoplayer.FbVideoPlayerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

import androidx.lifecycle.LifecycleOwner;
import unnamed.ApiClient;
import unnamed.ExerciseHost;
import unnamed.LegacyMnmsViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MediaMetaSelector;
import androidx.lifecycle.Observer;
import unnamed.Refreshable;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StringUtils;
import unnamed.VideoPlayListener;
import io.reactivex.schedulers.Schedulers;

public class TxyVideoRender extends BaseRender implements Refreshable {
    public Activity activity;
    public View rootView;
    public LifecycleOwner lifecycleOwner;
    public FbVideoPlayerView videoPlayer;

    // 旧逻辑
    @Deprecated
    public LegacyMnmsViewModel legacyViewModel;

    @Deprecated
    public Observer<Map<Integer, Episode>> episodeObserver;

    @Deprecated
    public long episodeId;

    // 新逻辑
    public Episode episode;

    @Deprecated
    public TxyVideoRender(FragmentActivity activity, LifecycleOwner lifecycleOwner, String tiCourse, long episodeId) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.episodeId = episodeId;
        this.legacyViewModel = new ViewModelProvider(activity).get(LegacyMnmsViewModel.class);
        // Without an ExerciseHost the view model gets no course or exercise, but the render is
        // still usable.
        if (!(activity instanceof ExerciseHost)) {
            return;
        }
        legacyViewModel.setTiCourse(((ExerciseHost) activity).getTiCourse());
        legacyViewModel.setExercise((((ExerciseHost) activity).getExercise()));
    }

    public TxyVideoRender(FragmentActivity activity, LifecycleOwner lifecycleOwner, Episode episode) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.episode = episode;
    }

    @Override
    public View getView() {
        // Each call inflates a new layout and player, replacing any earlier rootView and
        // videoPlayer.
        loadData();
        return rootView;
    }

    @Override
    public void loadData() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.solution_txy_video_view, null);
        videoPlayer = rootView.findViewById(R.id.solution_txy_video);
        videoPlayer.setTrackViewLife(false);
        // A passed-in episode is shown directly. Otherwise the legacy load is used, which needs
        // the deprecated constructor's view model.
        if (episode != null) {
            showEpisode(episode);
        } else {
            loadEpisode();
        }
    }


    @Deprecated
    public final void loadEpisode() {
        if (episodeObserver != null) {
            legacyViewModel.getEpisodesLiveData(episodeId).removeObserver(episodeObserver);
        }
        if (legacyViewModel.hasEpisodes(episodeId)) {
            // With the map already cached, the entry under key 3 is shown at once; a missing entry
            // clears the content in showEpisode.
            showEpisode(legacyViewModel.getEpisode(episodeId, 3));
        } else {
            // Content is cleared while loading, so nothing appears until onEpisodesLoaded supplies
            // the episode.
            setContent(null);
            episodeObserver = episodes -> onEpisodesLoaded(episodes);
            legacyViewModel.getEpisodesLiveData(episodeId).observe(lifecycleOwner, episodeObserver);
            legacyViewModel.loadEpisodes(episodeId);
        }
    }

    // media type 1 plays in place after loading its media urls, 0 opens the video page
    public final void showEpisode(Episode videoEpisode) {
        if (videoEpisode == null) {
            setContent(null);
            return;
        }
        videoPlayer.setCover(R.drawable.question_txy_video_cover);
        videoPlayer.findViewById(R.id.video_cover).setVisibility(View.VISIBLE);
        // For type 1 the content is only set after a successful response with a matching media
        // entry. Other media types match neither branch and leave the content unchanged.
        if (1 == videoEpisode.getMediaType()) {
            ApiClient.api().getMediaMeta("gwy", videoEpisode.getId(), videoEpisode.getBizType(), videoEpisode.getBizId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseRsp<List<MediaMeta>>>(lifecycleOwner) {
                        @Override
                        public void onSuccess(BaseRsp<List<MediaMeta>> rsp) {
                            // A failed response or no selectable media leaves the cover showing
                            // without a playable video.
                            if (!rsp.isSuccess()) {
                                return;
                            }
                            MediaMeta mediaMeta = MediaMetaSelector.select(rsp.getData(), MemberVideoRender.preferredMediaTypes);
                            if (mediaMeta == null) {
                                return;
                            }
                            videoPlayer.setVideo(videoEpisode.getTitle(), mediaMeta.getUrl(), new VideoPlayListener() {
                                @Override
                                public void onVideoEvent(int what, int arg) {
                                    super.onVideoEvent(what, arg);
                                }
                            });
                            setContent(rootView);
                        }
                    });
        } else if (videoEpisode.getMediaType() == 0) {
            // With "gwy" and episode id 7 the page path is "/gwy/lecture/0/episode/7/video", and
            // downloads are turned off.
            videoPlayer.findViewById(R.id.video_play_big).setOnClickListener(v -> openVideoPage("gwy", videoEpisode, v));
            setContent(rootView);
        }
    }

    private void onEpisodesLoaded(Map<Integer, Episode> episodes) {
        if (StringUtils.isEmpty(episodes)) {
            setContent(null);
            return;
        }
        showEpisode(episodes.get(3));
    }

    @SensorsDataInstrumented
    private void openVideoPage(String mnmsType, Episode txyVideo, View v) {
        Router.getInstance().open(activity,
                new RouteRequest.Builder().path(String.format("/%s/lecture/%s/episode/%s/video", mnmsType, 0, txyVideo.getId()))
                        .param("downloadEnable", Boolean.FALSE)
                        .param("bizId", txyVideo.getBizId())
                        .param("bizType", txyVideo.getBizType())
                        .build());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void pause() {
        // The player exists only after getView, so pause before that does nothing.
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }
}
