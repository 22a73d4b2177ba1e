/*
 * Declares the events an engine can report to the app, including whiteboard strokes, course
 * resources, media frames, mic queue changes, questions, chat, groups and room state. Listeners
 * are added and removed through BaseEngine, which forwards them to its CallbackHandler. Every
 * method has an empty default body, so an implementation overrides only the events it handles, and
 * adding a callback here does not break existing listeners. This interface does not decide which
 * thread delivers a call, so implementations should not assume it is the main thread.
 */
package com.vallenix.android.truman.engine;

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

/**
 * 回调定义
 */
public interface CallbackListener {
    /**
     * Interface fields are implicitly public static final, so this value is inlined into callers
     * at compile time. Every method below does nothing by default, so a listener overrides only
     * the callbacks it needs.
     */
    int ALL_USER = 0;

    /**
     * 收到播课元数据
     */
    default void onKeynoteInfo(KeynoteInfo tuple) {
    }

    /**
     * 收到白板同步消息
     */
    default void onSyncStroke(Stroke tuple) {
    }

    /**
     * 收到擦除白板
     * @param currentPage 当前页
     * @param id id
     * @param type 擦除类型
     */
    default void onEraseStroke(int currentPage, int id, int type) {
    }


    /**
     * 收到业务属性动作
     */
    default void onBizAttrAction(BizAttr tuple) {
    }

    /**
     * 收到上课资料元数据
     */
    default void onResourceReady(ResourceInfo tuple) {
    }

    /**
     * 收到上课资料关闭指令
     */
    default void onResourceClose(ResourceClose tuple) {
    }

    /**
     * 收到上课资料翻页指令
     */
    default void onResourcePageTo(ResourcePageTo tuple) {
    }

    /**
     * 收到媒体信息
     */
    default void onMediaInfo(MediaInfo tuple) {
    }

    /**
     * 收到YUV数据
     */
    default void onVideoYUV(int userId, int type, YUVData.Frame data) {
    }

    /**
     * 收到Video Bitmap数据
     */
    default void onVideoBitmap(int userId, int type, RGBData data) {
    }
    /**
     * 收到音频数据
     * @param data  音频数据
     * @param size 音频数据大小
     */
    default void onAudioData(short[] data, int size, boolean media) {
    }


    /**
     * 收到设备事件
     */
    default void onDeviceEvent(int audioId,boolean playable,boolean capturable) {
    }

    /**
     * 收到上麦申请
     */
    default void onMicApplied(UserInfo user) {
    }
    /**
     * 收到上麦批准
     */
    default void onMicApproved(UserInfo user, int page, boolean isMute, boolean speakOn, boolean audioOn, boolean videoOn) {
    }

    /**
     * 收到移除题目
     */
    default void onRemoveQuestion(long  questionId) {
    }
    /**
     * 收到布置开始答题
     */
    default void onAddQuestion(Question tuple) {
    }
    /**
     * 收到布置结束答题
     */
    default void onEndQuestion(long  questionId) {
    }
    /**
     * 答案推送
     */
    default void onMyAnswer(QuestionAnswer tuple) {
    }

    /**
     * 收到同步用户数
     */
    default void onSyncUserCount(int count) {
    }
    /**
     * 收到练习开始
     */
    default void onExerciseStart(TrumanZixiRoomInfo tuple) {
    }

    /**
     * 收到自习室信息
     */
    default void onStudyRoomInfo(TrumanZixiRoomInfo tuple) {
    }
    /**
     * 收到练习志向目标信息
     */
    default void onAimedShuaTiRoomInfo(TrumanShuaTiRoomInfo tuple) {
    }

    /**
     * 收到媒体同步
     */
    default void onSyncMedia() {
    }

    /**
     * 收到授课翻页
     */
    default void onPageTo(int tuple) {
    }

    /**
     * 收到开始课程
     * @param startTime
     */
    default void onStartClass(long startTime) {
    }

    /**
     * A parameterless event that the default ignores; a listener that needs it must override it.
     */
    default void onQAStart() {
    }

    /**
     * 收到学生结束练习
     */
    default void onStudentEndExercise(TrumanUserInfo user) {
    }
    /**
     * 收到练习结束
     */
    default void onExerciseEnd() {
    }
    /**
     * 收到课程结束
     */
    default void onEndClass() {
    }
    /**
     * 收到老师主动发布结果
     */
    default void onPublishExerciseResult() {
    }
    /**
     * 收到活动开始
     */
    default void onActivityStart(LotteryBrief tuple) {
    }
    /**
     * 收到活动结束
     */
    default void onActivityEnd(LotteryBrief tuple) {
    }
    /**
     * 收到系统消息
     *
     * @param tuple SystemMessage
     */
    default void onSystemMessage(Message tuple) {
    }
    /**
     * 收到聊天信息
     */
    default void onChatMessagedReceived(Message tuple) {
    }
    /**
     * 收到全体禁言
     */
    default void onAllUserBanned() {
    }

