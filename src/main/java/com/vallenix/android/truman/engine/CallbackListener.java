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
     * at compile time. None of the methods below has a default, so every new callback must be
     * added to each implementing class.
     */
    int ALL_USER = 0;

    /**
     * 收到播课元数据
     */
    void onKeynoteInfo(KeynoteInfo tuple);

    /**
     * 收到白板同步消息
     */
    void onSyncStroke(Stroke tuple);

    /**
     * 收到擦除白板
     * @param currentPage 当前页
     * @param id id
     * @param type 擦除类型
     */
    void onEraseStroke(int currentPage, int id, int type);


    /**
     * 收到业务属性动作
     */
    void onBizAttrAction(BizAttr tuple);

    /**
     * 收到上课资料元数据
     */
    void onResourceReady(ResourceInfo tuple);

    /**
     * 收到上课资料关闭指令
     */
    void onResourceClose(ResourceClose tuple);

    /**
     * 收到上课资料翻页指令
     */
    void onResourcePageTo(ResourcePageTo tuple);

    /**
     * 收到媒体信息
     */
    void onMediaInfo(MediaInfo tuple);

    /**
     * 收到YUV数据
     */
    void onVideoYUV(int userId, int type, YUVData.Frame data);

    /**
     * 收到Video Bitmap数据
     */
    void onVideoBitmap(int userId, int type, RGBData data);
    /**
     * 收到音频数据
     * @param data  音频数据
     * @param size 音频数据大小
     */
    void onAudioData(short[] data, int size, boolean media);


    /**
     * 收到设备事件
     */
    void onDeviceEvent(int audioId,boolean playable,boolean capturable);

    /**
     * 收到上麦申请
     */
    void onMicApplied(UserInfo user);
    /**
     * 收到上麦批准
     */
    void onMicApproved(UserInfo user, int page, boolean isMute, boolean speakOn, boolean audioOn, boolean videoOn);

    /**
     * 收到移除题目
     */
    void onRemoveQuestion(long  questionId);
    /**
     * 收到布置开始答题
     */
    void onAddQuestion(Question tuple);
    /**
     * 收到布置结束答题
     */
    void onEndQuestion(long  questionId);
    /**
     * 答案推送
     */
    void onMyAnswer(QuestionAnswer tuple);

    /**
     * 收到同步用户数
     */
    void onSyncUserCount(int count);
    /**
     * 收到练习开始
     */
    void onExerciseStart(TrumanZixiRoomInfo tuple);

    /**
     * 收到自习室信息
     */
    void onStudyRoomInfo(TrumanZixiRoomInfo tuple);
    /**
     * 收到练习志向目标信息
     */
    void onAimedShuaTiRoomInfo(TrumanShuaTiRoomInfo tuple);

    /**
     * 收到媒体同步
     */
    void onSyncMedia();

    /**
     * 收到授课翻页
     */
    void onPageTo(int tuple);

    /**
     * 收到开始课程
     * @param startTime
     */
    void onStartClass(long startTime);

    /**
     * Takes no arguments, so listeners get only the signal.
     */
    void onQAStart();

    /**
     * 收到学生结束练习
     */
    void onStudentEndExercise(TrumanUserInfo user);
    /**
     * 收到练习结束
     */
    void onExerciseEnd();
    /**
     * 收到课程结束
     */
    void onEndClass();
    /**
     * 收到老师主动发布结果
     */
    void onPublishExerciseResult();
    /**
     * 收到活动开始
     */
    void onActivityStart(LotteryBrief tuple);
    /**
     * 收到活动结束
     */
    void onActivityEnd(LotteryBrief tuple);
    /**
     * 收到系统消息
     *
     * @param tuple SystemMessage
     */
    void onSystemMessage(Message tuple);
    /**
     * 收到聊天信息
     */
    void onChatMessagedReceived(Message tuple);
    /**
     * 收到全体禁言
     */
    void onAllUserBanned();

    /**
     * 收到用户禁言
     */
    void onUserBanned(int tuple);

    /**
     * 收到取消全体禁言
     */
    void onAllUserUnBanned();
    /**
     * 收到用户取消禁言
     */
    void onUserUnBanned(int tuple);
    /**
     * 收到取消置顶
     */
    void onTopMessageCanceled();

    /**
     * 数据加载完成
     */
    void onDataLoaded();

    /**
     * Paired with onDataLoaded; also takes no arguments.
     */
    void onDataLoading();

    /**
     * 收到通用消息
     */
    void onGeneralMsgPkt(@NonNull GeneralMessage generalMessage);

    /**
     * 收到踢出用户消息
     */
    void onKickUserPkt(KickUserMessage kickUserMessage);

    /**
     * 收到新建小组通知
     */
    void onGroupCreate(GroupCreateInfo groupCreateInfo);

    /**
     * 收到小组动作通知
     */
    void onGroupAction(GroupActionInfo groupActionInfo);

    /**
     * 收到小组解散通知
     */
    void onGroupDissolution(GroupDissolutionInfo groupDissolutionInfo);

    /**
     * 收到summary推送
     */
    void onAnswerSummary(QuestionSummary tuple);
    /**
     * 发生错误
     */
    void onError(int errorType);

    /**
     * 网络状态统计
     * @param id id
     * @param lossRate 丢包率
     * @param rtt 往返延迟
     * @param jitter 抖动
     * @param bitsPerSecond 码率
     */
    void onNetStatistics (int id, float lossRate, int rtt, int jitter, int bitsPerSecond);

    /**
     * 连接成功
     */
    void onConnected ();

    /**
     * 收到答题者分组
     */
    void onRespondents (byte[] respondentsGroup);

    /**
     * 收到麦序队列开启命令
     */
    void onMicQueueOpened ();

    /**
     * 收到麦序队列关闭命令
     */
    void onMicQueueClosed ();

    /**
     * 收到取消上麦命令
     */
    void onMicCanceled (int toId, int mode);

    /**
     * 收到取消所有上麦命令
     */
    void onMicCancelAll ();

    /**
     * 收到麦序队列暂停命令
     */
    void onMicApplyPause (byte[] order);

    /**
     * 收到静音命令
     */
    void onMuteMic (int groupId, boolean isAll);

    /**
     * 收到进房消息
     * @param userId
     */
    void onUserEntered (int userId);

    /**
     * 收到退房消息
     * @param userId
     */
    void onUserQuited (int userId);

    /**
     * 收到 media filter 变化通知
     */
    void onFilterMedia (int userId, int op, boolean av, boolean mixScope);

    /**
     * Addresses one user through toId, as onMicCanceled does.
     */
    void onMicrophoneSetTime(int toId, int time);

    /**
     * 用户视频开关变化通知
     * @param userId 操作进行方
     * @param muted false 为开启，true 为关闭
     */
    void onUserVideoSwitchChanged(int userId, boolean muted);

    void onRoomExtraInfo(RoomExtraInfo roomExtraInfo);

    void onRoomInfo(@NonNull RoomInfo roomInfo);

    /**
     * Has no nullness annotation, so implementations should handle a null argument.
     */
    void onGraphDelete(GraphDelete graphDelete);

    /**
     * Has no nullness annotation, so implementations should handle a null argument.
     */
    void onGraphSync(Graph graph);

    /**
     * A final modifier on an interface parameter is not part of the signature, and implementing
     * methods may leave it out.
     */
    void onUploadAudioStatsInfo(final String info);

    void onVideoMicEvent(boolean isDrawerClosed);

    /**
     * Both styles are passed, so listeners can react to the change without keeping the previous
     * style themselves.
     */
    void onVideoStyleEvent(int oldStyle, int newStyle);

    void onRoomEvent(@NonNull RoomEvent roomEvent);
}
