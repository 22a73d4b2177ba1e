/*
 * Drives a customer-service chat screen. initChat logs in, fetches the conversation for a service
 * account and then hands it to onConversationReady, which registers the listeners, loads stored
 * history and binds the chat. Incoming, sent and command messages all end up in the shared
 * messages list. Appends, prepends and single removals are posted to the UI thread and paired with
 * a matching adapter notification from ChatView. Outgoing messages go through addIdentity, which
 * blocks sending while a category choice is pending. Attachments download into a per-user cache,
 * with progress tracked per message in downloads, and onDestroy releases the listeners and
 * subscriptions.
 */
package com.vallenix.android.kefu.chat;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.FbRuntime;
import com.vallenix.android.kefu.CauseException;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.OrderInfo;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.ToCustomServiceInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.util.EMLog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import androidx.lifecycle.LifecycleOwner;
import io.reactivex.schedulers.Schedulers;
import unnamed.ChatBarHost;
import unnamed.ChatSettings;
import io.reactivex.disposables.Disposable;
import unnamed.FileDownloader;
import unnamed.FileOpener;
import unnamed.LocalFileUtils;
import unnamed.KefuLoginHelper;
import unnamed.Loggable;
import unnamed.KefuModule;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MenuEventHub;
import io.reactivex.Observer;
import unnamed.Router;
import unnamed.StringUtils;
import unnamed.ValueCallback2;
import unnamed.LogUtils;
import unnamed.JsonUtils;
import unnamed.AccountManager;

public class ChatPresenter implements MenuEventHub.MenuSelectListener, Loggable, ChatBarHost {
    /**
     * Used to open downloaded files and to route to the login page.
     */
    public final Context context;
    public final ChatView view;
    /**
     * Registered with the helpdesk chat manager in onConversationReady and removed in onDestroy;
     * it feeds received messages into the list.
     */
    public final ChatManager.MessageListener messageListener;
    /**
     * Registered on the IM client to handle recall and queue-transfer command messages.
     */
    public final EMMessageListener emMessageListener;
    public final ChatManager.VisitorWaitListener visitorWaitListener;

    /**
     * Null until login and the conversation fetch succeed, and loadMessages returns an empty list
     * until then.
     */
    public Conversation conversation;
    /**
     * visitorInfo, queueIdentity and agentIdentity are rebuilt on every initChat and attached to
     * outgoing messages by addIdentity.
     */
    public VisitorInfo visitorInfo;
    public QueueIdentityInfo queueIdentity;
    public AgentIdentityInfo agentIdentity;
    /**
     * Recipient for every message created in this class, set by initChat.
     */
    public String serviceAccount;
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so removeMatching and
     * removeMessagesAboveLevel can remove entries while looping without a
     * ConcurrentModificationException.
     */
    public final List<Message> messages = new CopyOnWriteArrayList<>();
    /**
     * One observer per message whose attachment download was started. Entries stay until
     * onDestroy, so a failed download is still visible the next time openAttachment runs.
     */
    public final Map<Message, DownloadProgressObserver> downloads = new HashMap<>();
    /**
     * While true, addIdentity drops outgoing messages with a toast. It is cleared when the
     * conversation becomes ready.
     */
    public boolean categoryPending = false;
    /**
     * The login-and-fetch chain from initChat, disposed in onDestroy.
     */
    private Disposable initSubscription;

