/*
 * Holds the signed-in user's id, identify and profile in a lazily created singleton that callers
 * fill through the setters. loadProfile fills the profile from the self-profile request, and clear
 * resets all three fields to null.
 */
package com.vallenix.android.im.logic;

import androidx.annotation.Nullable;

import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.tencent.imsdk.TIMUserProfile;

import unnamed.FriendshipFetcher;
import unnamed.StringUtils;

public class UserInfoManager {
    public static UserInfoManager instance;
    public String userId;
    public String identify;
    public TIMUserProfile profile;

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    public void clear() {
        setUserId(null);
        setIdentify(null);
        setProfile(null);
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    @Nullable
    public TIMUserProfile getProfile() {
        return profile;
    }

    @Nullable
    public String getIdentify() {
        return identify;
    }

    public void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    /**
     * Sets the id and identify together but leaves any profile from an earlier user in place.
     */
    public void setUser(@Nullable String userId, @Nullable String identify) {
        setUserId(userId);
        setIdentify(identify);
    }

    public void setProfile(@Nullable TIMUserProfile profile) {
        this.profile = profile;
    }

    public void setIdentify(@Nullable String identify) {
        this.identify = identify;
    }

    /**
     * Skips the request when no user id is set. The profile comes from getSelfProfile rather than
     * from userId, and a failure keeps the previous profile.
     */
    public void loadProfile() {
        // Checks the userId of the singleton rather than this object's field; the two are the same
        // only when this is the instance returned by getInstance.
        if (StringUtils.isEmpty(getInstance().getUserId())) {
            return;
        }
        FriendshipFetcher.getSelfProfile().subscribe(new ApiObserverNew<TIMUserProfile>() {
            @Override
            public void onSuccess(TIMUserProfile timUserProfile) {
                // On success the previous profile is replaced.
                setProfile(timUserProfile);
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }
}
