/*
 * Tracks the music stream volume for an activity and reports min, max and current values to a
 * VolumeCallback. The constructor routes the activity's volume keys to the music stream, observes
 * its lifecycle, reads the initial volume and registers a broadcast receiver. Each volume-change
 * broadcast re-reads the stream and notifies the callback, and ON_DESTROY unregisters the
 * receiver.
 */
package com.vallenix.android.module.video.play.common.volume;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vallenix.android.common.activity.FbActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Objects;

import unnamed.VolumeCallback;

public class VolumePresenter implements LifecycleObserver {
    public VolumeCallback callback;
    public final AudioManager audioManager;
    public final FbActivity activity;
    public final int streamType;
    /**
     * Last value passed through setVolume, clamped from below to the minimum; getCurrentVolume
     * returns it without querying the AudioManager.
     */
    public int currentVolume;
    public VolumeReceiver volumeReceiver;

    public VolumePresenter(FbActivity activity, VolumeCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        this.streamType = AudioManager.STREAM_MUSIC;
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        activity.getLifecycle().addObserver(this);

        // initVolume runs before the receiver is registered and notifies the callback twice: once
        // from setVolume with fromType 1 and once from notifyCallback.
        initVolume();
        registerReceiver();
    }

    public int getCurrentVolume() {
        return currentVolume;
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(streamType);
    }

    public int getMinVolume() {
        // getStreamMinVolume exists only from API 28, so older versions assume 0.
        return Build.VERSION.SDK_INT >= 28 ? audioManager.getStreamMinVolume(streamType) : 0;
    }

    public final int getStreamVolume(AudioManager audioManager) {
        return audioManager.getStreamVolume(streamType);
    }

    public final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // A literal string because this action is not a public SDK constant; the Bluetooth and
        // headset-plug actions are delivered too, but onReceive ignores them.
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);

        volumeReceiver = new VolumeReceiver();
        activity.registerReceiver(volumeReceiver, intentFilter);
    }

    public void notifyCallback() {
        if (callback != null) {
            callback.onVolumeChanged(getMinVolume(), getMaxVolume(), getCurrentVolume());
        }
    }

    /**
     * fromType 0 writes the value to the stream with no flags, so no system volume UI appears;
     * fromType 1 only notifies the callback; any other value is just stored. Only the lower bound
     * is clamped: with a minimum of 0, -3 is stored as 0, while values above getMaxVolume pass
     * through unchanged.
     */
    public int setVolume(int volume, int fromType) {
        this.currentVolume = Math.max(volume, getMinVolume());

        if (fromType == 0) {
            applyVolume(audioManager, currentVolume);
        } else if (fromType == 1) {
            if (callback != null) {
                callback.onVolumeChanged(getMinVolume(), getMaxVolume(), this.currentVolume);
            }
        }

        return this.getCurrentVolume();
    }

    public final void applyVolume(AudioManager audioManager, int currentVolume) {
        audioManager.setStreamVolume(streamType, currentVolume, 0);
    }

    public final void initVolume() {
        setVolume(getStreamVolume(audioManager), 1);
        notifyCallback();
    }

    public final void unregisterReceiver() {
        // 取消音量广播接收
        if (volumeReceiver != null) {
            activity.unregisterReceiver(volumeReceiver);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        unregisterReceiver();
    }

    public class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // A broadcast without an action throws NullPointerException here rather than falling
            // through the switch.
            Objects.requireNonNull(action);
            switch (action) {
                case "android.media.VOLUME_CHANGED_ACTION":
                    // Uses fromType 1 so the new system volume is reported without being written
                    // back to the stream.
                    setVolume(getStreamVolume(audioManager), 1);
                    break;
            }

        }
    }
}