    /**
     * Only builds the listeners here; they are attached once a conversation exists. Registering as
     * a lifecycle observer makes onDestroy run when the owner is destroyed.
     */
    public ChatPresenter(Context context, LifecycleOwner lifecycleOwner, ChatView view) {
        this.context = context;
        this.view = view;
        messageListener = new ChatManager.MessageListener() {
            @Override
            public void onCmdMessage(List<Message> list) {
                log("onCmdMessage:" + JsonUtils.toJson(list));
            }

            @Override
            public void onMessage(List<Message> list) {
                log("onMessage:" + JsonUtils.toJson(list));

                // Messages with an empty ext map are only skipped for attribute logging. The whole
                // batch is still appended afterwards.
                for (Message message : list) {
                    if (StringUtils.isEmpty(message.ext())) {
                        continue;
                    }

                    // getStringAttribute can throw, and the catch is inside the loop, so one bad
                    // attribute does not stop the rest of the batch.
                    try {
                        if (message.ext().containsKey("weichat")) {
                            String weichat = message.getStringAttribute("weichat");
                            log("message attribute weichat: " + weichat);
                        }
                        if (message.ext().containsKey("msgtype")) {
                            String msgtype = message.getStringAttribute("msgtype");
                            log("message attribute msgtype: " + msgtype);
                        }
                    } catch (HyphenateException e1) {
                        e1.printStackTrace();
                    }
                }
                enqueueMessages(list);
            }

            @Override
            public void onMessageSent() {
                log("onMessageSent");
            }

            @Override
            public void onMessageStatusUpdate() {
                log("onMessageStatusUpdate");
            }
        };
        emMessageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {
                log("onCmdMessageReceived:" + JsonUtils.toJson(list));

                // 处理撤回消息与转入排队的命令消息
                for (EMMessage msg : list) {
                    if (!(msg.getBody() instanceof EMCmdMessageBody)) {
                        continue;
                    }

                    boolean isRecall = "KEFU_MESSAGE_RECALL".equals(((EMCmdMessageBody) msg.getBody()).action());
                    // The queue-transfer check runs before the recall filter, so it shows the
                    // retry action on the UI thread for any message carrying that action.
                    if ("ServiceSessionTransferedToAgentQueueEvent".equals(((EMCmdMessageBody) msg.getBody()).action())) {
                        FbRuntime.getInstance().runOnUiThread(view::showRetry);
                    }
                    if (!isRecall) {
                        continue;
                    }
                    // A recall names its target inside the weichat ext as JSON under
                    // recall_msg_id. A recall without weichat throws here, which abandons the
                    // remaining messages in this batch.
                    Object weichat = msg.ext().get("weichat");
                    Objects.requireNonNull(weichat);
                    Type type = new TypeToken<HashMap<String, Object>>() {
                    }.getType();
                    Map m = JsonUtils.fromJson(weichat.toString(), type);
                    Object doRecallMsgId = m.get("recall_msg_id");
                    if (StringUtils.isNotNull(doRecallMsgId)) {
                        removeRecalledMessage(ChatPresenter.this, doRecallMsgId.toString());
                    }
                }
            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }

            @Override
            public void onGroupMessageRead(List list) {
                EMMessageListener.super.onGroupMessageRead(list);
            }

            @Override
            public void onReadAckForGroupMessageUpdated() {
                EMMessageListener.super.onReadAckForGroupMessageUpdated();
            }
        };

        // Wait counts can arrive off the UI thread, so reportWaitNum posts the update.
        visitorWaitListener = waitNum -> reportWaitNum(view, waitNum);
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * Runs on the main thread because initChat observes on it.
     */
    private void onConversationReady(String serviceAccount, Runnable run, Conversation conversation) throws Exception {
        this.conversation = conversation;
        log("init succ");
        ChatManager chatManager = ChatClient.getInstance().chatManager();
        chatManager.addMessageListener(messageListener);
        EMClient.getInstance().chatManager().addMessageListener(emMessageListener);
        // 加载最近的记录
        List<Message> messageList = loadMessages(null, 100);
        // 移除自定义消息类型信息，默认是菜单消息
        removeCustomTypeMessages(messageList);
        // History goes in at index 0, so messages enqueued before the chat was ready, such as
        // service-selection menus, stay after it.
        messages.addAll(0, messageList);
        view.getAdapter().notifyDataSetChanged();
        view.scrollToLatest();
        ChatClient.getInstance().chatManager().addVisitorWaitListener(visitorWaitListener);
        ChatClient.getInstance().chatManager().bindChat(serviceAccount);
        // categoryPending is cleared before run executes. Otherwise the presend message would be
        // dropped by addIdentity.
        categoryPending = false;
        view.onChatReady();
        if (run != null) {
            run.run();
        }
    }

