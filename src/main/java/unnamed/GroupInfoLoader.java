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
 * SDK reports an error, so callers cannot tell a failure from an empty result. getSelfInfo2 is the
 * one that signals an error instead.
 */
public class GroupInfoLoader {
    public static Observable<Map<String, TIMGroupBaseInfo>> getAllGroupIds() {
        return Observable.create(emitter -> requestGroupList(emitter));
    }

    public static Observable<TIMGroupDetailInfo> getGroupDetail(@NonNull String str) {
        // pickGroupDetail yields null when the id is missing from the result map, which is always
        // the case after an SDK error has produced an empty map.
        return getGroupDetails(Collections.singletonList(str)).map(map -> pickGroupDetail(str, map));
    }

    public static Observable<Map<String, TIMGroupDetailInfo>> getGroupDetails(@NonNull final List<String> list) {
        return Observable.create(emitter -> requestGroupDetails(list, emitter));
    }

    public static Observable<TIMGroupMemberInfo> getGroupMember(@NonNull String str, @NonNull String str2) {
        // The result map is keyed by member user id, so the lookup uses the same id that was
        // requested.
        return getGroupMembersInfo2(str, Collections.singletonList(str2)).map(map -> {
            TIMGroupMemberInfo info = pickGroupMember(str2, map);
            if (info == null) {
                throw new NoSuchElementException("Group member not found: " + str2);
            }
            return info;
        });
    }

    public static Observable<Map<String, TIMGroupMemberInfo>> getGroupMembersInfo2(@NonNull final String str, @NonNull final List<String> list) {
        return Observable.create(emitter -> requestGroupMembersInfo(str, list, emitter));
    }

    public static Observable<List<TIMGroupMemberInfo>> getGroupMemberList(@NonNull final String str) {
        return Observable.create(emitter -> requestGroupMembers(str, emitter));
    }

    public static Observable<TIMGroupSelfInfo> getSelfInfo2(@NonNull final String str) {
        return Observable.create(emitter -> requestSelfInfo(str, emitter));
    }

    public static Observable<Map<String, TIMGroupSelfInfo>> getSelfInfos(@NonNull final List<String> list) {
        // concatMap keeps one result per id in input order, and collectValidSelfInfos depends on
        // that to pair results with ids by index. Failed lookups become placeholders, so one bad
        // group does not drop the whole list.
        return Observable.fromIterable(list).concatMap(str -> loadSelfInfoOrPlaceholder(str)).toList().toObservable()
                .map(selfInfos -> collectValidSelfInfos(list, selfInfos));
    }

    public static void requestGroupList(final ObservableEmitter emitter) throws Exception {
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int i, String str) {
                emitter.onNext(new HashMap());
                emitter.onComplete();
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> list) {
                emitter.onNext(MapUtils.toMap(list, TIMGroupBaseInfo::getGroupId));
                emitter.onComplete();
            }
        });
    }

    public static void requestGroupDetails(List list, final ObservableEmitter emitter) throws Exception {
        TIMGroupManager.getInstance().getGroupInfo(list, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int i, String str) {
                emitter.onNext(new HashMap());
                emitter.onComplete();
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> list2) {
                // Only results with code 0 were loaded successfully
                List<TIMGroupDetailInfoResult> arrayList = new ArrayList<>();
                for (TIMGroupDetailInfoResult tIMGroupDetailInfoResult : list2) {
                    if (tIMGroupDetailInfoResult.getResultCode() == 0) {
                        arrayList.add(tIMGroupDetailInfoResult);
                    }
                }
                emitter.onNext(MapUtils.toMap(arrayList, TIMGroupDetailInfo::getGroupId));
                emitter.onComplete();
            }
        });
    }

    public static TIMGroupDetailInfo pickGroupDetail(String str, Map map) throws Exception {
        return (TIMGroupDetailInfo) map.get(str);
    }

    public static void requestGroupMembersInfo(String str, List list, final ObservableEmitter emitter) throws Exception {
        TIMGroupManager.getInstance().getGroupMembersInfo(str, list, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String str2) {
                emitter.onNext(new HashMap());
                emitter.onComplete();
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> list2) {
                emitter.onNext(MapUtils.toMap(list2, TIMGroupMemberInfo::getUser));
                emitter.onComplete();
            }
        });
    }

    public static TIMGroupMemberInfo pickGroupMember(String str, Map map) throws Exception {
        return (TIMGroupMemberInfo) map.get(str);
    }

    public static void requestGroupMembers(String str, final ObservableEmitter emitter) throws Exception {
        TIMGroupManager.getInstance().getGroupMembers(str, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String str2) {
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

    /**
     * Unlike the other requests, an SDK failure here becomes an error carrying the SDK message
     * rather than an empty result.
     */
    public static void requestSelfInfo(String str, final ObservableEmitter emitter) throws Exception {
        TIMGroupManager.getInstance().getSelfInfo(str, new TIMValueCallBack<TIMGroupSelfInfo>() {
            @Override
            public void onError(int i, String str2) {
                emitter.onError(new Throwable(str2));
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
    public static ObservableSource<TIMGroupSelfInfo> loadSelfInfoOrPlaceholder(String str) throws Exception {
        return getSelfInfo2(str).onErrorReturnItem(new TIMGroupSelfInfo("invalid_identity"));
    }

    /**
     * Pairs list[i] with list2[i], so list2 must follow list's order and be no longer than it. For
     * example, ids [A, B, C] where B fails give {A: ..., C: ...}. A real user id equal to
     * "invalid_identity" would be dropped as well.
     */
    public static Map collectValidSelfInfos(List list, List list2) throws Exception {
        HashMap hashMap = new HashMap();
        for (int i = 0; i < list2.size(); i++) {
            if (!((TIMGroupSelfInfo) list2.get(i)).getUser().equals("invalid_identity")) {
                hashMap.put(list.get(i), list2.get(i));
            }
        }
        return hashMap;
    }
}
