/*
 * Caches membership state per key, exposes one observable per key, and lets only one repository
 * fetch per key run at a time. A successful fetch stores the value, pushes it to that key's
 * observable and clears the in-flight flag. A failure only clears the flag, so a later call can
 * retry.
 */
package com.vallenix.android.business.vip;

import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BaseViewModel;
import unnamed.MemberRepository;
import unnamed.ObservableValue;

public class MemberViewModel extends BaseViewModel {
    public Map<String, UserMemberState> memberStates = new HashMap<>();
    public Map<String, ObservableValue<UserMemberState>> stateSubjects = new HashMap<>();
    public Map<String, Boolean> loadingFlags = new ConcurrentHashMap<>();

    public UserMemberState getMemberState(String keBase) {
        return memberStates.get(keBase);
    }

    public ObservableValue<UserMemberState> getStateSubject(String keBase) {
        // Creates the observable on first request so later fetch results have somewhere to be
        // published.
        if (!stateSubjects.containsKey(keBase)) {
            stateSubjects.put(keBase, new ObservableValue<>());
        }
        return stateSubjects.get(keBase);
    }

    public synchronized void loadMemberState(final String key) {
        // A present key means a fetch is still in flight, so duplicate calls return without
        // fetching.
        if (loadingFlags.containsKey(key)) {
            return;
        }
        loadingFlags.put(key, true);
        MemberRepository.getInstance().fetchUserMemberState(key)
                .subscribe(new ApiObserverNew<UserMemberState>() {
                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        loadingFlags.remove(key);
                    }

                    @Override
                    public void onSuccess(UserMemberState data) {
                        memberStates.put(key, data);
                        stateSubjects.get(key).setValue(data);
                        loadingFlags.remove(key);
                    }
                });
    }
}
