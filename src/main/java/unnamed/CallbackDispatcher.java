/*
 * Gives each engine event a static entry point that takes the target CallbackListener and the
 * event payload. Every body is empty, so no call reaches the listener, reads its arguments or
 * keeps a reference to them. The methods share no state and need no call order. Any number of
 * calls, in any order, change nothing. Parameters marked @NonNull are annotated only, and a null
 * passed to them is not dereferenced here.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.vallenix.android.truman.common.data.BizAttr;
import com.vallenix.android.truman.common.data.GeneralMessage;
import com.vallenix.android.truman.common.data.Graph;
import com.vallenix.android.truman.common.data.GraphDelete;
import com.vallenix.android.truman.common.data.GroupActionInfo;
import com.vallenix.android.truman.common.data.GroupCreateInfo;
import com.vallenix.android.truman.common.data.GroupDissolutionInfo;
import com.vallenix.android.truman.common.data.KeynoteInfo;
import com.vallenix.android.truman.common.data.KickUserMessage;
import com.vallenix.android.truman.common.data.LotteryBrief;
import com.vallenix.android.truman.common.data.MediaInfo;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.common.data.Question;
import com.vallenix.android.truman.common.data.QuestionAnswer;
import com.vallenix.android.truman.common.data.QuestionSummary;
import com.vallenix.android.truman.common.data.RGBData;
import com.vallenix.android.truman.common.data.ResourceClose;
import com.vallenix.android.truman.common.data.ResourceInfo;
import com.vallenix.android.truman.common.data.ResourcePageTo;
import com.vallenix.android.truman.common.data.RoomEvent;
import com.vallenix.android.truman.common.data.RoomExtraInfo;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Stroke;
import com.vallenix.android.truman.common.data.TrumanShuaTiRoomInfo;
import com.vallenix.android.truman.common.data.TrumanUserInfo;
import com.vallenix.android.truman.common.data.TrumanZixiRoomInfo;
import com.vallenix.android.truman.common.data.UserInfo;
import com.vallenix.android.truman.common.data.YUVData;
import com.vallenix.android.truman.engine.CallbackListener;

/**
 * CallbackListener 的空回调方法。
 */
public final class CallbackDispatcher {

    public static void onRoomEvent(CallbackListener listener,
                                   @NonNull RoomEvent data) {
    }

    public static void onRoomInfo(CallbackListener listener,
                                  @NonNull RoomInfo info) {
    }

    public static void onRoomExtra(CallbackListener listener,
                                   RoomExtraInfo extra) {
    }

    public static void onClose(CallbackListener listener) {
    }

    public static void onReset(CallbackListener listener) {
    }

    public static void onResourceInfo(CallbackListener listener,
                                      ResourceInfo info) {
    }

    public static void onResourceClose(CallbackListener listener,
                                       ResourceClose close) {
    }

    public static void onResourcePage(CallbackListener listener,
                                      ResourcePageTo pageTo) {
    }

    /**
     * The frame array is neither copied nor held, so a caller can refill the same buffer as soon
     * as this returns.
     */
    public static void onResourceData(CallbackListener listener,
                                      byte[] frame) {
    }

    /**
     * The snapshot bytes are dropped on return, just as in onResourceData.
     */
    public static void onSnapshot(CallbackListener listener,byte[] data) {
    }

    public static void onSync(CallbackListener listener) {
    }

    /**
     * The timestamp is discarded without any unit conversion or comparison with earlier values.
     */
    public static void onTimeSync(CallbackListener listener,long timestamp) {
    }

    public static void onDuration(CallbackListener listener,long lastTimestamp) {
    }

    public static void onTimestamp(CallbackListener listener,long timestamp) {
    }

    /**
     * The page number is not range-checked here. A negative or out-of-range page is ignored like
     * any other.
     */
    public static void onPageChange(CallbackListener listener,int page) {
    }

    public static void onLayoutChange(CallbackListener listener,int layout, int overlay) {
    }

    public static void onSizeChange(CallbackListener listener,int width, int height) {
    }

    public static void onRecordingState(CallbackListener listener, boolean start) {
    }

    public static void onGraphUpdate(CallbackListener listener,Graph graph) {
    }

    public static void onGraphDelete(CallbackListener listener,GraphDelete graphDelete) {
    }

    /**
     * Nothing here relates the five score values. For example, right = 7 with total = 5 is
     * accepted like any other input, because the body reads none of them.
     */
    public static void onScoreUpdate(CallbackListener listener,int user, float score, int count, int right, int total) {
    }

    public static void onStroke(CallbackListener listener,Stroke stroke) {
    }

    public static void onStart(CallbackListener listener) {
    }

    public static void onStop(CallbackListener listener) {
    }

    /**
     * The retry count is ignored, and no backoff or limit is applied here.
     */
    public static void onReconnecting(CallbackListener listener,int times) {
    }

