package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.widget.Toast;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.data.message.Message;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageForwarder {

    public static MessageForwarder instance;
    public List<Message> pendingMessages;

    /**
     * The object is created lazily on first call. The second null check inside the lock stops a
     * thread that waited on the lock from creating a second instance.
     */
    public static MessageForwarder getInstance() {
        if (instance == null) {
            synchronized (MessageForwarder.class) {
                if (instance == null) {
                    instance = new MessageForwarder();
                }
            }
        }
        return instance;
    }

    /**
     * A send error does not fail the result: the message is marked with setSendFail(true) and
     * passed to callback.onSuccess, just as on success. The caller tells the outcomes apart by
     * that flag.
     */
    public final vh8<Message> buildForward(TIMConversation timConversation, Message message) {
        return zg8.d(callback -> {
            timConversation.sendMessage(message.getTimMessage(),
                    new TIMValueCallBack<TIMMessage>() {
                        @Override
                        public void onSuccess(TIMMessage msg) {
                            //信息最新状态保存
                            message.setTimMessage(msg);
                            callback.onSuccess(message);
                            ConversationLogger.logSuccess(message, "forward");
                        }

                        @Override
                        public void onError(int code, String desc) {
                            message.setSendFail(true);
                            callback.onSuccess(message);
                            ConversationLogger.logFailure(message, "forward", code, desc);
                        }
                    });

        });

    }

    /**
     * Declares Exception so that it can be used from the per-item lambda in buildForwardAll.
     */
    private vh8<Message> buildForwardSingle(TIMConversation timConversation,
                                            Message message) throws Exception {
        return buildForward(timConversation, message);
    }

    public final vh8<List<Message>> buildForwardAll(TIMConversation timConversation,
                                                   List<Message> messages) {
        return Observable.fromIterable(messages)
                .q(m -> buildForwardSingle(timConversation, m))
                .C0();
    }

    /**
     * Every target conversation gets the same pendingMessages list, so it must be set before
     * forwarding starts.
     */
    private vh8<List<Message>> buildForwardForConversation(Conversation conversation)
            throws Exception {
        return buildForwardAll(conversation.getTimConversation(), pendingMessages);
    }

    public void forwardToConversations(FbActivity activity,
                                       List<Conversation> conversations,
                                       final ResultCallback<Boolean> resultCallback) {

        // Nothing is pending unless openForwardPage ran with a non-empty list. A successful
        // forward also clears the list.
        if (CollectionUtils.isEmpty(pendingMessages)) {
            Toast.makeText(activity, "发送失败：消息不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        if (CollectionUtils.isEmpty(conversations)) {
            Toast.makeText(activity, "发送失败：未选择发送对象", Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress dialog is dismissed in onForwardSuccess.
        activity.getDialogManager().showProgress(activity, "发送中");
        Observable.fromIterable(conversations)
                .q(convsersation -> buildForwardForConversation(convsersation))
                .C0()
                .m(Schedulers.io())
                .i(AndroidSchedulers.mainThread())
                .k(n -> onForwardSuccess(activity, resultCallback, n)
                        ,
                        throwable -> onForwardError(resultCallback, throwable));
    }

    private void onForwardSuccess(FbActivity activity,
                                  ResultCallback<Boolean> resultCallback,
                                  List<List<Message>> messageLists) throws Exception {
        ToastHelper.show("发送成功");
        activity.getDialogManager().dismissProgress();
        resultCallback.accept(true);
        // The list is cleared only after success. After an error the pending messages stay set.
        pendingMessages = null;
    }

    public static void onForwardError(ResultCallback<Boolean> resultCallback,
                                      Throwable throwable) throws Exception {
        resultCallback.accept(false);
    }

    public void forwardMessage(Context context, Message message) {
        forwardMessages(context, Collections.singletonList(message));
    }

    public void forwardMessages(Context context, List<Message> messages) {
        openForwardPage(context, messages, true, false);
    }

    /**
     * When needCopy is true, each message is rebuilt from a copy of its TIMMessage. Otherwise the
     * caller's Message objects themselves are queued, and a forward later writes back into them.
     * An empty or null list leaves pendingMessages and the page unchanged.
     */
    public void openForwardPage(Context context, List<Message> messages, boolean needCopy,
                                boolean toChatAfterSend) {
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }

        pendingMessages = new ArrayList<>();
        if (needCopy) {
            for (Message message : messages) {
                TIMMessage tim = new TIMMessage();
                tim.copyFrom(message.getTimMessage());
                pendingMessages.add(MessageConverter.fromTimMessage(tim));
            }
        } else {
            pendingMessages.addAll(messages);
        }
        Router2.getInstance().open(context, new RouteRequest.Builder()
                .path("/im/friendGroupList")
                .addParam("teacherMode", ChatSwitchManager.getInstance().isTeacherMode())
                .addParam("forwardMode", true)
                .addParam("toChatAfterSend", toChatAfterSend)
                .build());
    }
}
