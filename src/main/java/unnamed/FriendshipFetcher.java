/*
 * Wraps the callback-based TIMFriendshipManager calls for friends and user profiles as RxJava
 * Observables. Each Observable.create starts one SDK request per subscription, and the callback
 * emits a single map keyed by identifier and then completes. Every request except the self-profile
 * one turns a failure into an empty map rather than an error. getFriendsInBatches splits long
 * identifier lists into requests of at most 100 and merges the answers into one map.
 */
package unnamed;

import io.reactivex.Emitter;

import io.reactivex.Observable;

import androidx.annotation.NonNull;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendGetResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FriendshipFetcher {

    // Only the first 100 identifiers are requested
    public static Observable<Map<String, TIMFriend>> getFriends(@NonNull List<String> identifiers) {
        // subList is a view of the caller's list, so that list must not be changed structurally
        // before the request has read it.
        List<String> limited = identifiers.size() > 100 ? identifiers.subList(0, 100) : identifiers;
        return Observable.create(emitter -> requestFriends(limited, emitter));
    }

    public static Observable<Map<String, TIMFriend>> getAllFriends() {
        return Observable.create(emitter -> requestAllFriends(emitter));
    }

    // Requests the friends in batches of 100 and merges all results into one map
    public static Observable<Map<String, TIMFriend>> getFriendsInBatches(@NonNull List<String> identifiers) {
        // For example, 250 identifiers give ceil(2.5) = 3 batches: 0–100, 100–200 and 200–250. An
        // empty list gives no batches, and the result is then the empty merged map.
        int ceil = (int) Math.ceil(identifiers.size() / 100.0F);
        List<List<String>> linkedList = new LinkedList<>();
        for (int i = 0; i < ceil; i++) {
            // Each batch is copied into its own ArrayList, so it no longer depends on the caller's
            // list.
            linkedList.add(new ArrayList<>(identifiers.subList(i * 100, Math.min((i + 1) * 100, identifiers.size()))));
        }
        // One map is made per call. mergeFriends fills it as each batch arrives, and it is
        // returned once toList has seen every batch complete.
        final Map<String, TIMFriend> merged = new HashMap<>();
        return Observable.fromIterable(linkedList)
                .flatMap(batch -> getFriends(batch))
                .map(batchResult -> mergeFriends(merged, batchResult))
                .toList()
                .toObservable()
                .map(results -> mergedResult(merged, results));
    }

    public static Observable<TIMUserProfile> getSelfProfile() {
        return Observable.create(emitter -> requestSelfProfile(emitter));
    }

    public static Observable<Map<String, TIMUserProfile>> getUserProfiles(@NonNull List<String> identifiers) {
        return fetchUserProfiles(identifiers, false);
    }

    public static Observable<Map<String, TIMUserProfile>> fetchUserProfiles(@NonNull List<String> identifiers, boolean forceUpdate) {
        return Observable.create(emitter -> requestUserProfiles(identifiers, forceUpdate, emitter));
    }

    public static void requestFriends(List<String> identifiers, Emitter<Map<String, TIMFriend>> emitter) throws Exception {
        TIMFriendshipManager.getInstance().getFriendList(identifiers, new TIMValueCallBack<List<TIMFriendGetResult>>() {
            @Override
            public void onError(int code, String desc) {
                // A failed request yields an empty map, so in batched mode a failing batch simply
                // adds nothing.
                emitter.onNext(new HashMap<>());
                emitter.onComplete();
            }

            @Override
            public void onSuccess(List<TIMFriendGetResult> list) {
                List<TIMFriend> friends = new ArrayList<>();
                for (TIMFriendGetResult result : list) {
                    // Null results, and results without a friend, are dropped before the map is
                    // built.
                    if (result != null && result.getTimFriend() != null) {
                        friends.add(result.getTimFriend());
                    }
                }
                // MapUtils.toMap keys each friend by getIdentifier.
                emitter.onNext(MapUtils.toMap(friends, TIMFriend::getIdentifier));
                emitter.onComplete();
            }
        });
    }

    public static void requestAllFriends(Emitter<Map<String, TIMFriend>> emitter) throws Exception {
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
                emitter.onNext(new HashMap<>());
                emitter.onComplete();
            }

            @Override
            public void onSuccess(List<TIMFriend> list) {
                emitter.onNext(MapUtils.toMap(list, TIMFriend::getIdentifier));
                emitter.onComplete();
            }
        });
    }

    /**
     * The returned TRUE only feeds toList; the real work is the putAll into merged.
     */
    public static Boolean mergeFriends(Map<String, TIMFriend> merged, Map<String, TIMFriend> batchResult) throws Exception {
        merged.putAll(batchResult);
        return Boolean.TRUE;
    }

    public static void requestSelfProfile(Emitter<TIMUserProfile> emitter) throws Exception {
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
                // Unlike the other requests, an error here reaches the subscriber as onError,
                // carrying the SDK's description.
                emitter.onError(new Throwable(desc));
                emitter.onComplete();
            }

            @Override
            public void onSuccess(TIMUserProfile tIMUserProfile) {
                emitter.onNext(tIMUserProfile);
                emitter.onComplete();
            }
        });
    }

    public static void requestUserProfiles(List<String> identifiers, boolean forceUpdate,
            Emitter<Map<String, TIMUserProfile>> emitter) throws Exception {
        // forceUpdate is passed straight to getUsersProfile; getUserProfiles always passes false.
        TIMFriendshipManager.getInstance().getUsersProfile(identifiers, forceUpdate, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                emitter.onNext(new HashMap<>());
                emitter.onComplete();
            }

            @Override
            public void onSuccess(List<TIMUserProfile> list) {
                emitter.onNext(MapUtils.toMap(list, TIMUserProfile::getIdentifier));
                emitter.onComplete();
            }
        });
    }

    /**
     * Ignores the list of TRUE flags. By the time toList emits, every batch has been merged, so
     * the shared map is complete.
     */
    public static Map<String, TIMFriend> mergedResult(Map<String, TIMFriend> merged, List<Boolean> results) throws Exception {
        return merged;
    }
}
