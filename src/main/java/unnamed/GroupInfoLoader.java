/*
 * Turns callback-based TIMGroupManager calls into RxJava Observables. Each Observable.create-based
 * method starts its SDK request only when subscribed. On success, the callback becomes one onNext
 * followed by onComplete. Batch results are keyed into maps with MapUtils.toMap. The single-item
 * methods reuse the batch ones: they wrap one id in a list and pick that key back out.
 * getSelfInfos runs getSelfInfo for each group in turn and pairs the collected results with the
 * input ids.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import androidx.annotation.NonNull;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Wraps IM SDK group queries as ReactiveStreams. Most of these emit an empty map or list when the
 * SDK reports an error, so callers cannot tell a failure from an empty result. getSelfInfo is the
 * one that signals an error instead.
 */
public class GroupInfoLoader {
    public static Observable<Map<String, TIMGroupBaseInfo>> getAllGroupIds() {
        // Every subscriber triggers a fresh SDK request, because nothing is cached between
        // subscriptions.
        return Observable.create(emitter -> requestGroupList(emitter));
    }

    public static Observable<TIMGroupDetailInfo> getGroupDetail(@NonNull String groupId) {
        // When groupId is absent from the map, pickGroupDetail returns null, and RxJava 2's map
        // turns that into a NullPointerException error.
        return getGroupDetails(Collections.singletonList(groupId)).map(map -> pickGroupDetail(groupId, map));
    }

    public static Observable<Map<String, TIMGroupDetailInfo>> getGroupDetails(@NonNull final List<String> list) {
        return Observable.create(emitter -> requestGroupDetails(list, emitter));
    }

    public static Observable<TIMGroupMemberInfo> getGroupMember(@NonNull String groupId, @NonNull String userId) {
        // Unlike getGroupDetail, this raises an explicit NoSuchElementException for a missing
        // member. That also covers an SDK error, because the error path emits an empty map.
        return getGroupMembersInfo(groupId, Collections.singletonList(userId)).map(map -> {
            TIMGroupMemberInfo info = pickGroupMember(userId, map);
            if (info == null) {
                throw new NoSuchElementException("Group member not found: " + userId);
            }
            return info;
        });
    }

    public static Observable<Map<String, TIMGroupMemberInfo>> getGroupMembersInfo(@NonNull final String groupId, @NonNull final List<String> userIds) {
        return Observable.create(emitter -> requestGroupMembersInfo(groupId, userIds, emitter));
    }

    public static Observable<List<TIMGroupMemberInfo>> getGroupMemberList(@NonNull final String groupId) {
        return Observable.create(emitter -> requestGroupMembers(groupId, emitter));
    }

    public static Observable<TIMGroupSelfInfo> getSelfInfo(@NonNull final String groupId) {
        return Observable.create(emitter -> requestSelfInfo(groupId, emitter));
    }

    public static Observable<Map<String, TIMGroupSelfInfo>> getSelfInfos(@NonNull final List<String> groupIds) {
        // concatMap subscribes to one lookup at a time and keeps input order, which
        // collectValidSelfInfos relies on when it pairs results by index. toList waits for every
        // lookup, so the result is a single emission.
        return Observable.fromIterable(groupIds).concatMap(groupId -> loadSelfInfoOrPlaceholder(groupId)).toList().toObservable()
                .map(selfInfos -> collectValidSelfInfos(groupIds, selfInfos));
    }

