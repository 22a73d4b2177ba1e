/*
 * Maps integer share channel codes 0 to 6 to display labels and icon resources, and builds the
 * objects that carry out a share. createSharer turns a channel code into a ShareContent target.
 * The two provider factories supply the ShareInfo that such a target shares, either by asking
 * another provider or by returning one fixed object.
 */
package com.vallenix.android.module.share.utils;

import com.vallenix.android.module.share.R;
import com.vallenix.android.module.share.ShareInfo;

import java.util.HashMap;
import java.util.Map;

import unnamed.AbstractShareInfoProvider;
import unnamed.CircleShareTarget;
import unnamed.ComplaintShareTarget;
import unnamed.QqFriendShareTarget;
import unnamed.QqShareTarget;
import unnamed.ShareContent;
import unnamed.SimpleAppCompatShareTarget;
import unnamed.WechatShareTarget;
import unnamed.WechatTimelineShareTarget;

public class ShareHelper {
    /**
     * Keyed by the same channel codes as channelIcons and createSharer; a code with no entry gives
     * null from get.
     */
    public static final Map<Integer, String> channelNames = new HashMap<Integer, String>() {{
        put(2, "QQ");
        put(0, "朋友圈");
        put(1, "微信");
        put(3, "QQ空间");
        put(4, "新浪微博");
        put(5, "圈子");
        put(6, "举报");
    }};

    public static final Map<Integer, Integer> channelIcons = new HashMap<Integer, Integer>() {{
        put(2, R.drawable.share_qq);
        put(0, R.drawable.share_wechat_timeline);
        put(1, R.drawable.share_wechat);
        put(3, R.drawable.share_qzone);
        put(4, R.drawable.share_weibo);
        put(5, R.drawable.share_vallenix);
        put(6, R.drawable.share_complain);
    }};

    /**
     * Code 4 has no case of its own, so it falls to the default target along with any unknown
     * code. Code 6 builds a complaint target with -1L and the tag share_6.
     */
    public static ShareContent createSharer(int shareType, ShareContent.ShareInfoProvider sharePlatformProvider) {
        return switch (shareType) {
            case 6 ->
                    new ComplaintShareTarget(sharePlatformProvider, -1L, "share_" + shareType);
            case 5 -> new CircleShareTarget(sharePlatformProvider);
            case 0 -> new WechatTimelineShareTarget(sharePlatformProvider);
            case 1 -> new WechatShareTarget(sharePlatformProvider);
            case 2 -> new QqFriendShareTarget(sharePlatformProvider);
            case 3 -> new QqShareTarget(sharePlatformProvider);
            default -> new SimpleAppCompatShareTarget(sharePlatformProvider);
        };
    }

    public static ShareContent.ShareInfoProvider wrapShareInfoProvider(ShareContent.ShareInfoProvider sharePlatformProvider, int shareType) {
        // Each loadShareInfo call asks the wrapped provider again, so it returns whatever that
        // provider gives at that moment, and that provider's exceptions pass through.
        return new AbstractShareInfoProvider() {
            @Override
            public ShareInfo loadShareInfo() throws Exception {
                return sharePlatformProvider.getShareInfo();
            }
        };
    }

    public static ShareContent.ShareInfoProvider fixedShareInfoProvider(ShareInfo shareInfo, int shareType) {
        // Returns the same ShareInfo instance on every call.
        return new AbstractShareInfoProvider() {
            @Override
            public ShareInfo loadShareInfo() {
                return shareInfo;
            }
        };
    }
}
