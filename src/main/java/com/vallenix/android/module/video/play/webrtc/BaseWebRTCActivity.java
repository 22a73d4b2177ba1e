package com.vallenix.android.module.video.play.webrtc;

import com.vallenix.android.module.video.play.BaseVideoActivity;

/** The base of the rooms that play through the live engine (live and replay, normal and green). */
public abstract class BaseWebRTCActivity extends BaseVideoActivity {
}