    /**
     * A CauseException carries the non-zero login result raised by fetchConversation and is shown
     * with its code and message. Any other failure gets a generic toast.
     */
    private void onInitError(Throwable throwable) throws Exception {
        if (throwable instanceof CauseException) {
            String error = String.format("errorCode:%s, errorMessage:%s", ((CauseException) throwable).getErrCode(),
                    ((CauseException) throwable).getErrMessage());
            ToastUtils.showShort(error);
            logKefu("kefu", String.format("init %s", error));
        } else {
            ToastUtils.showShort("init fail");
            logKefu("kefu", String.format("init error %s", throwable.getMessage()));
        }
        throwable.printStackTrace();
        view.showInitError(throwable);
    }

    /**
     * Must run on the UI thread; loadMoreHistory posts it there.
     */
    private void prependMessages(List<Message> list) {
        messages.addAll(0, list);
        view.getAdapter().notifyItemRangeInserted(0, list.size());
    }

    public static void showWaitNum(ChatView view, int waitNum) {
        view.showWaitCount(waitNum);
    }

    private void reportWaitNum(ChatView view, int waitNum) {
        log("wait num:" + waitNum);
        FbRuntime.getInstance().runOnUiThread(() -> showWaitNum(view, waitNum));
    }

    /**
     * The index is taken before removal, so the adapter is told the position the item actually
     * held.
     */
    private void removeMessage(Message message) {
        if (messages.contains(message)) {
            int index = messages.indexOf(message);
            messages.remove(message);
            view.getAdapter().notifyItemRemoved(index);
        }
    }

    private void onSendSuccess(Integer ret) throws Exception {
        log("send message ret: " + ret);
    }

    private void onSendError(Throwable ret) throws Exception {
        log("send message fail");
    }

    /**
     * Static bridge used by the command listener to reach the instance.
     */
    public static void removeRecalledMessage(ChatPresenter chatPresenter, String doRecallMsgId) {
        chatPresenter.removeById(doRecallMsgId);
    }

    /**
     * pos is the old size. With 10 items and 2 new ones this notifies an insert of 2 at position
     * 10, then scrolls down.
     */
    private void appendMessages(List<Message> list) {
        int pos = messages.size();
        messages.addAll(list);
        view.getAdapter().notifyItemRangeInserted(pos, list.size());
        view.scrollToLatest();
    }

    private void onFileProgress(Message message, Integer integer) {
        view.updateFileProgress(message, integer);
    }

    /**
     * ret is the login result code: 0 yields the conversation for the given account, and any other
     * value becomes a CauseException that reaches onInitError through the Rx error path.
     */
    public static Conversation fetchConversation(String commodityId, Integer ret) throws Exception {
        if (ret != 0) {
            throw new CauseException(ret);
        }

        return ChatClient.getInstance().chatManager().getConversation(commodityId);
    }

    /**
     * The page from the conversation is reversed in place before it is returned.
     */
    public final List<Message> loadMessages(String msgId, int pageSize) {
        if (conversation == null) {
            return new ArrayList<>();
        }

        List<Message> messageList = conversation.loadMessages(msgId, pageSize);
        Collections.reverse(messageList);
        return messageList;
    }

    /**
     * Pages backwards from the first shown message in pages of 25. It stops quietly when nothing
     * is shown or nothing older exists, and only the prepend is posted to the UI thread.
     */
    public void loadMoreHistory() {
        if (messages.isEmpty()) {
            return;
        }
        Message firstMsg = messages.get(0);
        List<Message> messageList = loadMessages(firstMsg.messageId(), 25);
        if (messageList.isEmpty()) {
            return;
        }

        FbRuntime.getInstance().runOnUiThread(() -> prependMessages(messageList));
    }

    public final void removeById(String doRecallMsgId) {
        removeMatching(doRecallMsgId);
    }

    /**
     * Drops every message carrying fb.custom.type. Removal goes through the iterator so the list
     * can be changed during the loop.
     */
    public void removeCustomTypeMessages(List<Message> messageList) {
        for (Iterator<Message> it = messageList.iterator(); it.hasNext(); ) {
            if (EasemobHelper.getCustomType(it.next()) != null) {
                it.remove();
            }
        }
    }

