/*
 * Declares the chat service's HTTP calls as Retrofit methods, each answering an RxJava Observable
 * of a BaseRsp around its payload. Methods marked @FormUrlEncoded send their @Field values as the
 * request body. The others carry their values only in the path or query string. getInstance builds
 * the client on ApiConfig's root URL, and getApi and api just forward to it.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.vallenix.android.im.chat.input.Prompt;
import com.vallenix.android.im.chat.subpage.phrase.Phrase;
import com.vallenix.android.im.data.group.ImUserGroupDetail;
import com.vallenix.android.im.data.group.ImUserGroupSummary;
import com.vallenix.android.im.group.notice.Notice;
import com.vallenix.android.im.group.notice.NoticeUnreadCount;
import com.vallenix.android.im.data.message.MessageLocatorExt;
import com.vallenix.android.im.relation.conversition.RelationGroupFriend;
import com.vallenix.android.im.relation.group.RelationGroup;
import com.vallenix.android.im.search.common.SearchResult;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The chat service's own API: the user's saved phrases, the relation groups that sort the user's
 * contacts, and the user's state in chats.
 */
public interface RelationApi {

    /**
     * Goes to RetrofitClient on every call and keeps no instance of its own.
     */
    static RelationApi getInstance() {
        return RetrofitClient.getInstance().create(ApiConfig.getRootUrl(), RelationApi.class);
    }

    static RelationApi getApi() {
        return getInstance();
    }

    static RelationApi api() {
        return getInstance();
    }

    /**
     * Paged by start and len, like searchPhrases, listNotices and searchMessages.
     */
    @GET("/im/phrases")
    Observable<BaseRsp<List<Phrase>>> getPhrases(@Query("start") int start, @Query("len") int len);

    @GET("/im/phrases/search")
    Observable<BaseRsp<List<Phrase>>> searchPhrases(@Query("keyword") String keyword, @Query("start") int start,
                                                    @Query("len") int len);

    @FormUrlEncoded
    @POST("/im/phrases")
    Observable<BaseRsp<Phrase>> createPhrase(@Field("title") String title, @Field("content") String content);

    @FormUrlEncoded
    @PUT("/im/phrases/{id}")
    Observable<BaseRsp<Phrase>> updatePhrase(@Path("id") int id, @Field("title") String title,
                                             @Field("content") String content);

    @DELETE("/im/phrases/{id}")
    Observable<BaseRsp<Boolean>> deletePhrase(@Path("id") int id);

    @GET("/im/relation/groups")
    Observable<BaseRsp<List<RelationGroup>>> listGroups();

    /**
     * Unlike the other paged calls, this one bounds the page by start and end rather than start
     * and len.
     */
    @GET("/im/relation/groups/{id}/friends")
    Observable<BaseRsp<List<RelationGroupFriend>>> listGroupFriends(@Path("id") int id, @Query("start") int start,
                                                                     @Query("end") int end);

    /**
     * The new group's name is the only form field, and the answer is left as a raw JsonElement for
     * the caller to read.
     */
    @FormUrlEncoded
    @POST("/im/relation/groups")
    Observable<BaseRsp<JsonElement>> addGroup(@Field("group") String group);

    /**
     * Takes the same single group field as addGroup, with the group's int id in the path.
     */
    @FormUrlEncoded
    @PUT("/im/relation/groups/{id}")
    Observable<BaseRsp<JsonElement>> updateGroup(@Path("id") int id, @Field("group") String group);

    @DELETE("/im/relation/groups/{id}")
    Observable<BaseRsp<JsonElement>> deleteGroup(@Path("id") int id);

    /**
     * Answers with a list of integers rather than a flag. The group id is an int, while the user
     * id is a String.
     */
    @DELETE("/im/relation/groups/{id}/friends/{userId}")
    Observable<BaseRsp<List<Integer>>> removeGroupFriend(@Path("id") int id, @Path("userId") String userId);

    @GET("/im/relation/users/{userId}/groups")
    Observable<BaseRsp<List<RelationGroup>>> getRelationGroups(@Path("userId") String userId);