    public static void requestGroupList(final ObservableEmitter emitter) throws Exception {
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                // The error code and description are dropped, and an empty map is emitted instead
                // of calling onError.
                emitter.onNext(new HashMap());
                emitter.onComplete();
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> list) {
                // Keys each group by its group id.
                emitter.onNext(MapUtils.toMap(list, TIMGroupBaseInfo::getGroupId));
                emitter.onComplete();
            }
        });
    }

    public static void requestGroupDetails(List groupIds, final ObservableEmitter emitter) throws Exception {
        TIMGroupManager.getInstance().getGroupInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                emitter.onNext(new HashMap());
                emitter.onComplete();
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> results) {
                // Only results with code 0 were loaded successfully
                List<TIMGroupDetailInfoResult> arrayList = new ArrayList<>();
                for (TIMGroupDetailInfoResult tIMGroupDetailInfoResult : results) {
                    if (tIMGroupDetailInfoResult.getResultCode() == 0) {
                        arrayList.add(tIMGroupDetailInfoResult);
                    }
                }
                // Keys details by group id, so groups that failed are simply absent and look the
                // same as unknown ids to getGroupDetail.
                emitter.onNext(MapUtils.toMap(arrayList, TIMGroupDetailInfo::getGroupId));
                emitter.onComplete();
            }
        });
    }

    public static TIMGroupDetailInfo pickGroupDetail(String groupId, Map map) throws Exception {
        return (TIMGroupDetailInfo) map.get(groupId);
    }

    public static void requestGroupMembersInfo(String groupId, List userIds, final ObservableEmitter emitter) throws Exception {
        TIMGroupManager.getInstance().getGroupMembersInfo(groupId, userIds, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                emitter.onNext(new HashMap());
                emitter.onComplete();
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> members) {
                // Keys members by user id, the same key that pickGroupMember looks up.
                emitter.onNext(MapUtils.toMap(members, TIMGroupMemberInfo::getUser));
                emitter.onComplete();
            }
        });
    }

    public static TIMGroupMemberInfo pickGroupMember(String userId, Map map) throws Exception {
        return (TIMGroupMemberInfo) map.get(userId);
    }

    public static void requestGroupMembers(String groupId, final ObservableEmitter emitter) throws Exception {
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                // An SDK error becomes an empty list, which cannot be told apart from a group with
                // no members.
                emitter.onNext(new ArrayList());
                emitter.onComplete();
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> list) {
                emitter.onNext(list);
                emitter.onComplete();
            }
        });
    }

    public static void requestSelfInfo(String groupId, final ObservableEmitter emitter) throws Exception {
        TIMGroupManager.getInstance().getSelfInfo(groupId, new TIMValueCallBack<TIMGroupSelfInfo>() {
            @Override
            public void onError(int code, String desc) {
                // The only error path in this class that reaches the subscriber.
                // loadSelfInfoOrPlaceholder depends on it to substitute its placeholder.
                emitter.onError(new Throwable(desc));
                emitter.onComplete();
            }

            @Override
            public void onSuccess(TIMGroupSelfInfo tIMGroupSelfInfo) {
                emitter.onNext(tIMGroupSelfInfo);
                emitter.onComplete();
            }
        });
    }

    // A failed lookup yields a placeholder so the list stays aligned with the group ids
    public static ObservableSource<TIMGroupSelfInfo> loadSelfInfoOrPlaceholder(String groupId) throws Exception {
        // The placeholder's user is the same string that collectValidSelfInfos filters on, so the
        // two literals must stay identical.
        return getSelfInfo(groupId).onErrorReturnItem(new TIMGroupSelfInfo("invalid_identity"));
    }

    /**
     * Pairs groupIds[i] with selfInfos[i], so selfInfos must follow groupIds' order and be no
     * longer than it. For example, ids [A, B, C] where B fails give {A: ..., C: ...}. A real user
     * id equal to "invalid_identity" would be dropped as well.
     */
    public static Map collectValidSelfInfos(List groupIds, List selfInfos) throws Exception {
        HashMap hashMap = new HashMap();
        for (int i = 0; i < selfInfos.size(); i++) {
            if (!((TIMGroupSelfInfo) selfInfos.get(i)).getUser().equals("invalid_identity")) {
                hashMap.put(groupIds.get(i), selfInfos.get(i));
            }
        }
        return hashMap;
    }
}
