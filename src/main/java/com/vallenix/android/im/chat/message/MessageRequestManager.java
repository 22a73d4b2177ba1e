/*
 * Keeps a per-conversation cache of IM SDK messages and drives paging, deleting, revoking and
 * resending for one chat. History pages of 20 are requested with the cache's last element as the
 * anchor. Each page is filtered against the cache and against itself by removeDuplicates, appended
 * to the cache, converted to app Message objects and handed to the caller. A shared loading flag
 * is set when a load observer subscribes and cleared when it finishes; while it is set,
 * loadHistory and loadMessagesByLocator ignore calls. Resends go through the SDK send call, and
 * every outcome, failures included, reaches the caller as a Message.
 */
package com.vallenix.android.im.chat.message;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.im.data.message.EmoticonMessage;
import com.vallenix.android.im.data.message.FileMessage;
import com.vallenix.android.im.data.message.ImageMessage;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.MessageLocatorExt;
import com.vallenix.android.im.data.message.VoiceMessage;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import unnamed.CollectionUtils;
import unnamed.ConversationLogger;
import unnamed.ConversationTypeConverter;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ImMessageLoader;
import io.reactivex.Observable;
import unnamed.MessageConverter;
import unnamed.RelationApi;
import io.reactivex.schedulers.Schedulers;
import unnamed.VoiceConverter;
import unnamed.AccountManager;
import unnamed.ValueCallback2;
import unnamed.SendCallback;
import unnamed.SendResult;
import unnamed.ObservableCreator;
import unnamed.MessageObserver;

public class MessageRequestManager {

    /**
     * Messages loaded or added for this conversation. History pages are appended at the end and
     * addMessage inserts at the front, so the last element stays the anchor for the next history
     * page.
     */
    public final List<TIMMessage> cachedMessages = new LinkedList<>();

    /**
     * True from the moment a load observer subscribes until its success or failure callback runs;
     * both load methods return early while it is set.
     */
    public boolean loading;

    public final LifecycleOwner lifecycle;

    public final TIMConversation conversation;

    public MessageRequestManager(final LifecycleOwner lifecycle, final TIMConversation conversation) {
        this.lifecycle = lifecycle;
        this.conversation = conversation;
    }

    /**
     * Drops messages from a freshly loaded page that already sit in the last 20 cache entries or
     * appear earlier in the same page, comparing by SDK message locator. A page longer than 20 is
     * returned unfiltered. Example: a page of 20 whose first two messages match the cache tail,
     * and whose last message repeats the fifth, yields 17 messages. An empty cache gives an empty
     * comparison window, so only in-page repeats are removed.
     */
    public static List<TIMMessage> removeDuplicates(final List<TIMMessage> messages, final List<TIMMessage> cachedMessages) {
        if (messages.size() > 20) {
            return messages;
        }

        List<TIMMessage> page = CollectionUtils.isEmpty(messages) ? Collections.emptyList() : messages;
        List<TIMMessage> cache = CollectionUtils.isEmpty(cachedMessages) ? Collections.emptyList() : cachedMessages;
        int size = cache.size();
        // Only the tail of the cache is checked, because a new page continues from the last cached
        // message. With 7 cached messages the window is all 7; with 45 it is entries 25 to 44.
        int limit = Math.min(20, size);
        List<TIMMessage> subList = limit > 0 ? cache.subList(size - limit, size) : Collections.emptyList();
        List<TIMMessage> filteredList = new ArrayList<>();

        // 遍历第一个集合
        for (TIMMessage message : page) {
            boolean isDuplicate = false;
            TIMMessageLocator locator = message.getMessageLocator();
            // 在第二个集合中检查是否有相同的消息
            for (TIMMessage compareMessage : subList) {
                if (compareMessage.checkEquals(locator)) {
                    isDuplicate = true;
                    break;
                }
            }
            // 如果没有重复，则添加到过滤后的列表中
            if (!isDuplicate) {
                // This second pass catches repeats inside the page itself and keeps the first
                // occurrence.
                for (TIMMessage keptMessage : filteredList) {
                    if (keptMessage.checkEquals(locator)) {
                        isDuplicate = true;
                        break;
                    }
                }
                if (!isDuplicate) {
                    filteredList.add(message);
                }
            }
        }

        return filteredList;
    }


    /**
     * Requests the 20 messages that follow the last cached one, or the latest 20 when the cache is
     * empty. Results flow through createLoadObserver, which also updates the cache.
     */
    public void loadHistory(final ValueCallback2<List<Message>> callback) {
        if (loading) {
            return;
        }
        ImMessageLoader.getMessages(conversation, cachedMessages.size() == 0 ? null : cachedMessages.get(cachedMessages.size() - 1), 20)
                .subscribe(createLoadObserver(callback));
    }

