/*
 * Callbacks from player controls to their host for fullscreen, volume, video source and the
 * playing view.
 */
package unnamed;

import android.view.View;

/**
 * 播放器控件调用的回调
 */
public interface PlayerCallback {
    /**
     * 是否全屏
     */
    void setFullscreen(boolean fullscreen);

    /**
     * 音量改变
     */
    void onVolumeChanged(float volume);

    /**
     * 设置新的视频资源
     */
    void setVideoUrl(String path);

    View getPlayView();
}
