/*
 * Java side of a native playback engine. The constructor creates the native instance, giving it a
 * "log" directory under the app's external files dir, and keeps the handle. The remaining methods
 * are native calls for opening, playing, pausing, seeking and reading progress. It shares
 * BaseEngine's release sequence, which ends in the native dispose.
 */
package com.vallenix.android.truman.engine;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import org.webrtc.ContextUtils;

public class ReplayEngine extends BaseEngine {
    private final long nativeOfflinePlay;

    public ReplayEngine(@NonNull Context context) {
        ContextUtils.initialize(context);
        nativeOfflinePlay = create(context, context.getApplicationContext().getExternalFilesDir("log").getAbsolutePath());
    }

    public native int setOutputDataMute(boolean mute);

    public native int init(CoreDispatcher dispatcher, boolean debug);

    public native int enterVideoTrafficSavingMode(boolean onVTSMode);

    public native int setSpeed(float speed);

    public native int play();

    public native int pause();

    public native int seek(int pos);

    public native int closeMedia();

    @Override
    public native int getSpeechOutputLevel(int channel);

    @Override
    public native void invokeAsync(long timeStamp);

    public native int openMedia(String mediaPath);

    public native int getPlayProgress();

    @Override
    public native void dispose();

    /**
     * Unlike LiveEngine.create, this is an instance method. It is invoked from the constructor
     * before nativeOfflinePlay is assigned.
     */
    private native long create(Context context, String logPath);

    public native void registerCallback(CallbackHandler callbackHandler, int threadType, AssetManager assets);

    public native void registerStorageCallback(StorageCallback callback);

    public native void setClientInfo(int index, int uidType, String uid);
}