    /**
     * Retrofit writes one groupIds field per list element, so [3, 7] is sent as
     * groupIds=3&groupIds=7.
     */
    @FormUrlEncoded
    @PUT("/im/relation/users/{userId}/groups")
    Observable<BaseRsp<JsonElement>> updateRelationGroups(@Path("userId") String userId,
                                                         @Field("groupIds") List<Integer> groupIds);

    /**
     * Not form-encoded, so it sends no body, and only the userId path segment names the
     * conversation.
     */
    @POST("/im/relation/users/{userId}/mark")
    Observable<BaseRsp<JsonElement>> markConversation(@Path("userId") String userId);

    /**
     * Takes no parameters and covers all of the user's chat groups at once.
     */
    @GET("/im/user_groups/summaries")
    Observable<BaseRsp<List<ImUserGroupSummary>>> getUserGroupSummaries();

    /** The user's state in a chat group (its unread @-me messages). */
    @GET("/im/user_groups/{groupId}/detail")
    Observable<BaseRsp<ImUserGroupDetail>> getUserGroupDetail(@Path("groupId") String groupId);

    /**
     * Both the group id and the message id travel in the path, and the message id is a long.
     */
    @POST("/im/user_groups/{groupId}/at_me/{id}/read")
    Observable<BaseRsp<Boolean>> markAtMeRead(@Path("groupId") String groupId, @Path("id") long id);

    /**
     * Answers the unread count for one group's notices, which listNotices and markNoticeRead page
     * through and clear.
     */
    @GET("/im/groups/{groupId}/notices/unread_count")
    Observable<BaseRsp<NoticeUnreadCount>> getNoticeUnreadCount(@Path("groupId") String groupId);

    /** A group's notices, newest first, from the item offset start. */
    @GET("/im/groups/{groupId}/notices")
    Observable<BaseRsp<List<Notice>>> listNotices(@Path("groupId") String groupId, @Query("start") int start, @Query("len") int len);

    /**
     * The notice id is a long here, while the relation group ids above are ints.
     */
    @POST("/im/groups/{groupId}/notices/{noticeId}/read")
    Observable<BaseRsp<Boolean>> markNoticeRead(@Path("groupId") String groupId, @Path("noticeId") long noticeId);

    /** The quick questions shown above a conversation's input. */
    @GET("/im/conversations/prompt")
    Observable<BaseRsp<Prompt>> getPrompt(@Query("type") int type, @Query("identify") String identify);

    /**
     * Takes the same type and identify that getPrompt was asked with, plus the id of the tapped
     * tag, as form fields.
     */
    @FormUrlEncoded
    @POST("/im/conversations/prompt/click")
    Observable<BaseRsp<Boolean>> clickPromptTag(@Field("type") int type, @Field("identify") String identify, @Field("tagId") long tagId);

    /** The service's id of the conversation with a user (type 2) or a group (type 1). */
    @GET("/im/conversations/id")
    Observable<BaseRsp<String>> getConversationId(@Query("type") int type, @Query("userId") String userId, @Query("groupId") String groupId);

    /** Tells the chat service of a message taken back (conversation_type, from_identifier, group_id or to_identifier, message_id). */
    @FormUrlEncoded
    @POST("/im/messages/revoke")
    Observable<BaseRsp<Boolean>> revokeMessage(@FieldMap Map<String, String> params);

    /** How many messages of the conversation lie from the given one to the newest. */
    @GET("/im/conversations/{id}/messages/count")
    Observable<BaseRsp<Integer>> getMessageCount(@Path("id") long conversationId, @Query("msgId") long msgIdInDb);

    /**
     * The conversation id here is a long, while getConversationId answers with a String. Matches
     * are paged by start and len.
     */
    @GET("/im/conversations/{id}/messages/search")
    Observable<BaseRsp<List<MessageLocatorExt>>> searchMessages(@Path("id") long conversationId, @Query("keyword") String keyword,
                                                                @Query("start") int start, @Query("len") int len);

    /** The contacts and the conversations (with their messages) that the keyword finds. */
    @GET("/im/search")
    Observable<BaseRsp<SearchResult>> search(@Query("keyword") String keyword);
}
