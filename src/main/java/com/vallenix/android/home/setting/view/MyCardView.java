/*
 * Binds the profile page's membership card, which shows one of two view groups: a single
 * membership block, or a membership block beside an assistant block. onBindViewHolder first hands
 * the period-episode data to the holder, then picks the group from the assist status and wires its
 * marquees and click handlers. Banner marquees are built from the member entry's banner list, and
 * a click on one maps the marquee's current index back to a banner and opens the member-rights
 * route with that banner's type. A click on the membership block also calls trackMemberState,
 * which asks the repository for member states and logs an event for users who have never been a
 * member.
 */
package com.vallenix.android.home.setting.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.home.setting.data.MyCardData;
import com.vallenix.android.module.vip.rights.data.MemberEntryBanner;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.setting.R;
import com.vallenix.android.tracker.view.ViewTracker;
import com.vallenix.android.ui.VerticalMarqueeTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collection;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import unnamed.DensityUtils;
import com.drakeet.multitype.ItemViewBinder;
import unnamed.MemberRepository;
import unnamed.MyCardViewHolder;
import unnamed.RouteRequest;
import unnamed.Router;
import io.reactivex.Observable;
import unnamed.StatisticsLogger;
import unnamed.StringUtils;

public class MyCardView extends ItemViewBinder<MyCardData, MyCardViewHolder> {

    /**
     * Passed into every view holder created here.
     */
    public final LifecycleOwner lifecycleOwner;

    public MyCardView(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    public MyCardViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new MyCardViewHolder(viewGroup, lifecycleOwner, R.layout.profile_my_card_item);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCardViewHolder vh,
                  @NonNull MyCardData data) {
        // Runs before the branch, so period episodes are bound in both layouts.
        vh.bindPeriodEpisodes(data.getPeriodEpisodesWrapper());

        if (data.getUserAssistStatus() == null || !data.getUserAssistStatus().isShow()) { // 纯单独 vip 信息
            bindSingleVip(vh, data);
        } else {
            bindVipAndInstructor(vh, data);
        }
    }

    /**
     * Shows the single_vip group, hides the combined one and gives the episode card a 65 dp top
     * margin, against 15 dp in bindVipAndInstructor.
     */
    public void bindSingleVip(RecyclerView.ViewHolder vh, MyCardData data) {
        vh.itemView.findViewById(R.id.single_vip).setVisibility(View.VISIBLE);
        vh.itemView.findViewById(R.id.vip_and_instructor).setVisibility(View.GONE);
        ((ViewGroup.MarginLayoutParams) vh.itemView.findViewById(R.id.card_my_episode_today).getLayoutParams()).topMargin = DensityUtils.dp2px(65.0F);

        vh.itemView.findViewById(R.id.single_vip).setOnClickListener(v -> onSingleVipClick(vh, v));

        // With no entry or no banners the method stops here, leaving the news_old marquee and its
        // click listener as they were; so banners is never empty inside the listener set below.
        if (data.getUserMemberEntry() == null || StringUtils.isEmpty(data.getUserMemberEntry().getBanners())) {
            return;
        }

        final List<MemberEntryBanner> banners = data.getUserMemberEntry().getBanners();
        // fromIterable has no scheduler here, so mapping runs on the calling thread and
        // blockingGet returns at once with one bullet title per banner, in banner order.
        final List<String> marqueeList = Observable.fromIterable(banners).map(MyCardView::bulletTitle).toList().blockingGet();

        VerticalMarqueeTextView textView = vh.itemView.findViewById(R.id.news_old);
        textView.setTexts(marqueeList, false);

        // The marquee's index is read at click time, not at bind time, so the banner matches the
        // text currently scrolling.
        textView.setOnClickListener(v -> onSingleBannerClick(textView, banners, v));
    }

