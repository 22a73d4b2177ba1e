package unnamed;

import android.view.View;

/**
 * Playback state and control for a player, plus the view that hosts it.
 */
public interface PlayerControl {
    /**
     * @return 是否正在播放
     */
    boolean isPlaying();

    /**
     * @return 当前播放时间
     */
    int getProgress();

    /**
     * 暂停当前播放
     */
    void pause();

    View getView();
}
