/*
 * Shows a teacher's description and, when one exists, an audition video that plays inline.
 * `onActivityCreated` reads the `Teacher` parcel, fills in the text, and either hides the video
 * area or sets up `videoPlayerView` with a listener that switches between a static cover and the
 * live player. `onPause`, `onDestroy` and `onBackPressed` act on the player only if that setup
 * ran, because `videoPlayerView` stays null otherwise.
 */
package com.vallenix.android.ke.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.business.ke.data.TeacherAuditionVideo;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.ke.R;
import com.vallenix.android.videoplayer.FbVideoPlayerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.EventLogger;
import unnamed.VideoPlayListener;
import unnamed.ViewHelper;

public class TeacherDescFragment extends FbFragment {

    /**
     * Null until a teacher with an audition video is bound; each method that uses it checks for
     * that.
     */
    public FbVideoPlayerView videoPlayerView;

    public static TeacherDescFragment newInstance(@NonNull Teacher teacher) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("teacher", teacher);
        TeacherDescFragment fragment = new TeacherDescFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @SensorsDataInstrumented
    private void onPlayClick(View view) {
        EventLogger.logEvent("视频播放");
        videoPlayerView.play();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns true when the back press was used to stop a playing video, so the host can skip its
     * own back handling; otherwise returns false.
     */
    public boolean onBackPressed() {
        if (videoPlayerView != null && videoPlayerView.isPlaying()) {
            videoPlayerView.stopPlayback();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A missing argument bundle or teacher parcel leaves the layout as inflated, with no text
        // or video set.
        if (getArguments() == null) {
            return;
        }
        Teacher teacher = getArguments().getParcelable("teacher");
        if (teacher == null) {
            return;
        }

        ViewHelper helper = new ViewHelper(getView());
        helper.setText(R.id.teacher_desc, teacher.getDesc());

        TeacherAuditionVideo auditionVideo = teacher.getAuditionEpisode();
        if (auditionVideo == null) {
            // With no audition video the whole video area is hidden and no player is set up.
            helper.setVisible(R.id.audition_video_container, false);
        } else {
            videoPlayerView = helper.getView(R.id.video_player_view);
            // The initial state shows the cover decorations and hides the player; tapping anywhere
            // in the container starts playback.
            helper.setVisible(R.id.audition_video_container, true)
                    .setVisible(R.id.video_player_view, false)
                    .setVisible(R.id.video_deco_views, true)
                    .setOnClickListener(R.id.audition_video_container, this::onPlayClick)
                    .setText(R.id.episode_name, auditionVideo.getEpisodeTitle())
                    .setText(R.id.episode_teacher_name, "老师：" + teacher.getName());
            videoPlayerView.setVideo(auditionVideo.getEpisodeTitle(), auditionVideo.getEpisodeVideoUrl(), new VideoPlayListener() {
                @Override
                public void onProgress(int position, int total) {
                    super.onProgress(position, total);
                    // Any progress update shows the player and hides the cover, so the view is
                    // right even if `onStart` was missed.
                    helper.setVisible(R.id.video_player_view, true)
                            .setVisible(R.id.video_deco_views, false);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // When playback completes the cover comes back and the player is hidden, ready
                    // for another tap.
                    helper.setVisible(R.id.video_player_view, false)
                            .setVisible(R.id.video_deco_views, true);
                }

                @Override
                public void onStart() {
                    super.onStart();
                    helper.setVisible(R.id.video_player_view, true)
                            .setVisible(R.id.video_deco_views, false);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayerView != null) {
            // Frees the player's resources when the fragment goes away.
            videoPlayerView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayerView != null) {
            // Pausing here stops audio and video from going on while the fragment is not in the
            // foreground.
            videoPlayerView.pause();
        }
    }

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(container.getContext())
                .inflate(R.layout.ke_teacher_desc_fragment, container, false);
    }
}