    /**
     * Messages without a level count as 0. With level 2, messages at levels 2 and 3 are removed
     * and level-1 menus stay.
     */
    public void removeMessagesAboveLevel(int level) {
        for (Message message : messages) {
            int messageLevel = EasemobHelper.getMenuLevel(message);
            if (messageLevel >= level) {
                messages.remove(message);
            }
        }
    }

    /**
     * Messages with an empty id are never matched. Each match is removed on the UI thread by
     * removeMessage.
     */
    public final void removeMatching(String msgId) {
        for (Message message : messages) {
            if (StringUtils.isNotEmpty(message.messageId()) && msgId.equals(message.messageId())) {
                FbRuntime.getInstance().runOnUiThread(() -> removeMessage(message));
            }
        }
    }

    /**
     * type is sent as its decimal string. The callback gets true on success and false on an SDK
     * error or an exception thrown while sending.
     */
    public void sendEvaluation(Message messageId, int type, ValueCallback2<Boolean> callback) {
        try {
            MessageHelper.sendEvalMessage(messageId.messageId(), String.valueOf(type), "", new Callback() {
                @Override
                public void onSuccess() {
                    log("sendEvaluationMsg onSuccess");
                    if (callback != null) {
                        callback.accept(true);
                    }
                }
                @Override
                public void onError(int i, String s) {
                    log("sendEvaluationMsg onError");
                    if (callback != null) {
                        callback.accept(false);
                    }
                }
                @Override
                public void onProgress(int i, String s) {
                    log("sendEvaluationMsg onProgress");
                }
            });
        } catch (Exception e1) {
            callback.accept(false);
        }

    }

    public void sendImage(String imagePath) {
        Message imageSendMessage = Message.createImageSendMessage(imagePath, true, serviceAccount);
        sendMessage(imageSendMessage);
    }

    /**
     * Regular sends always request an agent or queue identity.
     */
    public final void sendMessage(Message message) {
        addIdentity(message, true);
    }

    /**
     * When categoryPending is set, nothing is shown or sent. An agent identity takes precedence
     * over a queue identity, and visitor info is added independently. The message is displayed
     * before the asynchronous send, whose result is only logged.
     */
    public final void addIdentity(Message msg, boolean needIdentity) {
        if (categoryPending) {
            ToastUtils.showShort("请选择咨询类别");
            return;
        }
        if (needIdentity && agentIdentity != null) {
            msg.addContent(agentIdentity);
        } else if (needIdentity && queueIdentity != null) {
            msg.addContent(queueIdentity);
        }
        if (visitorInfo != null) {
            msg.addContent(visitorInfo);
        }
        enqueueMessage(msg);
        KefuModule.sendMessageAsync(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSendSuccess, this::onSendError);
    }

    /**
     * Price is formatted with two decimals and a ￥ suffix, so 12.5 becomes "12.50￥". The title
     * doubles as the text body.
     */
    public void sendOrder(ChatActivity.OrderInfo orderInfo) {
        OrderInfo info = com.hyphenate.helpdesk.model.ContentFactory.createOrderInfo(null);
        info.title(orderInfo.title)
                .price(String.format("%.2f￥", orderInfo.price))
                .imageUrl(orderInfo.imgUrl)
                .itemUrl(orderInfo.productUrl);

        Message txtSendMessage = Message.createTxtSendMessage(orderInfo.title, serviceAccount);
        txtSendMessage.addContent(info);
        sendMessage(txtSendMessage);
    }

    public void sendText(String text) {
        Message message = Message.createTxtSendMessage(text, serviceAccount);
        sendMessage(message);
    }

    /**
     * Passes false so no agent or queue identity is attached, though visitor info still is.
     */
    public void sendTransferToKefu(ToCustomServiceInfo info) {
        Message msg = Message.createTranferToKefuMessage(serviceAccount, info);
        addIdentity(msg, false);
    }

    public void setCategoryPending(boolean categoryPending) {
        this.categoryPending = categoryPending;
    }

