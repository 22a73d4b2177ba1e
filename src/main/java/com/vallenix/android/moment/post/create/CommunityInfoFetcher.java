/*
 * Loads the current community's info, joins the community when the user is not yet a member, and
 * reports the outcome through a CommunityInfoCallback. fetchCommunityInfo creates a
 * CommunityViewModel and observes its join-result and community-info LiveData on the given
 * LifecycleOwner, then calls loadCommunityInfo. The info value goes to handleCommunityInfo, and
 * any join outcome goes to handleLoadResult. The callback may be null, in which case only toasts
 * are shown.
 */
package com.vallenix.android.moment.post.create;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.moment.bean.CommunityInfo;

import androidx.lifecycle.LifecycleOwner;
import unnamed.CallbackResult;
import unnamed.CommunityViewModel;

public class CommunityInfoFetcher {
    /**
     * A null info counts as a load failure, so a toast is shown and onFailed fires. An unjoined
     * community triggers joinCommunity, whose outcome arrives later through handleLoadResult
     * rather than here.
     */
    public static void handleCommunityInfo(CommunityInfoCallback communityInfoCallback, CommunityViewModel defaults, CommunityInfo communityInfo) {
        if (communityInfo != null) {
            if (communityInfo.isHasJoinCommunity()) {
                if (communityInfoCallback != null) {
                    communityInfoCallback.onJoined(communityInfo);
                    return;
                }
                return;
            }
            defaults.joinCommunity();
            return;
        }
        ToastUtils.showShort("获取圈子信息失败");
        if (communityInfoCallback != null) {
            communityInfoCallback.onFailed();
        }
    }

    public static void handleLoadResult(CommunityViewModel defaults, LifecycleOwner activityContext, CommunityInfoCallback communityInfoCallback, CallbackResult callbackResult) {
        // Only statuses 1 and 2 are acted on. Any other status calls nothing and keeps the
        // observer, so a later value can still finish the flow.
        if (callbackResult.getStatus() == 1) {
            if (callbackResult.getData() instanceof CommunityInfo) {
                if (communityInfoCallback != null) {
                    communityInfoCallback.onJoined((CommunityInfo) callbackResult.getData());
                }
                defaults.getJoinResultLiveData().removeObservers(activityContext);
                return;
            }
            ToastUtils.showShort(callbackResult.getMessage());
            if (communityInfoCallback != null) {
                communityInfoCallback.onFailed();
            }
        } else if (callbackResult.getStatus() == 2) {
            defaults.getJoinResultLiveData().removeObservers(activityContext);
            ToastUtils.showShort(callbackResult.getMessage());
            if (communityInfoCallback != null) {
                communityInfoCallback.onFailed();
            }
        }
    }

    public void fetchCommunityInfo(final LifecycleOwner activityContext, final CommunityInfoCallback communityInfoCallback) {
        final CommunityViewModel defaults = new CommunityViewModel();
        // Removing this owner's observers first leaves only the one registered on the next line
        // for this owner.
        defaults.getJoinResultLiveData().removeObservers(activityContext);
        defaults.getJoinResultLiveData().observe(activityContext, callbackResult -> handleLoadResult(defaults, activityContext, communityInfoCallback, callbackResult));
        defaults.getCommunityInfoLiveData().observe(activityContext, info -> handleCommunityInfo(communityInfoCallback, defaults, info));
        defaults.loadCommunityInfo();
    }

    public interface CommunityInfoCallback {
        void onFailed();

        void onJoined(CommunityInfo communityInfo);
    }
}
