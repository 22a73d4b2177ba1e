/*
 * Builds analytics event properties from a user's membership state and sends e-book read and
 * morning-read listen events. The report methods need a resolved UserMemberState, so the run
 * methods first look one up through fetchMemberState. That method asks MemberRepository for all
 * states and hands the one matching the requested member type to a callback, which fills a Tracker
 * and tracks it. Nothing is reported when the fetch fails or when no state has the requested type.
 */
package com.vallenix.android.module.vip.utils;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.module.vip.article.data.ArticleListBean;
import com.vallenix.android.module.vip.ebook.data.EBookItemBean;
import com.vallenix.android.retrofit.observer.ApiObserver;

import java.util.Arrays;
import java.util.Collection;

import unnamed.StringUtils;
import unnamed.Tracker;
import unnamed.ValueCallback2;
import unnamed.MemberRepository;

public class VipEventUtils {

    /**
     * Returns a Tracker holding the state's type, a member or non-member label and its expiry
     * date. A null state yields an empty Tracker, so callers can still add their own properties.
     */
    public static Tracker buildVipProps(@Nullable UserMemberState state) {
        Tracker tracker = Tracker.create();
        if (state != null) {
            tracker.put("vip_type", state.getMemberType())
                    .put("vip_status", state.isMember() ? "会员" : "非会员")
                    .put("vip_enddate", state.getExpireTime());
        }
        return tracker;
    }

    public static Tracker buildVipRightsProps(String moduleName, @Nullable UserMemberState state) {
        Tracker tracker = buildVipProps(state);
        tracker.put("vip_rights_module", moduleName);
        return tracker;
    }

    /**
     * Read permission is picked in priority order: bought, then member-free, then limited-time
     * free, otherwise no permission. A book that is both paid for and free therefore reports as
     * bought. The event name is the currentPage argument.
     */
    public static void reportEbookRead(@Nullable Intent intent, EBookItemBean itemBean, boolean isMemberFree, String currentPage,
            @Nullable UserMemberState state) {
        Tracker tracker = buildVipRightsProps("电子书", state);
        tracker.withIntent(intent)
                .put("ebook_tag", itemBean.getTag().getTitle())
                .put("ebook_price", itemBean.getPayPrice())
                .put("ebook_title", itemBean.getTitle());
        String cat = itemBean.getCatTitle();
        // A category string such as "a,b" becomes the list ["a","b"]. An empty category leaves the
        // array null, and the ebook_type property is skipped.
        String[] catStrArray = StringUtils.isNotEmpty(cat) ? cat.split(",") : null;
        if (StringUtils.isNotEmpty(catStrArray)) {
            tracker.put("ebook_type", Arrays.asList(catStrArray));
        }
        tracker.put("ebook_read_permission", itemBean.isPaid() ? "已经购买" :
                isMemberFree ? "会员免费" :
                        itemBean.isFree() ? "限免阅读" : "无权阅读");
        tracker.track(currentPage);
    }

    /**
     * Sets the same vip properties as buildVipProps, but inline, so state must be non-null here.
     * The reading fields are added only when the article has a summary.
     */
    public static void reportMorningReadListen(String currentPage, ArticleListBean bean, UserMemberState state) {
        Tracker tracker = Tracker.create()
                .put("vip_type", state.getMemberType())
                .put("vip_status", state.isMember() ? "会员" : "非会员")
                .put("vip_enddate", state.getExpireTime())
                .put("vip_rights_module", "每日晨读")
                .put("current_page", currentPage);
        if (bean.getArticleSummary() != null) {
            tracker.put("reading_name", bean.getArticleSummary().getTitle())
                    .put("reading_id", bean.getArticleSummary().getId())
                    .put("reading_publish_time", bean.getArticleSummary().getUpdateTime());
        }
        tracker.track("fb_vip_morningread_listen");
    }

    public static void runForEbook(String page, int localMemberType, EBookItemBean itemBean, Intent intent, boolean isMemberFree) {
        fetchMemberState(localMemberType, s -> reportEbookRead(intent, itemBean, isMemberFree, page, s));
    }

    public static void runForMorningRead(ArticleListBean itemBean, String page) {
        fetchMemberState(itemBean.getLocalMemberType(), s -> reportMorningReadListen(page, itemBean, s));
    }

    /**
     * Only the first state whose type equals memberType reaches the callback, and only from
     * onSuccess. With no match, or on failure, the callback never runs.
     */
    public static void fetchMemberState(int memberType, ValueCallback2<UserMemberState> callback) {
        MemberRepository.getInstance().getMemberStates().subscribe(new ApiObserver<Collection<UserMemberState>>(){
            @Override
            public void onSuccess(Collection<UserMemberState> userMemberStates) {
                for (UserMemberState state : userMemberStates) {
                    if (state.getMemberType() == memberType) {
                        callback.accept(state);
                        break;
                    }
                }
            }
        });
    }
}