    /**
     * Sends menuText with msgtype {"choice":{"menuid":s}} so the service side receives the
     * selected menu id.
     */
    @Override
    public void onMenuSelected(String s, String menuText) {
        Message sendMessage = Message.createTxtSendMessage(menuText, serviceAccount);
        Map<String, Object> choice = new HashMap<>();
        choice.put("menuid", s);
        Map<String, Object> msgtype = new HashMap<>();
        msgtype.put("choice", choice);
        sendMessage.setAttribute("msgtype", new JSONObject(msgtype));
        sendMessage(sendMessage);
    }

    public void enqueueMessage(Message message) {
        enqueueMessages(Collections.singletonList(message));
    }

    /**
     * Posts the append to the UI thread so SDK callback threads can call it directly.
     */
    public void enqueueMessages(List<Message> messageList) {
        FbRuntime.getInstance().runOnUiThread(() -> appendMessages(messageList));
    }

    /**
     * The chat manager is null-checked before its listeners are removed and the chat is unbound.
     * Then the init chain and every running download are disposed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (ChatClient.getInstance().chatManager() != null) {
            ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
            ChatClient.getInstance().chatManager().removeVisitorWaitListener(visitorWaitListener);
            ChatClient.getInstance().chatManager().unbindChat();
        }
        EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
        if (initSubscription != null) {
            initSubscription.dispose();
        }
        for (DownloadProgressObserver observer : downloads.values()) {
            if (observer.subscription != null) {
                observer.subscription.dispose();
            }
        }
        downloads.clear();
    }

    /**
     * Removes the message from the stored conversation when one exists, then from the displayed
     * list.
     */
    public void deleteMessage(Message msg) {
        if (conversation != null) {
            this.conversation.removeMessage(msg.messageId(), true);
        }
        removeMatching(msg.messageId());
    }

