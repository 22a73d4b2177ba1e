/*
 * Java side of a native engine. The constructor creates the native instance and keeps the handle
 * it returns; every other method is a native call. init takes a CoreDispatcher, which routes
 * invokeAsync onto the main thread. BaseEngine.release ends by calling the native dispose declared
 * here.
 */
package com.vallenix.android.truman.engine;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.truman.common.data.MicForbiddenInfo;

import java.util.List;

import org.webrtc.ContextUtils;

public class LiveEngine extends BaseEngine {

    public static final int ACTION_TYPE_COOK_ASK_TEACHER = 1;
    @IntDef({ACTION_TYPE_COOK_ASK_TEACHER})
    public @interface ActionType{}

    /**
     * Handle returned by the native create. It is final and never reset in this class, so it keeps
     * its value after dispose().
     */
    private final long nativeLive;

    public LiveEngine(@NonNull Context context) {
        // WebRTC's ContextUtils is initialised before the native create runs.
        ContextUtils.initialize(context);
        // The log path is the "log" directory under the app's external files dir, resolved through
        // the application context.
        nativeLive = create(context, context.getApplicationContext().getExternalFilesDir("log").getAbsolutePath());
    }

    public native int filterAudioStats(int[] mask);

    public native int init(CoreDispatcher dispatcher, boolean debug);

    public native int openVideoCapture(boolean high);

    public native int closeVideoCapture(boolean high);

    public native int openVideoPreview();

    public native int closeVideoPreview();

    public native int enterRoom(String content);

    public native int sendGeneralAction(@ActionType int type, int toId, @Nullable String content);

    public native int applyMic();

    public native int cancelMic(int queueId);

    public native void muteLocalMic();

    public native void unMuteLocalMic();

    public native void setMediaConfig(String config);

    public native int muteRemoteMic(int queueId);

    public native int unMuteRemoteMic(int queueId);

    public native int answerQuestion(long questionId, int[] choices);

    @Override
    public native void invokeAsync(long timeStamp);

    @Override
    public native int getSpeechOutputLevel(int channel);

    public native int getSpeechInputLevel();

    public native int getTestSpeechInputLevel();

    public native int startTestMic();

    public native int stopTestMic();

    @Override
    public native void dispose();

    public native int filterMedia(int userId, boolean audioFilter, boolean videoFilter);

    public native long sendChatMessage(String content);

    /**
     * A static native factory, so it does not depend on this instance's fields; its result becomes
     * nativeLive.
     */
    private native static long create(Context context, String logPath);

    public native void registerCallback(CallbackHandler callbackHandler, int threadType, AssetManager assets);

    public native void setClientInfo(int index, int uidType, String uid);

    public native int setOutputDataMute(boolean mute);

    public native int setNickname(String nick);

    public native int setUpSelfieSeg(boolean enable);

    public native int filterMic(List<MicForbiddenInfo> micForbiddenInfos);

    public native int zixiReportEnd();

    public native void startColtAudioStats();
    public native void stopColtAudioStats();
}