    /**
     * 收到用户禁言
     */
    default void onUserBanned(int tuple) {
    }

    /**
     * 收到取消全体禁言
     */
    default void onAllUserUnBanned() {
    }
    /**
     * 收到用户取消禁言
     */
    default void onUserUnBanned(int tuple) {
    }
    /**
     * 收到取消置顶
     */
    default void onTopMessageCanceled() {
    }

    /**
     * 数据加载完成
     */
    default void onDataLoaded() {
    }

    /**
     * Counterpart of onDataLoaded. Both are empty by default, so a listener that tracks loading
     * state should override the two together.
     */
    default void onDataLoading() {
    }

    /**
     * 收到通用消息
     */
    default void onGeneralMsgPkt(@NonNull GeneralMessage generalMessage) {
    }

    /**
     * 收到踢出用户消息
     */
    default void onKickUserPkt(KickUserMessage kickUserMessage) {
    }

    /**
     * 收到新建小组通知
     */
    default void onGroupCreate(GroupCreateInfo groupCreateInfo) {
    }

    /**
     * 收到小组动作通知
     */
    default void onGroupAction(GroupActionInfo groupActionInfo) {
    }

    /**
     * 收到小组解散通知
     */
    default void onGroupDissolution(GroupDissolutionInfo groupDissolutionInfo) {
    }

    /**
     * 收到summary推送
     */
    default void onAnswerSummary(QuestionSummary tuple) {
    }
    /**
     * 发生错误
     */
    default void onError(int errorType) {
    }

    /**
     * 网络状态统计
     * @param id id
     * @param lossRate 丢包率
     * @param rtt 往返延迟
     * @param jitter 抖动
     * @param bitsPerSecond 码率
     */
    default void onNetStatistics (int id, float lossRate, int rtt, int jitter, int bitsPerSecond) {
    }

    /**
     * 连接成功
     */
    default void onConnected () {
    }

    /**
     * 收到答题者分组
     */
    default void onRespondents (byte[] respondentsGroup) {
    }

    /**
     * 收到麦序队列开启命令
     */
    default void onMicQueueOpened () {
    }

    /**
     * 收到麦序队列关闭命令
     */
    default void onMicQueueClosed () {
    }

    /**
     * 收到取消上麦命令
     */
    default void onMicCanceled (int toId, int mode) {
    }

    /**
     * 收到取消所有上麦命令
     */
    default void onMicCancelAll () {
    }

    /**
     * 收到麦序队列暂停命令
     */
    default void onMicApplyPause (byte[] order) {
    }

    /**
     * 收到静音命令
     */
    default void onMuteMic (int groupId, boolean isAll) {
    }

    /**
     * 收到进房消息
     * @param userId
     */
    default void onUserEntered (int userId) {
    }

    /**
     * 收到退房消息
     * @param userId
     */
    default void onUserQuited (int userId) {
    }

    /**
     * 收到 media filter 变化通知
     */
    default void onFilterMedia (int userId, int op, boolean av, boolean mixScope) {
    }

    /**
     * Carries a target user id and a time value. This interface does not fix the unit of time.
     */
    default void onMicrophoneSetTime(int toId, int time) {
    }

    /**
     * 用户视频开关变化通知
     * @param userId 操作进行方
     * @param muted false 为开启，true 为关闭
     */
    default void onUserVideoSwitchChanged(int userId, boolean muted) {
    }

    /**
     * Unlike the RoomInfo in onRoomInfo, this parameter has no nullness annotation, so an override
     * should allow for null.
     */
    default void onRoomExtraInfo(RoomExtraInfo roomExtraInfo) {

    }

    default void onRoomInfo(@NonNull RoomInfo roomInfo) {

    }

    /**
     * Paired with onGraphSync: this one receives a GraphDelete, the other a full Graph, and both
     * default to no-ops.
     */
    default void onGraphDelete(GraphDelete graphDelete) {
    }

    default void onGraphSync(Graph graph) {
    }

    /**
     * final on the parameter only stops a method body from reassigning info. An override may leave
     * it out without changing the signature.
     */
    default void onUploadAudioStatsInfo(final String info) {
    }

    /**
     * Receives a single boolean; the default body is empty.
     */
    default void onVideoMicEvent(boolean isDrawerClosed) {

    }

    /**
     * Receives both the previous and the new style value, so a listener can react to the change
     * without keeping its own copy of the old style.
     */
    default void onVideoStyleEvent(int oldStyle, int newStyle) {
    }

    default void onRoomEvent(@NonNull RoomEvent roomEvent) {

    }
}