    /**
     * Only normal file messages are handled, and a download still running for the same message is
     * left alone. A file left by a failed attempt is deleted so it is not opened as complete. A
     * non-empty cached file is opened directly; otherwise a new download reports progress to the
     * view.
     */
    public void openAttachment(Message message) {
        if (message.getType() != Message.Type.FILE || !(message.body() instanceof EMNormalFileMessageBody)) {
            return;
        }

        DownloadProgressObserver previousFile = downloads.get(message);
        if (previousFile != null && previousFile.subscription != null && !previousFile.subscription.isDisposed()) {
            // in progress
            return;
        }

        EMFileMessageBody body = (EMFileMessageBody) message.body();
        File file = getCacheFile(message.messageId(), ((EMNormalFileMessageBody) body).getFileName());
        if (previousFile != null && previousFile.isFailed()) {
            LocalFileUtils.delete(file);
        }
        if (file.exists() && file.length() > 0) {
            FileOpener.open(context, file);
            return;
        }

        LocalFileUtils.prepareFile(file);
        DownloadProgressObserver observer = new DownloadProgressObserver(progress -> {
            onFileProgress(message, progress);
        });
        downloads.put(message, observer);
        FileDownloader.download(((EMNormalFileMessageBody) body).getRemoteUrl(), file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns the tracked observer's progress (0–100, or -1 after failure) when one exists, else
     * 100 for a non-empty cached file. It returns null when the message is not a normal file
     * message or has not been downloaded.
     */
    public Integer getDownloadProgress(Message message) {
        if (message.getType() == Message.Type.FILE && message.body() instanceof EMNormalFileMessageBody) {
            DownloadProgressObserver observer = downloads.get(message);
            if (observer != null) {
                return observer.getProgress();
            }

            EMFileMessageBody body = (EMNormalFileMessageBody) message.body();
            File file = getCacheFile(message.messageId(), ((EMNormalFileMessageBody) body).getFileName());
            if (file.exists() && file.length() > 0) {
                return 100;
            }
        }

        return null;
    }

    /**
     * Builds kefu/<userId>/<messageId>/<filename> under the app's external cache directory, with
     * each variable segment passed through toPathSegment.
     */
    public final File getCacheFile(String messageId, String filename) {
        String path = "kefu" + File.separator + AccountManager.getInstance().getUserId()
                + File.separator + toPathSegment(messageId) + File.separator + toPathSegment(filename);
        return new File(com.blankj.utilcode.util.Utils.getApp().getExternalCacheDir(), path);
    }

    /**
     * Keeps only the last path component, so "a/b.pdf" becomes "b.pdf". An empty name becomes "_",
     * "." becomes "__", ".." becomes "___", and null becomes "null".
     */
    private static String toPathSegment(String value) {
        String name = new File(String.valueOf(value)).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return name.replace('.', '_') + "_";
        }
        return name;
    }

    public List<Message> getMessages() {
        return messages;
    }

    /**
     * Without a logged-in user it opens the login route and returns with the progress view still
     * showing. A non-empty skillGroup becomes the queue identity and a non-empty queueName becomes
     * the agent name. Login runs on the io scheduler, and the conversation reaches
     * onConversationReady on the main thread, where presend runs last.
     */
    public void initChat(String imServiceAccount, String skillGroup, String queueName, Runnable presend) {
        log("init start");
        view.showInitProgress();
        User user = AccountManager.getInstance().getUser();
        if (user == null) {
            Router.getInstance().open(context, "/login/router");
            return;
        }
        serviceAccount = imServiceAccount;
        ChatSettings.saveServiceAccount(imServiceAccount);

        visitorInfo = ContentFactory.createVisitorInfo(null);
        visitorInfo.nickName(KefuLoginHelper.buildNickName(AccountManager.getInstance().getUserIdString()))
                .phone(user.getPhone())
                .email(user.getEmail())
                .description("AppVersion:" + FbAppConfig.getInstance().getVersionName());

        if (!StringUtils.isEmpty(skillGroup)) {
            queueIdentity = ContentFactory.createQueueIdentityInfo(null);
            queueIdentity.queueName(skillGroup);
        } else {
            queueIdentity = null;
        }

        if (StringUtils.isEmpty(queueName)) {
            agentIdentity = null;
        } else {
            agentIdentity = ContentFactory.createAgentIdentityInfo(null);
            agentIdentity.agentName(queueName);
        }
        EMLog.debugMode = true;

        KefuLoginHelper kefuLoginHelper = new KefuLoginHelper();
        initSubscription = kefuLoginHelper.login(context, AccountManager.getInstance().getUserIdString())
                .map(error -> fetchConversation(imServiceAccount, error))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(conversation -> onConversationReady(imServiceAccount, presend, conversation),
                        this::onInitError);
    }

    /**
     * Logs at error level.
     */
    public void logKefu(String tag, String message) {
        LogUtils.error(this, tag, message);
    }

    @Override
    public void logVerbose(String tag, String message) {
        LogUtils.verbose(this, tag, message);
    }

    @Override
    public void logDebug(String tag, String message) {
        LogUtils.debug(this, tag, message);
    }

    @Override
    public String getDebugTag() {
        return LogUtils.getTag(this);
    }

    public void log(String message) {
        LogUtils.info(this, message);
    }

    /**
     * Holds 0 after subscribe, then each emitted value, and 100 on completion. onError sets -1 and
     * the failed flag without calling the listener, and openAttachment uses that flag to discard
     * the partial file.
     */
    public static class DownloadProgressObserver implements Observer<Integer> {

        /**
         * A non-null subscription that is not disposed means the download is still in progress.
         */
        public Disposable subscription;
        public final ValueCallback2<Integer> progressListener;
        public int progress;
        public boolean failed;

        public DownloadProgressObserver(ValueCallback2<Integer> progressListener) {
            this.progressListener = progressListener;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            subscription = d;
            progress = 0;
        }

        @Override
        public void onNext(@NonNull Integer integer) {
            progress = integer;
            progressListener.accept(progress);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            failed = true;
            progress = -1;
        }

        @Override
        public void onComplete() {
            if (failed) {
                progress = -1;
            } else {
                progress = 100;
            }
            progressListener.accept(progress);
        }

        public boolean isFailed() {
            return failed;
        }

        public int getProgress() {
            return progress;
        }
    }

    public interface ChatView {

        void showWaitCount(int time);

        void showRetry();

        void scrollToLatest();

        RecyclerView.Adapter getAdapter();

        void pickImage();

        void onChatReady();

        void showInitProgress();

        void updateFileProgress(Message message, int progress);

        void showInitError(Throwable error);
    }
}