    public void deleteMessage(final Message message) {
        // No callback is passed, so the outcome of the SDK delete is not reported, and the cache
        // is left unchanged.
        conversation.deleteMessages(Collections.singletonList(message.getTimMessage()), null);
    }

    /**
     * Builds the observer shared by both load paths, constructed with the lifecycle owner. On
     * success it marks the conversation read, deduplicates the page against the cache, appends the
     * survivors and delivers their converted form.
     */
    public final MessageObserver<List<TIMMessage>> createLoadObserver(final ValueCallback2<List<Message>> callback) {
        return new ApiObserverNew<List<TIMMessage>>(lifecycle) {

            @Override
            public void onFailure(final Throwable e) {
                loading = false;
                super.onFailure(e);
            }

            @Override
            public void onSuccess(final List<TIMMessage> timMessages) {
                loading = false;
                markAsRead();
                // Deduplication must run before addAll. Otherwise the page would be compared
                // against its own entries in the cache tail and every message of a page of 20 or
                // fewer would be dropped.
                final List<TIMMessage> noRepeatMessages = removeDuplicates(timMessages, cachedMessages);
                cachedMessages.addAll(noRepeatMessages);
                // Messages that MessageConverter cannot convert are left out of the callback list
                // but stay in the cache.
                callback.accept(toMessages(noRepeatMessages));
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                loading = true;
            }
        };
    }

    public void addMessage(TIMMessage msg) {
        // Index 0 is used so that the end of the list keeps the history anchor.
        cachedMessages.add(0, msg);
    }

    /**
     * Converts each SDK message and drops null results from MessageConverter, so the output can be
     * shorter than the input; an empty input gives an empty list.
     */
    public static List<Message> toMessages(final List<TIMMessage> messages) {
        final List<Message> result = new ArrayList<>();
        for (final TIMMessage msg : messages) {
            final Message message = MessageConverter.convert(msg);
            if (message != null) {
                result.add(message);
            }
        }
        return result;
    }

    public void markAsRead() {
        // Called on every successful page load, with no anchor message and no callback.
        conversation.setReadMessage(null, null);
    }

    /**
     * Asks the SDK to revoke the message. Error code 10031 gets its own toast text, and any other
     * code gets a generic toast that includes the code. On success the revoke is also reported to
     * the server.
     */
    public void revokeMessage(final Message message) {
        conversation.revokeMessage(message.getTimMessage(), new TIMCallBack() {
            @Override
            public void onError(final int code, final String desc) {
                if (code == 10031) {
                    ToastUtils.showShort(("发送时间超过两分钟的消息，不能被撤回"));
                } else {
                    ToastUtils.showShort("撤回消息失败 " + code);
                }
            }

            @Override
            public void onSuccess() {
                final HashMap<String, String> params = new HashMap<>();
                final String peer = conversation.getPeer();
                // When the converted conversation type is 1, the peer is sent as group_id;
                // otherwise it is sent as to_identifier. The sender is always the current
                // account's user id.
                final int conversationType = ConversationTypeConverter.toChatType(conversation.getType());
                params.put("conversation_type", String.valueOf(conversationType));
                params.put("from_identifier", String.valueOf(AccountManager.getInstance().getUserId()));
                if (conversationType == 1) {
                    params.put("group_id", peer);
                } else {
                    params.put("to_identifier", peer);
                }
                // The server identifies the message by its SDK sequence number.
                params.put("message_id", String.valueOf(message.getTimMessage().getSeq()));
                // Both the response and any error of this report are discarded, so a failed report
                // leaves the SDK revoke in place without notice.
                RelationApi
                        .getInstance().revokeMessage(params).subscribe(rsp -> { }, throwable -> { });
            }
        });
    }

