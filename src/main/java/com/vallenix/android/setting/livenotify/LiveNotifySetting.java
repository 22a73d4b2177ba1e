package com.vallenix.android.setting.livenotify;

import com.vallenix.android.common.data.BaseData;

/**
 * Whether the user is told by push when a live lecture begins.
 */
public class LiveNotifySetting extends BaseData {
    private boolean episodeAppPushSwitch;

    public boolean isEpisodeAppPushSwitchOpened() {
        return episodeAppPushSwitch;
    }
}
