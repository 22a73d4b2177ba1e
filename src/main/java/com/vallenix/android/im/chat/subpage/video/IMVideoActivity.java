/*
 * Plays the video of an IM video message passed in by the router. If a file for the video's uuid
 * is already cached, it plays at once. Otherwise it shows the snapshot as a cover, downloading it
 * if needed. It then downloads the video while showing a percentage and starts playback once the
 * download finishes. Back leaves full screen before closing, and the player is released on
 * destroy.
 */
package com.vallenix.android.im.chat.subpage.video;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.utils.FileUtils;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.videoplayer.FbVideoPlayerView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMSnapshot;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.imsdk.conversation.ProgressInfo;

import unnamed.StringUtils;
import unnamed.ToastHelper;
import unnamed.VideoPlayListener;
import unnamed.StatusBarUtils;

@Route("/im/video")
public class IMVideoActivity extends BaseActivity {

    /**
     * If this is null or has no video info, the screen shows a toast and finishes in onCreate.
     */
    @RequestParam
    private TIMVideoElem timVideoElem;

    @BindView(R.id.cover)
    public ImageView coverView;

    @BindView(R.id.progress)
    public TextView progressView;

    @BindView(R.id.video)
    public FbVideoPlayerView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.im_video_activity;
    }

    @Override
    public void setupStatusBar() {
        super.setupStatusBar();

        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
        StatusBarUtils.setTransparentStatusBar(getWindow());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (timVideoElem == null || timVideoElem.getVideoInfo() == null) {
            ToastHelper.show("视频信息无效");
            finish();
            return;
        }

        loadVideo();
    }

    // Plays the cached video if present, otherwise downloads cover and video first.
    public final void loadVideo() {
        // Both the cache check and the download target use this same uuid-based path, so a
        // finished download is reused on the next open.
        String videoFilePath = FileUtils.getVideoPath(timVideoElem.getVideoInfo().getUuid());
        if (FileUtils.exists(videoFilePath)) {
            coverView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            videoView.setVideo("", videoFilePath, new VideoPlayListener() {
            });
            // Playback of the cached file is posted 200 ms later on this thread's looper instead
            // of being started right after setVideo.
            new Handler().postDelayed(this::playVideo, 200);
        } else {
            coverView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            TIMSnapshot snapshot = timVideoElem.getSnapshotInfo();
            String snapshotPath = FileUtils.getImagePath(snapshot.getUuid());
            if (FileUtils.exists(snapshotPath)) {
                Glide.with(coverView.getContext()).load(snapshotPath).into(coverView);
            } else {
                // The image directory is created before the SDK is asked to write the snapshot
                // into it.
                if (!FileUtils.exists(FileUtils.imageDir)) {
                    FileUtils.createDir(FileUtils.imageDir);
                }
                // The cover loads only after the snapshot file is written, unless the screen is
                // gone by then. On error the cover stays empty.
                snapshot.getImage(snapshotPath, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onSuccess() {
                        if (isDestroyed()) {
                            return;
                        }
                        Glide.with(coverView.getContext()).load((snapshotPath)).into(coverView);
                    }
                });
            }

            // The video directory is likewise ensured before the download writes to videoFilePath.
            if (!FileUtils.exists(FileUtils.videoDir)) {
                FileUtils.createDir(FileUtils.videoDir);
            }
            timVideoElem.getVideoInfo().getVideo(videoFilePath, new TIMValueCallBack<ProgressInfo>() {
                @Override
                public void onError(int code, String desc) {

                }

                @Override
                public void onSuccess(ProgressInfo progressInfo) {
                    // The multiplication by 1.0 forces floating-point division. For example, 512
                    // of 2048 bytes gives 0.25, which is shown as "25%".
                    double rate = (progressInfo.getCurrentSize() * 1.0)
                            / (progressInfo.getTotalSize());
                    progressView.setText(((int) (rate * 100)) + "%");
                }
            }, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // The SDK's own description is shown when it is present, and a fixed fallback
                    // message otherwise.
                    progressView.setText(StringUtils.isEmpty(desc) ? "下载视频失败" : desc);
                }

                @Override
                public void onSuccess() {
                    // Cover and progress are hidden only once the whole file is downloaded, and
                    // playback starts from the local path; a screen already gone plays nothing.
                    if (isDestroyed()) {
                        return;
                    }
                    coverView.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                    videoView.setVideo("", videoFilePath, new VideoPlayListener() {
                    });
                    videoView.play();
                }
            });
        }
    }

    /**
     * Target of the delayed post for a cached video.
     */
    private void playVideo() {
        videoView.play();
    }

    @Override
    public void onBackPressed() {
        // The first back press only exits full screen, and a later one closes the screen.
        if (videoView.isFullScreen()) {
            videoView.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        videoView.release();
    }
}
