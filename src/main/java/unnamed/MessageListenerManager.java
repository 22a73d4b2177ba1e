/*
 * A single process-wide receiver of IM SDK message events. configure registers this instance with
 * TIMManager and with the user config. After that, new messages, revocations and read receipts
 * arrive here and are forwarded to each registered MessageActionListener in registration order.
 * New messages also post one system notification per qualifying message while notifications are
 * enabled and the app is in the background. Read receipts update each peer's latest read time
 * through FriendUtils.
 */
package unnamed;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.ChatActivity;
import com.vallenix.android.im.data.message.Message;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;
import com.tencent.imsdk.ext.message.TIMMessageReceiptListener;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageListenerManager implements TIMMessageListener, TIMMessageRevokedListener, TIMMessageReceiptListener {
    /**
     * Created lazily by getInstance.
     */
    public static MessageListenerManager instance;
    public List<MessageActionListener> listeners = new ArrayList();
    /**
     * Set through setInForeground. While it is true, onNewMessages still forwards messages to
     * listeners but posts no notifications.
     */
    public boolean inForeground = false;
    /**
     * Starts false. onNewMessages posts notifications only while this is true.
     */
    public boolean notificationEnabled;

    public static MessageListenerManager getInstance() {
        if (instance == null) {
            synchronized (MessageListenerManager.class) {
                if (instance == null) {
                    instance = new MessageListenerManager();
                }
            }
        }
        return instance;
    }

    public static void showMessageNotification(TIMMessage tIMMessage, int chatType, androidx.core.app.NotificationCompat.Builder builder) {
        // Looks for a drawable named logo in the running app's own package first. It falls back to
        // this module's logo when getIdentifier returns 0.
        int identifier = com.blankj.utilcode.util.Utils.getApp().getResources().getIdentifier(com.blankj.utilcode.util.AppUtils.getAppPackageName() + ":drawable/logo", null, null);
        if (identifier == 0) {
            identifier = R.drawable.logo;
        }
        String senderNickname = tIMMessage.getSenderNickname();
        // Uses the sender id when the message has no nickname.
        if (TextUtils.isEmpty(senderNickname)) {
            senderNickname = tIMMessage.getSender();
        }
        Message converted = MessageConverter.convert(tIMMessage);
        // A message the converter cannot handle gets empty content text.
        CharSequence summary = converted != null ? converted.getSummary() : "";
        Intent intent = new Intent(com.blankj.utilcode.util.Utils.getApp(), ChatActivity.class);
        intent.putExtra("identify", tIMMessage.getSender());
        intent.putExtra("type", chatType);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23, so it is added only there. Targets of API 31 and
        // above must state whether a PendingIntent is mutable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        Application application = com.blankj.utilcode.util.Utils.getApp();
        // The sender id's hash is the request code here and also the notification id in
        // onNewMessages. Later messages from the same sender therefore replace the earlier
        // notification, and FLAG_UPDATE_CURRENT refreshes its intent extras.
        int hashCode = tIMMessage.getSender().hashCode();
        PushAutoTrackHelper.hookIntentGetActivity(application, hashCode, intent, flags);
        PendingIntent activity = PendingIntent.getActivity(application, hashCode, intent, flags);
        PushAutoTrackHelper.hookPendingIntentGetActivity(activity, application, hashCode, intent, flags);
        builder.setSmallIcon(identifier).setAutoCancel(true).setContentTitle(senderNickname).setContentText(summary).setContentIntent(activity);
    }

    public void addListener(MessageActionListener messageActionListener) {
        // Duplicate registrations are ignored, so each listener is called once per event.
        if (!this.listeners.contains(messageActionListener)) {
            this.listeners.add(messageActionListener);
        }
    }

    public void cancelNotification(String conversationId) {
        if (!TextUtils.isEmpty(conversationId)) {
            // This matches a notification from onNewMessages only when conversationId equals that
            // message's sender id, because the notification id is the sender's hash.
            com.blankj.utilcode.util.NotificationUtils.cancel(conversationId.hashCode());
        }
    }

    public TIMUserConfig configure(@NonNull TIMUserConfig tIMUserConfig) {
        // Registers this object for new messages on TIMManager itself, and for revocations and
        // receipts on the config. Read receipts are turned on, and the config is returned for
        // chaining.
        TIMManager.getInstance().addMessageListener(this);
        tIMUserConfig.setMessageRevokedListener(this);
        tIMUserConfig.enableReadReceipt(true);
        tIMUserConfig.setMessageReceiptListener(this);
        return tIMUserConfig;
    }

    public void removeAllListeners() {
        this.listeners.clear();
    }

    public void removeListener(MessageActionListener messageActionListener) {
        this.listeners.remove(messageActionListener);
    }

    public void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator tIMMessageLocator) {
        for (MessageActionListener messageActionListener : this.listeners) {
            messageActionListener.onMessageRevoked(tIMMessageLocator);
        }
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // Listeners run first, before any notification work and regardless of foreground state.
        for (MessageActionListener messageActionListener : this.listeners) {
            messageActionListener.onNewMessages(list);
        }
        if (this.notificationEnabled && !this.inForeground) {
            for (TIMMessage tIMMessage : list) {
                int chatType = ConversationTypeConverter.toChatType(tIMMessage.getConversation().getType());
                // Only messages whose conversation type converts to chat type 1 or 2 raise a
                // notification; all others are skipped.
                if (chatType == 2 || chatType == 1) {
                    com.blankj.utilcode.util.NotificationUtils.notify(tIMMessage.getSender().hashCode(), builder -> showMessageNotification(tIMMessage, chatType, builder));
                }
            }
        }
        return true;
    }

    @Override
    public void onRecvReceipt(List<TIMMessageReceipt> list) {
        Iterator<MessageActionListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onRecvReceipt(list);
        }
        // Latest receipt time per peer, in milliseconds
        HashMap hashMap = new HashMap();
        if (list != null) {
            for (TIMMessageReceipt tIMMessageReceipt : list) {
                if (tIMMessageReceipt.getConversation() != null) {
                    String peer = tIMMessageReceipt.getConversation().getPeer();
                    Long l = (Long) hashMap.get(peer);
                    if (l == null) {
                        // Receipt timestamps are multiplied by 1000. For example, two receipts for
                        // one peer at 100 and 150 leave 150000.
                        hashMap.put(peer, Long.valueOf(tIMMessageReceipt.getTimestamp() * 1000L));
                    } else {
                        hashMap.put(peer, Long.valueOf(Math.max(l.longValue(), tIMMessageReceipt.getTimestamp() * 1000L)));
                    }
                }
            }
        }
        // Each peer is updated once, with its latest time, after all listeners have been called.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            FriendUtils.updateReadTime((String) entry.getKey(), (Long) entry.getValue());
        }
    }
}