    /**
     * Builds a fresh message to resend from an earlier one, chosen by type. Types 1 and 7 copy the
     * SDK message into a new one and reconvert it. Types 3, 2 and 5 rebuild a voice, image or file
     * message from the local path in element 0, and type 27 rebuilds an emoticon message. Any
     * other type shows a toast and returns null.
     */
    public static Message toResendMessage(final Message originMessage) {
        if (originMessage.getType() == 1 || originMessage.getType() == 7) {
            TIMMessage timMessage = new TIMMessage();
            timMessage.copyFrom(originMessage.getTimMessage());
            return MessageConverter.convert(timMessage);
        } if (originMessage.getType() == 3) {
            // 语音
            TIMSoundElem ele = (TIMSoundElem) originMessage.getTimMessage().getElement(0);
            // Only voice files whose path contains VoiceConverter.VOICE_DIR are resent; a null
            // element or any other path falls through to the toast and null.
            if (ele != null && ele.getPath().contains(VoiceConverter.VOICE_DIR)) {
                return new VoiceMessage(ele.getDuration(), ele.getPath(), 3);
            }
            ToastUtils.showShort("老版本app生成的语音消息无法重发");
            return null;
        } else if (originMessage.getType() == 2) {
            // 图片
            TIMImageElem ele = (TIMImageElem) originMessage.getTimMessage().getElement(0);
            return new ImageMessage(ele.getPath(), false, 2);
        } else if (originMessage.getType() == 5) {
            // 文件
            TIMFileElem ele = (TIMFileElem) originMessage.getTimMessage().getElement(0);
            return new FileMessage(ele.getPath(), ele.getFileName(), 5);
        } else if (originMessage.getType() == 27) {
            // 表情
            EmoticonMessage emoticonMessage = (EmoticonMessage)originMessage;
            return new EmoticonMessage(emoticonMessage.getEmoticon());
        }

        ToastUtils.showShort("暂不支持重发该消息类型");
        return null;
    }

    /**
     * Sends every message concurrently on the io scheduler and hands each result to resendCallback
     * on the main thread in completion order, which can differ from list order. An empty list does
     * nothing. Send failures arrive as messages with the fail flag set rather than as stream
     * errors.
     */
    public void resendMessages(final List<Message> messages, final ValueCallback2<Message> resendCallback) {
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        Observable.fromIterable(messages).flatMapSingle(this::sendMessageObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ApiObserverNew<Message>(lifecycle) {
                            @Override
                            public void onSuccess(final Message sentMsg) {
                                resendCallback.accept(sentMsg);
                            }
                        }
                );
    }

    private SendResult sendMessageObservable(final Message msg) throws Exception {
        // Wraps the callback-based send into a single-value source so flatMapSingle can merge the
        // sends.
        return ObservableCreator.create(cb -> sendMessage(msg, cb));
    }

    private void sendMessage(final Message message, final SendCallback callback) throws Exception {
        // Sends the message's current SDK message; on success the callback replaces it with the
        // instance the SDK returns.
        conversation.sendMessage(message.getTimMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onSuccess(final TIMMessage msg) {
                message.setTimMessage(msg);
                message.setSendFail(false);
                message.setErrorMsg(null);
                callback.onSuccess(message);
                ConversationLogger.logSuccess(message, "normal");
            }

            @Override
            public void onError(final int code, final String desc) {
                // A failed send is still passed to onSuccess with the fail flag set, so the resend
                // stream does not error on a send failure and the caller sees the failed message.
                // Code 80001 also gets a fixed error text; other codes keep any earlier error
                // text.
                message.setSendFail(true);
                if (code == 80001) {
                    message.setErrorMsg("内容含有敏感词");
                }
                callback.onSuccess(message);
                ConversationLogger.logFailure(message, "normal", code, desc);
            }
        });
    }

    /**
     * Loads messages around the message described by ext, or the latest 20 when ext is null. The
     * SDK lookup uses a locator built from ext. If that lookup errors, the server's message count
     * for the conversation is fetched, and that many of the latest messages are loaded instead.
     */
    public void loadMessagesByLocator(final MessageLocatorExt ext, final ValueCallback2<List<Message>> loadCallback) {
        if (loading) {
            return;
        }
        Observable<List<TIMMessage>> observable;
        if (ext != null) {
            TIMMessageLocator locator = new TIMMessageLocator();
            // The time from ext is divided by 1000 for the locator, so 1,234,567 becomes 1,234 and
            // the remainder is dropped.
            locator.setTimestamp(ext.getMsgTime() / 1000L);
            locator.setSelf(ext.isSelf());
            locator.setSeq(ext.getMsgSeq());
            locator.setRand(ext.getMsgRandom());
            observable = ImMessageLoader.findMessageWithHistory(conversation, locator)
                    .onErrorResumeNext(RelationApi.getInstance().getMessageCount(ext.getConversationId(), ext.getMsgIdInDb())
                            .flatMap(this::fetchMessagesBySeq));
        } else {
            observable = ImMessageLoader.getMessages(conversation, null, 20);
        }

        observable.subscribe(createLoadObserver(loadCallback));
    }

    private Observable<List<TIMMessage>> fetchMessagesBySeq(final BaseRsp<Integer> rsp) throws Exception {
        // Uses the count in the server response as the page size, with no anchor, so a count of
        // 150 loads the latest 150 messages. A page that large exceeds 20 and skips
        // removeDuplicates.
        return ImMessageLoader.getMessages(conversation, null, rsp.getData());
    }
}