    public static void onMessage(CallbackListener listener,Message message) {
    }

    public static void onChatMessage(CallbackListener listener,Message message) {
    }

    public static void onTextMessage(CallbackListener listener,String text) {
    }

    /**
     * All six state values arrive in one call and are ignored together, so no partial update of
     * user state can happen.
     */
    public static void onUserStateChange(CallbackListener listener,UserInfo user, int network, boolean audioOn, boolean audioSpeak, boolean videoOn, boolean upgrading) {
    }

    public static void onUserCountChange(CallbackListener listener,int count) {
    }

    public static void onUserJoin(CallbackListener listener,UserInfo user) {
    }

    public static void onKeynoteChange(CallbackListener listener,KeynoteInfo user) {
    }

    public static void onMediaChange(CallbackListener listener,MediaInfo user) {
    }

    public static void onFlagChange(CallbackListener listener,int flags, boolean isChat) {
    }

    public static void onUserKicked(CallbackListener listener,KickUserMessage data) {
    }

    public static void onUserProfile(CallbackListener listener,TrumanUserInfo info) {
    }

    public static void onMuteAll(CallbackListener listener) {
    }

    /**
     * The bps value is dropped, and nothing here throttles or reconfigures a stream.
     */
    public static void onBandwidthChange(CallbackListener listener,int bps) {
    }

    public static void onBizAttr(CallbackListener listener,BizAttr attr) {
    }

    public static void onQuestionPush(CallbackListener listener,Question question) {
    }

    public static void onAnswerReceived(CallbackListener listener,QuestionAnswer answer) {
    }

    public static void onQuestionSummary(CallbackListener listener,QuestionSummary summary) {
    }

    /**
     * No timer is started, and the second value is discarded.
     */
    public static void onCountdown(CallbackListener listener,int second) {
    }

    public static void onLotteryStart(CallbackListener listener,LotteryBrief user) {
    }

    public static void onLotteryEnd(CallbackListener listener,LotteryBrief user) {
    }

    public static void onVideoStateChange(CallbackListener listener,int state, boolean isTeacher) {
    }

    public static void onAudioStateChange(CallbackListener listener,int state, boolean muted, boolean isTeacher) {
    }

    /**
     * The PCM buffer is neither read nor retained, so the caller can reuse it for the next audio
     * chunk right after the call.
     */
    public static void onAudioData(CallbackListener listener,short[] data, int trackId, boolean isTeacher) {
    }

    /**
     * The RGB frame is not kept past the call, and uid and trackId select nothing here.
     */
    public static void onVideoFrame(CallbackListener listener,int uid, int trackId, RGBData frame) {
    }

    /**
     * The argument order here is trackId before uid, the reverse of onVideoFrame. Callers must
     * match each signature, even though both bodies ignore the values.
     */
    public static void onFrameRendered(CallbackListener listener,int trackId, int uid, YUVData.Frame frame) {
    }

    /**
     * The tx and rx counts are discarded, and no rate is derived from them.
     */
    public static void onNetworkStats(CallbackListener listener,int tx, int rx, int uid) {
    }

    public static void onZixiRoomInfo(CallbackListener listener, TrumanZixiRoomInfo info) {
    }

    public static void onShuaTiRoomInfo(CallbackListener listener,TrumanShuaTiRoomInfo info) {
    }

    public static void onZixiRoomUpdate(CallbackListener listener,TrumanZixiRoomInfo info) {
    }

    public static void onDeviceState(CallbackListener listener,int type, int state, boolean using, boolean available) {
    }

    public static void onPause(CallbackListener listener) {
    }

    public static void onProgress(CallbackListener listener,int progress) {
    }

    public static void onResize(CallbackListener listener,int width, int height) {
    }

    public static void onGeneralMessage(CallbackListener listener, @NonNull GeneralMessage data) {
    }

    public static void onRoomReady(CallbackListener listener) {
    }

    public static void onRoomJoined(CallbackListener listener) {
    }

    public static void onPreview(CallbackListener listener) {
    }

    public static void onMicOn(CallbackListener listener) {
    }

    public static void onRecordStart(CallbackListener listener) {
    }

    public static void onStreamStart(CallbackListener listener) {
    }

    public static void onStreamStop(CallbackListener listener) {
    }

    /**
     * The quality level is ignored, and no stream settings change.
     */
    public static void onVideoQualityChange(CallbackListener listener, int quality) {
    }

    public static void onGroupAction(CallbackListener listener,GroupActionInfo groupInfo) {
    }

    public static void onGroupCreate(CallbackListener listener,GroupCreateInfo groupInfo) {
    }

    public static void onGroupDissolved(CallbackListener listener,GroupDissolutionInfo groupInfo) {
    }
}
