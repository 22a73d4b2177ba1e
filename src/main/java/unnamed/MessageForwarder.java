/*
 * Forwards chat messages to one or more conversations through the TIM SDK. openForwardPage stores
 * the messages in the shared pendingMessages list, copied by default, and opens the friend group
 * list page. forwardToConversations later sends that whole list to each chosen conversation, one
 * send at a time, and gives the caller a single true or false. Send failures are flagged on each
 * Message rather than raised, so success is decided by scanning the results. pendingMessages is
 * set to null only when no message is flagged.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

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
    /**
     * Messages waiting to be forwarded: set by openForwardPage, read by forwardToConversations,
     * and set to null after a forward with no flagged message.
     */
    public List<Message> pendingMessages;

    /**
     * Lazily creates the single instance, checking again under the class lock so two first callers
     * don't both create one.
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
     * Wraps one asynchronous sendMessage call as a Single that resolves with the same Message. On
     * success it carries the TIM message returned by the SDK; on an SDK error it is flagged with
     * setSendFail(true) and still resolves.
     */
    public final Single<Message> buildForward(TIMConversation timConversation, Message message) {
        return Single.create(callback -> {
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
                            // Success is emitted even on failure so concatMapSingle goes on
                            // through the remaining messages and conversations; onForwardSuccess
                            // reads the flag instead.
                            callback.onSuccess(message);
                            ConversationLogger.logFailure(message, "forward", code, desc);
                        }
                    });

        });

    }

    private Single<Message> buildForwardSingle(TIMConversation timConversation,
                                            Message message) throws Exception {
        return buildForward(timConversation, message);
    }

    /**
     * concatMapSingle subscribes to the next send only after the previous one has signalled, so
     * messages go out in list order and toList gathers them in that order.
     */
    public final Single<List<Message>> buildForwardAll(TIMConversation timConversation,
                                                   List<Message> messages) {
        return Observable.fromIterable(messages)
                .concatMapSingle(m -> buildForwardSingle(timConversation, m))
                .toList();
    }

    private Single<List<Message>> buildForwardForConversation(Conversation conversation)
            throws Exception {
        // Each conversation gets the whole pendingMessages list as it stands when this runs.
        return buildForwardAll(conversation.getTimConversation(), pendingMessages);
    }

    public void forwardToConversations(FbActivity activity,
                                       List<Conversation> conversations,
                                       final Consumer<Boolean> resultCallback) {

        // Both guards toast and return without calling resultCallback.
        if (CollectionUtils.isEmpty(pendingMessages)) {
            Toast.makeText(activity, "发送失败：消息不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        if (CollectionUtils.isEmpty(conversations)) {
            Toast.makeText(activity, "发送失败：未选择发送对象", Toast.LENGTH_SHORT).show();
            return;
        }

        // A retry after a failed forward sends the same messages: each starts unmarked, so only
        // this forward's failures count.
        for (Message message : pendingMessages) {
            message.setSendFail(false);
        }
        activity.getDialogManager().showProgress(activity, "发送中");
        // Conversations are handled one after another; the work is subscribed on the io scheduler
        // and results come back on the main thread, where the toast and dialog calls run.
        Observable.fromIterable(conversations)
                .concatMapSingle(convsersation -> buildForwardForConversation(convsersation))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> onForwardSuccess(activity, resultCallback, n)
                        ,
                        throwable -> onForwardError(resultCallback, throwable));
    }

    /**
     * Gets one list per conversation, all holding the same Message objects: 3 messages sent to 2
     * conversations give 2 lists of those 3 objects. A failure in either send leaves that object's
     * flag set, so any flag takes the failure path and pendingMessages is kept.
     */
    private void onForwardSuccess(FbActivity activity,
                                  Consumer<Boolean> resultCallback,
                                  List<List<Message>> messageLists) throws Exception {
        for (List<Message> messages : messageLists) {
            for (Message message : messages) {
                if (message.isSendFail()) {
                    ToastHelper.show("发送失败");
                    activity.getDialogManager().dismissProgress();
                    resultCallback.accept(false);
                    return;
                }
            }
        }
        ToastHelper.show("发送成功");
        activity.getDialogManager().dismissProgress();
        resultCallback.accept(true);
        pendingMessages = null;
    }

    /**
     * Reached when a step of the stream throws rather than when a send is flagged; it only passes
     * false to the callback.
     */
    public static void onForwardError(Consumer<Boolean> resultCallback,
                                      Throwable throwable) throws Exception {
        resultCallback.accept(false);
    }

    public void forwardMessage(Context context, Message message) {
        forwardMessages(context, Collections.singletonList(message));
    }

    public void forwardMessages(Context context, List<Message> messages) {
        // Copies the messages and opens the page with toChatAfterSend false.
        openForwardPage(context, messages, true, false);
    }

    /**
     * Replaces any earlier pendingMessages, so only the messages from the latest call get
     * forwarded; a null or empty list returns early and leaves the old list in place.
     */
    public void openForwardPage(Context context, List<Message> messages, boolean needCopy,
                                boolean toChatAfterSend) {
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }

        pendingMessages = new ArrayList<>();
        // With needCopy each TIM message is copied into a new TIMMessage and turned into a new
        // Message, so forwarding sets flags on copies; without it the caller's own Message objects
        // are stored and changed.
        if (needCopy) {
            for (Message message : messages) {
                TIMMessage tim = new TIMMessage();
                tim.copyFrom(message.getTimMessage());
                pendingMessages.add(MessageConverter.fromTimMessage(tim));
            }
        } else {
            pendingMessages.addAll(messages);
        }
        // Passes the teacher-mode state and the forwardMode and toChatAfterSend flags as route
        // parameters to the friend group list page.
        Router.getInstance().open(context, new RouteRequest.Builder()
                .path("/im/friendGroupList")
                .addParam("teacherMode", ChatSwitchManager.getInstance().isTeacherMode())
                .addParam("forwardMode", true)
                .addParam("toChatAfterSend", toChatAfterSend)
                .build());
    }
}
