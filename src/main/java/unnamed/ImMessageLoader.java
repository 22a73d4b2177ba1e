/*
 * Wraps callback-based conversation message queries in RxJava Observables. getLocalMessages and
 * getMessages each emit one list and then complete, and they report any failure as an empty list
 * rather than an error. findMessageWithHistory chains two queries: it locates a single message by
 * its locator, then loads up to 3000 local messages and cuts that list at the located message with
 * sliceUntilMessage. On that path, a message that cannot be found, or that is absent from the
 * local list, reaches subscribers through onError.
 */
package unnamed;

import io.reactivex.Observable;

import io.reactivex.Emitter;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.im.loader.EmptyDataException;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImMessageLoader
{
    /**
     * Deferred: nothing is queried until something subscribes, and each subscription runs a fresh
     * local query. A null lastMessage is handed to getLocalMessage unchanged.
     */
    public static Observable<List<TIMMessage>> getLocalMessages(@NonNull final TIMConversation conversation,
                                                                @Nullable final TIMMessage lastMessage,
                                                                final int count)
    {
        return Observable.create(emitter -> fetchLocalMessages(conversation, count, lastMessage, emitter));
    }

    /**
     * Same contract as getLocalMessages, but it calls the conversation's getMessage instead of
     * getLocalMessage.
     */
    public static Observable<List<TIMMessage>> getMessages(@NonNull final TIMConversation conversation,
                                                           @Nullable final TIMMessage lastMessage,
                                                           final int count)
    {
        return Observable.create(emitter -> fetchMessages(conversation, count, lastMessage, emitter));
    }

    public static void fetchLocalMessages(TIMConversation conversation, int count,
                                          TIMMessage lastMessage, final Emitter<List<TIMMessage>> emitter) throws Exception
    {
        conversation.getLocalMessage(count, lastMessage, new TIMValueCallBack<List<TIMMessage>>()
        {
            @Override
            public void onSuccess(List<TIMMessage> messages)
            {
                emitter.onNext(messages);
                emitter.onComplete();
            }

            // The error code and description are dropped, so subscribers cannot tell a failed
            // query from a conversation with no messages.
            @Override
            public void onError(int code, String desc)
            {
                emitter.onNext(new ArrayList<TIMMessage>());
                emitter.onComplete();
            }
        });
    }

    public static void fetchMessages(TIMConversation conversation, int count,
                                     TIMMessage lastMessage, final Emitter<List<TIMMessage>> emitter)
            throws Exception
    {
        conversation.getMessage(count, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onSuccess(List<TIMMessage> messages)
            {
                emitter.onNext(messages);
                emitter.onComplete();
            }

            // As in fetchLocalMessages, a failure is turned into an empty list followed by
            // completion.
            @Override
            public void onError(int code, String desc)
            {
                emitter.onNext(new ArrayList<TIMMessage>());
                emitter.onComplete();
            }
        });
    }

    public static Observable<List<TIMMessage>> findMessageWithHistory(
            @NonNull final TIMConversation conversation,
            @NonNull final TIMMessageLocator locator)
    {
        return Observable.<TIMMessage>create(emitter -> findMessage(conversation, locator, emitter))
                .flatMap(timMessage -> findLocalMessageFrom(conversation, timMessage));
    }

    public static void findMessage(TIMConversation conversation, TIMMessageLocator messageLocator,
                                   final Emitter<TIMMessage> emitter) throws Exception
    {
        conversation.findMessages(Collections.singletonList(messageLocator), new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onSuccess(List<TIMMessage> messages)
            {
                // An empty result becomes an error, so the flatMap in findMessageWithHistory never
                // runs. Otherwise only the first match is emitted, even when several come back.
                if (CollectionUtils.isEmpty(messages))
                {
                    emitter.onError(new Throwable("message not found"));
                }
                else
                {
                    emitter.onNext(messages.get(0));
                }
                emitter.onComplete();
            }

            // The SDK description becomes the Throwable message, and the numeric code is not kept.
            @Override
            public void onError(int code, String desc)
            {
                emitter.onError(new Throwable(desc));
                emitter.onComplete();
            }
        });
    }

    /**
     * Always reads from the start of local history, with a null last message, and caps the read at
     * 3000 messages. A target outside those 3000 ends in EmptyDataException.
     */
    public static Observable<List<TIMMessage>> findLocalMessageFrom(final TIMConversation conversation, final TIMMessage message) throws Exception
    {
        return ImMessageLoader.getLocalMessages(conversation, null, 3000)
                .map(list -> sliceUntilMessage(message, conversation, list));
    }

    /**
     * Returns the prefix of list up to and including the first entry whose checkEquals matches the
     * message's locator. With five messages and the match at index 2, it returns subList(0, 3),
     * which is three messages and a view backed by list. When nothing matches, it logs the peer
     * and the list size and throws EmptyDataException, and the map in findLocalMessageFrom turns
     * that into onError.
     */
    public static List<TIMMessage> sliceUntilMessage(
            TIMMessage message, TIMConversation conversation, List<TIMMessage> list) throws Exception
    {
        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).checkEquals(message.getMessageLocator()))
            {
                return list.subList(0, i + 1);
            }
        }
        ConversationLogger.logMessageNotFound(conversation.getPeer(), list.size());
        throw new EmptyDataException("search local not found");
    }
}