    /**
     * Only reached when the assist status is non-null and shown, which is why its fields are read
     * below without a null check.
     */
    public final void bindVipAndInstructor(RecyclerView.ViewHolder vh, MyCardData data){
        vh.itemView.findViewById(R.id.vip_and_instructor).setVisibility(View.VISIBLE);
        vh.itemView.findViewById(R.id.single_vip).setVisibility(View.GONE);
        ((ViewGroup.MarginLayoutParams) vh.itemView.findViewById(R.id.card_my_episode_today).getLayoutParams()).topMargin = DensityUtils.dp2px(15.0F);

        vh.itemView.findViewById(R.id.vip_part).setOnClickListener(v -> onVipPartClick(vh, v));

        if (data.getUserMemberEntry() != null && !StringUtils.isEmpty(data.getUserMemberEntry().getBanners())) {
            final List<MemberEntryBanner> banners = data.getUserMemberEntry().getBanners();
            final List<String> marqueeList = Observable.fromIterable(banners).map(MyCardView::arrowTitle).toList().blockingGet();

            VerticalMarqueeTextView textView = vh.itemView.findViewById(R.id.vip_news);
            textView.setTexts(marqueeList, 300L, 3300L, false);

            textView.setOnClickListener(v -> onVipBannerClick(textView, banners, v));
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift with
        // bind status.
        if (data.getUserAssistStatus().isBindStatus()) {
            vh.itemView.findViewById(R.id.instructor_assist_icon).setVisibility(View.VISIBLE);
        } else {
            vh.itemView.findViewById(R.id.instructor_assist_icon).setVisibility(View.INVISIBLE);
        }

        // An empty message list leaves instructor_news as it was; each message gets the same
        // trailing arrow as the banner titles.
        if (!StringUtils.isEmpty(data.getUserAssistStatus().getMsgList())) {
            List<String> marqueeList = Observable.fromIterable(data.getUserAssistStatus().getMsgList()).map(MyCardView::appendArrow).toList().blockingGet();
            ((VerticalMarqueeTextView) vh.itemView.findViewById(R.id.instructor_news)).setTexts(marqueeList, 300L, 3300L, false);
        }

        vh.itemView.findViewById(R.id.instructor_part).setOnClickListener(v -> onInstructorClick(data, v));
    }

    /**
     * Opens the member rights page with wayType 1, runs the member-state check and logs the click;
     * onVipPartClick does the same but tracks vip_part instead of single_vip.
     */
    @SensorsDataInstrumented
    private void onSingleVipClick(RecyclerView.ViewHolder vh, View v) {
        Router.getInstance().open(v.getContext(), new RouteRequest.Builder().path("/member/rights")
                .addParam("pageTitle", "我的会员").addParam("fb_source", "member_enter_0")
                .addParam("wayType", 1)
                .build());


        // Returns at once; the member-state event, if any, is logged later when the repository
        // answers.
        trackMemberState();

        StatisticsLogger.logEvent(40011500L);
        ViewTracker.getInstance().track(vh.itemView.findViewById(R.id.single_vip), "myhome.vip");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onVipPartClick(RecyclerView.ViewHolder vh, View v) {
        Router.getInstance().open(v.getContext(), new RouteRequest.Builder().path("/member/rights")
                .addParam("pageTitle", "我的会员").addParam("fb_source", "member_enter_0")
                .addParam("wayType", 1)
                .build());

        trackMemberState();

        StatisticsLogger.logEvent(40011500L);
        ViewTracker.getInstance().track(vh.itemView.findViewById(R.id.vip_part), "myhome.vip");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Uses the assist status link when present and falls back to the assistant page route with
     * channel 116 when it is empty.
     */
    @SensorsDataInstrumented
    public static void onInstructorClick(MyCardData data, View v) {
        String url = data.getUserAssistStatus().link;
        Router.getInstance().open(v.getContext(), StringUtils.isEmpty(url) ? "/assistant/mine?channel=116" : url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Maps the marquee's current index to the banner one place before it, wrapping; adding size
     * before subtracting keeps the value non-negative. With 3 banners, index 0 gives banner 2,
     * index 1 gives banner 0 and index 2 gives banner 1. The banner's member type goes into both
     * memberType and the fb_source suffix.
     */
    @SensorsDataInstrumented
    public static void onVipBannerClick(VerticalMarqueeTextView textView, List<MemberEntryBanner> banners, View v) {
        final MemberEntryBanner banner = banners.get((textView.getCurrentIndex() + banners.size() - 1) % banners.size());
        Router.getInstance().open(v.getContext(), new RouteRequest.Builder().path("/member/rights")
                .addParam("memberType", banner.getMemberType())
                .addParam("fb_source", "member_enter_" + banner.getMemberType())
                .addParam("memberRight", banner.getMemberModuleType())
                .build());
        StatisticsLogger.logEvent(40011501L);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Banner title with a trailing arrow, used for the combined layout's membership marquee.
     */
    public static String arrowTitle(MemberEntryBanner banner) throws Exception {
        return banner.getTitle() + " >";
    }

    public static String appendArrow(String banner) throws Exception {
        return banner + " >";
    }

    /**
     * Same index mapping, route and event as onVipBannerClick, for the single layout's marquee.
     */
    @SensorsDataInstrumented
    public static void onSingleBannerClick(VerticalMarqueeTextView textView, List<MemberEntryBanner> banners, View v) {
        final MemberEntryBanner banner = banners.get((textView.getCurrentIndex() + banners.size() - 1) % banners.size());
        Router.getInstance().open(v.getContext(), new RouteRequest.Builder().path("/member/rights")
                .addParam("memberType", banner.getMemberType())
                .addParam("fb_source", "member_enter_" + banner.getMemberType())
                .addParam("memberRight", banner.getMemberModuleType())
                .build());
        StatisticsLogger.logEvent(40011501L);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Banner title with a leading bullet, used for the single layout's marquee.
     */
    public static String bulletTitle(MemberEntryBanner banner) throws Exception {
        return "• " + banner.getTitle();
    }

    /**
     * Logs 10012907 only when the repository returns a non-empty collection in which the user is
     * neither a current nor a past member; a null or empty result logs nothing here.
     */
    public void trackMemberState() {
        MemberRepository.getInstance().getMemberStates().subscribe(new ApiObserverNew<Collection<UserMemberState>>() {
            @Override
            public void onSuccess(Collection<UserMemberState> memberStates) {
                if (memberStates != null && memberStates.size() > 0) {
                    if (!MemberRepository.getInstance().anyMember(memberStates) && !MemberRepository.getInstance().hasBeenMember(memberStates)) {
                        StatisticsLogger.logEvent(10012907L, "way", "我的会员");
                    }
                }
            }
        });
    }
}
