/*
 * Membership purchase page opened through the /member/pay route. onCreate resolves the member
 * type, either from the request or by looking it up from tiCourse. It then loads the member config
 * and the sale products, and on success builds the product list, pay bar, coupon, channel,
 * benefits and FAQ views. Loading the config also starts the member-state request, which fills the
 * header and memberState. After that, back presses may show a coupon dialog or fetch a coupon
 * first. Each exit from that flow goes through superOnBackPressed, so the check does not run
 * twice.
 */
package com.vallenix.android.module.vip.pay.huabei;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.pay.data.Coupon;
import com.vallenix.android.business.vip.data.MemberInfo;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.business.vip.exception.MemberConfigNotFoundException;
import com.vallenix.android.module.pay.huabei.view.channel.PayChannelVerticalView;
import com.vallenix.android.module.pay.huabei.view.coupon.CouponView;
import com.vallenix.android.module.pay.huabei.view.paybtn.PayBar;
import com.vallenix.android.module.vip.R;
import com.vallenix.android.module.vip.data.MemberBenefit;
import com.vallenix.android.module.vip.data.MemberConfig;
import com.vallenix.android.module.vip.pay.MemberProductGroupInfo;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ui.responsive.recyclerview.RespGridLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MemberRepository;
import unnamed.StatisticsLogger;
import unnamed.CollectionUtils;
import unnamed.MemberApi;
import unnamed.HuabeiPayBinder;
import unnamed.CouponApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.GlobalParams;
import unnamed.StringUtils;
import unnamed.PayInfoBinder;
import unnamed.PayStarter;
import unnamed.StatLogger;
import io.reactivex.Observable;
import unnamed.ValueCallback2;
import unnamed.Tracker;
import unnamed.DensityUtils;
import unnamed.ViewHelper;
import unnamed.MemberProductListView;
import unnamed.CouponPresenter;
import unnamed.PayViewModel;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseSpacingItemDecoration;
import unnamed.StatusBarUtils;
import unnamed.JsonUtils;
import unnamed.RouteRequest;
import unnamed.MemberBenefitRouter;
import unnamed.ApiHosts;

/**
 * 用户购买页
 */
@Route("/member/pay")
public class PayActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.user_info_stub)
    public ViewGroup userInfoStub;

    @BindView(R.id.product_stub)
    public ViewGroup productStub;

    @BindView(R.id.pay_bar)
    public PayBar payBar;

    @BindView(R.id.pay_channel_view)
    public PayChannelVerticalView payChannelView;

    @BindView(R.id.coupon_view)
    public CouponView couponView;

    @BindView(R.id.member_benefits_container)
    public View memberBenefitsContainer;

    @BindView(R.id.benefits_name)
    public TextView benefitsName;

    @BindView(R.id.benefits_recycler_view)
    public RecyclerView benefitsRecyclerView;

    @BindView(R.id.show_more_rights)
    public TextView showMoreRights;

    @BindView(R.id.faq_container)
    public View faqContainer;

    @RequestParam()
    @Nullable
    public String tiCourse;

    @RequestParam()
    public String keCourse = "gwy";

    @RequestParam(alternate = "fb_source")
    @Nullable
    private String source;

    @RequestParam()
    private int memberType;

    @RequestParam
    private int sourceType;

    /**
     * Created in onCreate before the load chain is subscribed, because fetchSaleProduct passes it
     * to loadMemberState.
     */
    public UserHeadView userHeadView;

    public PayViewModel payViewModel;

    /**
     * Set inside fetchSaleProduct before the product request starts, so setupViews and onPayClick
     * can read it once products arrive. It stays null if the config request fails.
     */
    public MemberConfig memberConfig;
    public BenefitAdapter benefitAdapter;
    /**
     * Null until the member-state request succeeds. handleBackPressed does not intercept while it
     * is null.
     */
    public UserMemberState memberState;

    /**
     * Created in setupViews, so it is null until the products load. handleBackPressed then treats
     * this as no coupon selected.
     */
    public CouponPresenter couponPayHelper;

    /**
     * Result of the member-coupon request made on back press, stored even when null. It is
     * compared by couponId with the presenter's coupon.
     */
    public Coupon coupon;

    /**
     * Close callback handed to ContinueCouponPayDialog. It leaves through superOnBackPressed, so
     * handleBackPressed cannot reopen the dialog.
     */
    public Runnable exitAction = this::onExitAction;

    // 是否获取过优惠券
    public boolean couponFetched;

    /**
     * Maps a member type to the prefix used in the FAQ URL. For example, 2 gives "xingce", while 0
     * or any unlisted type gives an empty string.
     */
    public static String getTikuPrefix(int memberType) {
        String prefix;
        switch (memberType) {
            case 1:
                prefix = "shenlun";
                break;
            case 2:
                prefix = "xingce";
                break;
            case 4:
                prefix = "sydw";
                break;
            case 5:
                prefix = "gwyms";
                break;
            case 6:
                prefix = "jsjdj0";
                break;
            case 7:
                prefix = "jszg";
                break;
            case 8:
                prefix = "jszp";
                break;
            case 11:
                prefix = "syzc";
                break;
            case 12:
                prefix = "linxuan";
                break;
            case 13:
                prefix = "zhyynl";
                break;
            case 14:
                prefix = "gazj";
                break;
            case 15:
                prefix = "ylzp";
                break;
            default:
                prefix = "";
        }
        return prefix;
    }

    private void onExitAction() {
        exitFromAction(this);
    }

    public static void exitFromAction(PayActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * Used as the loadMemberState callback, so this page view is tracked only after the member
     * state arrives.
     */
    private void trackVipStatus(UserMemberState s) {
        Tracker.create().withIntent(getIntent()).put("vip_type", memberType)
                .put("vip_status", s.isMember() ? "会员" : "非会员")
                .track("fb_vipsale_pageview");
    }

    /**
     * Returns true when a dialog or the asynchronous coupon request has taken over the back press,
     * and false to let the normal back behaviour run.
     */
    public final boolean handleBackPressed() {
        // memberType stays 0 until saveMemberType stores the type looked up from tiCourse.
        if (memberType == 0) {
            return false;
        }
        // 没加载完成，不做拦截
        if (memberState == null) {
            return false;
        }

        // 没购买过会员，会显示有没有优惠券弹窗
        boolean showTipDialog = false;
        if (!memberState.isHasBeenMember()
                && !memberState.isMember()) {
            showTipDialog = true;
        }

        // Coupon currently held by the coupon presenter, if the presenter exists yet.
        boolean hasCoupon = couponPayHelper != null &&
                couponPayHelper.getCoupon() != null;

        // True when the presenter holds the same couponId as the coupon fetched on an earlier back
        // press.
        boolean finishedPayCoupon = hasCoupon &&
                this.coupon != null &&
                StringUtils.isEqual(couponPayHelper.getCoupon().couponId, coupon.couponId);

        // A selected coupon other than the fetched one gets the non-gift dialog. This check runs
        // before the membership test, so it applies to members too.
        if (hasCoupon && !finishedPayCoupon) {
            new ContinueCouponPayDialog(this, false, couponPayHelper.getCoupon(),
                    exitAction)
                    .show();
            return true;
        }

        if (showTipDialog) {
            if (coupon != null) {
                // Only status 0 shows the gift dialog. Any other status leaves the page at once.
                if (coupon.getStatus() == 0) {
                    new ContinueCouponPayDialog(this, true, coupon,
                            exitAction)
                            .show();
                } else {
                    exitFromCouponDialog(this);
                }
            } else {
                // An earlier request already came back, and the coupon field is still null here,
                // so the page is left without asking again.
                if (couponFetched) {
                    exitWithoutCoupon(this);
                } else {
                    // The progress indicator stays up until the request returns. Both onSuccess
                    // and onFailed dismiss it before deciding.
                    getDialogManager().showProgress(this, "");
                    CouponApi.getInstance()
                            .getMemberCoupon(memberType)
                            .subscribe(new ApiObserverNew<BaseRsp<Coupon>>(this) {
                                @Override
                                public void onSuccess(BaseRsp<Coupon> rsp) {
                                    PayActivity.this.getDialogManager().dismissProgress();
                                    // Stored and marked fetched even when the data is null, so the
                                    // next back press skips the request and follows the stored
                                    // result.
                                    PayActivity.setCoupon(PayActivity.this, rsp.getData());
                                    PayActivity.setCouponFetched(PayActivity.this, true);
                                    Coupon coupon = rsp.getData();
                                    if (coupon != null &&
                                            coupon.getStatus() == 0) {
                                        // Hands the coupon to the view model before the dialog
                                        // opens, so it is already set if the user picks buy and
                                        // stays on the page.
                                        PayActivity.this.payViewModel.setDiscountCoupon(coupon);
                                        new ContinueCouponPayDialog(PayActivity.this, true,
                                                coupon, PayActivity.getExitAction(PayActivity.this))
                                                .show();
                                    } else {
                                        // No coupon, or a status other than 0, leaves the page.
                                        exitAfterCouponFailure(PayActivity.this);
                                    }
                                }

                                @Override
                                public void onFailed(Throwable e) {
                                    PayActivity.this.getDialogManager().dismissProgress();
                                    exitAfterCouponError(PayActivity.this);
                                }
                            });
                }
            }
            // Consumed in every branch of this case, including the ones that exit, because those
            // exits call superOnBackPressed themselves.
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        if (handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * These four exits, like exitFromAction, all do the same superOnBackPressed.
     */
    public static void exitAfterCouponError(PayActivity activity) {
        activity.superOnBackPressed();
    }

    public static void exitAfterCouponFailure(PayActivity activity) {
        activity.superOnBackPressed();
    }

    public static void exitWithoutCoupon(PayActivity activity) {
        activity.superOnBackPressed();
    }

    public static void exitFromCouponDialog(PayActivity activity) {
        activity.superOnBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.vip_pay_activity;
    }


    @Override
    public void setupStatusBar() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setStatusBarColor(getWindow(), android.R.color.transparent);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With neither a member type nor a tiCourse there is nothing to load, so the page closes
        // right away.
        if (memberType == 0 && StringUtils.isEmpty(tiCourse)) {
            ToastUtils.showShort(R.string.illegal_call);
            finish();
            return;
        }

        Observable<Integer> tikuMemberTypePre;
        if (memberType != 0) {
            tikuMemberTypePre = Observable.just(memberType);
            GlobalParams.put("member_type", memberType);
        } else {
            // Looks up the type by tiCourse. saveMemberType writes it to memberType and
            // GlobalParams, which loadMemberState, trackEvent and the FAQ link read later.
            tikuMemberTypePre = MemberRepository.getInstance()
                    .getMemberInfoByPrefix(tiCourse)
                    .map(this::saveMemberType);
        }

        // fetchMemberProducts actually requests the member config. extractMemberConfig turns an
        // unsuccessful response into an exception that reaches onError.
        Observable<MemberConfig> memberConfigObservable = tikuMemberTypePre
                .flatMap(PayActivity::fetchMemberProducts)
                .map(PayActivity::extractMemberConfig);

        payViewModel = new androidx.lifecycle.ViewModelProvider(this)
                .get(PayViewModel.class);
        userHeadView = createUserHeadView(this);
        new UserHeadView.UserHeadRender(this).attach(userInfoStub, userHeadView);

        // Dismissed by both onSuccess and onError of the chain below.
        getDialogManager().showProgress(this, "");
        // fetchSaleProduct runs on the io scheduler, where it sets memberConfig and starts the
        // member-state request. Results come back on the main thread.
        memberConfigObservable
                .flatMap(this::fetchSaleProduct)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseRsp<List<MemberProductGroupInfo>>>(this) {
                    @Override
                    public void onSuccess(@NonNull BaseRsp<List<MemberProductGroupInfo>> rsp) {
                        PayActivity.this.getDialogManager().dismissProgress();
                        // A response marked unsuccessful only shows the load-failure toast and
                        // leaves the page without product views.
                        if (rsp.isSuccess()) {
                            showProducts(PayActivity.this, rsp.getData());
                        } else {
                            showLoadError(PayActivity.this);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        PayActivity.this.getDialogManager().dismissProgress();
                        Throwable cause = e;
                        // A missing member config opens the rights page with an empty transition
                        // and closes this page instead of showing an error.
                        if (cause instanceof MemberConfigNotFoundException) {
                            RouteRequest request = new RouteRequest.Builder()
                                    .uri("/member/rights")
                                    .transition(R.anim.pay_anim_empty, R.anim.pay_anim_empty)
                                    .build();
                            Router.getInstance().open(PayActivity.getBaseActivity(PayActivity.this), request);
                            PayActivity.this.finish();
                        } else {
                            showLoadError(PayActivity.this);
                        }
                    }
                });

        StatisticsLogger.logEvent(10012909L, "member_type", memberType);
        trackEvent("30001");
    }

    /**
     * First serializes fb_source and member_type into the JSON params string. It then clears the
     * same map and reuses it for ts, page_id and event_id, so the two groups are sent separately.
     * For example, memberType 2 with behavior "30001" gives page_id "vippay_2"; onCreate logs
     * 30001 and onDestroy logs 30002.
     */
    public final void trackEvent(String behavior) {
        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("fb_source", source);
        commonParams.put("member_type", String.valueOf(memberType));
        String params = JsonUtils.toJson(commonParams);
        commonParams.clear();
        commonParams.put("ts", System.currentTimeMillis() + "");
        commonParams.put("page_id", String.format("vippay_%s", memberType));
        commonParams.put("event_id", behavior);
        StatLogger.getInstance().log("", commonParams, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        trackEvent("30002");
    }

    /**
     * Requires memberConfig, which fetchSaleProduct has set by the time the products arrive.
     * Creating couponPayHelper here is what enables the coupon checks in handleBackPressed and
     * onActivityResult.
     */
    public final void setupViews(List<MemberProductGroupInfo> productGroupInfoList) {
        titleBar.setTitle(String.format("%s会员", memberConfig.getTitle()));
        HuabeiPayBinder mHuabeiPayBinder = new HuabeiPayBinder(this, payViewModel, payBar);
        mHuabeiPayBinder.setPayClickListener(this::onPayClick);

        MemberProductListView m = new MemberProductListView(this, payViewModel);
        m.attachTo(this, productStub);
        m.updateProductGroups(productGroupInfoList);

        couponPayHelper = new CouponPresenter(this, keCourse, payViewModel, couponView);
        new PayInfoBinder(this, payViewModel, payChannelView);

        setupBenefits(memberConfig.getTitle(), memberConfig.getMemberBenefits());

        setupFaq();
    }

    public final void setupBenefits(String title, List<MemberBenefit> memberBenefits) {
        // An empty benefit list hides the whole section.
        if (StringUtils.isEmpty(memberBenefits)) {
            memberBenefitsContainer.setVisibility(View.GONE);
        } else {
            benefitsName.setText(String.format("%s会员专享特权", title));
            // The adapter and the spacing decoration are added only once, so repeated calls do not
            // stack them. The layout manager is replaced each time.
            if (benefitAdapter == null) {
                benefitAdapter = new BenefitAdapter(
                        memberConfig.getMemberType(), memberConfig.getAggregateBenefitUrl(), new ArrayList<>());
                benefitsRecyclerView.setAdapter(benefitAdapter);
            }
            benefitsRecyclerView.setLayoutManager(new RespGridLayoutManager(this,
                    R.integer.vip_pay_benefit_span));
            if (benefitsRecyclerView.getItemDecorationCount() == 0) {
                benefitsRecyclerView.addItemDecoration(new BaseSpacingItemDecoration.Builder(getResources())
                        .setHorizontalSpace(DensityUtils.dpToPx(1.5F))
                        .setLeft(DensityUtils.dpToPx(12.0F))
                        .setRight(DensityUtils.dpToPx(12.0F))
                        .build());
            }
            updateBenefits(memberBenefits);
            // Re-applies the collapse rule after a configuration change, when the span resource
            // may differ. Each call of setupBenefits registers one more listener.
            addConfigurationChangeListener(
                    configuration -> refreshBenefits(memberBenefits, configuration));
            memberBenefitsContainer.setVisibility(View.VISIBLE);
        }
    }

    private void refreshBenefits(List<MemberBenefit> memberBenefits, Configuration configuration) {
        updateBenefits(memberBenefits);
    }

    /**
     * Once showMoreRights is hidden the list is final, and later calls, including those from
     * configuration changes, return without changes. Otherwise a list of at most spanCount items
     * is shown whole, and a longer one shows only its first spanCount items plus the button. For
     * example, with span 4, six benefits show four with 51dp bottom padding, while three benefits
     * show all three with 20dp and hide the button.
     */
    public final void updateBenefits(List<MemberBenefit> memberBenefits) {
        if (showMoreRights.getVisibility() == View.GONE) {
            return;
        }
        if (benefitAdapter != null) {
            int spanCount = getResources().getInteger(R.integer.vip_pay_benefit_span);
            if (CollectionUtils.isEmpty(memberBenefits) || memberBenefits.size() <= spanCount) {
                benefitAdapter.setBenefits(memberBenefits);
                showMoreRights.setVisibility(View.GONE);
                setBenefitsPadding(1);
            } else {
                benefitAdapter.setBenefits(memberBenefits.subList(0, spanCount));
                setBenefitsPadding(3);
                showMoreRights.setOnClickListener(v -> onMoreRightsClick(memberBenefits, v));
            }
        }
    }

    public final void setBenefitsPadding(int line) {
        int bottomPadding;
        if (line == 3) {
            bottomPadding = DensityUtils.dpToPx(51.0F);
        } else {
            bottomPadding = DensityUtils.dpToPx(20.0F);
        }
        benefitsRecyclerView.setPadding(benefitsRecyclerView.getPaddingLeft(),
                benefitsRecyclerView.getPaddingTop(),
                benefitsRecyclerView.getPaddingRight(), bottomPadding);
    }

    @SensorsDataInstrumented
    private void onMoreRightsClick(List<MemberBenefit> memberBenefits, View view) {
        benefitAdapter.setBenefits(memberBenefits);
        showMoreRights.setVisibility(View.GONE);
        setBenefitsPadding(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void setupFaq() {
        faqContainer.setOnClickListener(this::onFaqClick);

    }

    @SensorsDataInstrumented
    private void onFaqClick(View view) {
        openFaq(getActivity(), memberType);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Side effect inside the Rx map: the page's memberType and the global member_type are updated
     * before the config request runs.
     */
    private Integer saveMemberType(MemberInfo memberInfo) throws Exception {
        memberType = memberInfo.getMemberType();
        GlobalParams.put("member_type", memberType);
        return memberType;
    }

    /**
     * Builds the FAQ address from the www host and getTikuPrefix. A type without a prefix yields
     * an empty tiku_prefix value.
     */
    public static void openFaq(Context context, int memberType) {
        String url = String.format("%s/vallenix-qa-center/index.html?type=member&tiku_prefix=%s",
                ApiHosts.wwwHost,
                getTikuPrefix(memberType)
        );
        RouteRequest request = new RouteRequest.Builder()
                .uri("/browser")
                .param("title", "常见问题")
                .param("url", url)
                .build();
        Router.getInstance().open(context, request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // couponPayHelper is null until the products load, so earlier results are only passed to
        // super.
        if (couponPayHelper != null) {
            couponPayHelper.handleCouponResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // memberState and memberConfig may still be null here, in which case the user type and the
        // title are logged as empty strings.
        StatisticsLogger.logEvent(10012704L,
                "user_type", PayActivity.getUserType(memberState), "member_type",
                memberConfig != null ? memberConfig.getTitle() : "");
    }

    public UserHeadView createUserHeadView(Context context) {
        return new UserHeadView(context);
    }

    @SensorsDataInstrumented
    private void onPayClick(View v) {
        // memberConfig and memberState are read here, so this relies on the pay bar existing only
        // after setupViews. finishIfPaid closes the page when PayStarter reports status 1.
        new PayStarter()
                .startPay(this, payViewModel, payChannelView.getPayChannel(), keCourse, source,
                        memberConfig.getTitle(),
                        MemberRepository.getInstance().getMemberInfo(memberState), this::finishIfPaid);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void finishIfPaid(Integer payStatus) {
        if (payStatus == 1) {
            finish();
        }
    }

    @Override
    public String getPageId() {
        return "vip.pay";
    }

    /**
     * Called from the Rx chain on the io scheduler. It stores the config, starts the member-state
     * request in parallel, and returns the product request for the config's sale center id and
     * sourceType.
     */
    private Observable fetchSaleProduct(MemberConfig memberConfig) throws Exception {
        this.memberConfig = memberConfig;
        // 设置会员状态
        loadMemberState(userHeadView, memberConfig, this::trackVipStatus);
        return MemberApi.Companion.createApi().getMemberProducts(memberConfig.getMemberSaleCenterId(), sourceType);
    }

    /**
     * Static accessors used by the anonymous observers in handleBackPressed and loadMemberState.
     */
    public static UserMemberState setMemberState(PayActivity activity, UserMemberState state) {
        return activity.memberState = state;
    }

    public static UserMemberState getMemberState(PayActivity activity) {
        return activity.memberState;
    }

    public static BaseActivity getBaseActivity(PayActivity activity) {
        return activity.getActivity();
    }

    public static Runnable getExitAction(PayActivity activity) {
        return activity.exitAction;
    }

    public static boolean setCouponFetched(PayActivity activity, boolean fetched) {
        return activity.couponFetched = fetched;
    }

    public static Coupon setCoupon(PayActivity activity, Coupon coupon) {
        return activity.coupon = coupon;
    }

    /**
     * Does nothing when the config is null. If memberType is still 0 the state is fetched by
     * tiCourse, otherwise by type. Either way the header is rendered, memberState is stored, which
     * turns on the back-press checks, and then callback receives the state.
     */
    public final void loadMemberState(UserHeadView userHeadView,
                                      MemberConfig memberConfig,
                                      ValueCallback2<UserMemberState> callback) {
        if (memberConfig == null) {
            return;
        }
        if (memberType == 0) {
            MemberRepository.getInstance().fetchUserMemberState(tiCourse)
                    .subscribe(new ApiObserverNew<UserMemberState>(this) {
                        @Override
                        public void onSuccess(UserMemberState rsp) {
                            userHeadView.render(rsp, memberConfig);
                            PayActivity.setMemberState(PayActivity.this, rsp);
                            if (callback != null) {
                                callback.accept(PayActivity.getMemberState(PayActivity.this));
                            }
                        }
                    });
        } else {
            MemberRepository.getInstance().getMemberState(memberType)
                    .subscribe(new ApiObserverNew<UserMemberState>(this) {
                        @Override
                        public void onSuccess(UserMemberState rsp) {
                            userHeadView.render(rsp, memberConfig);
                            PayActivity.setMemberState(PayActivity.this, rsp);
                            if (callback != null) {
                                callback.accept(PayActivity.getMemberState(PayActivity.this));
                            }
                        }
                    });
        }
    }

    /**
     * Grid adapter for benefit entries, where a null list counts as empty.
     */
    public static class BenefitAdapter extends RecyclerView.Adapter {

        public List<MemberBenefit> benefits;

        public int memberType;

        @Nullable
        public String aggregateUrl;

        public BenefitAdapter(int memberType, @Nullable String aggregateUrl, List<MemberBenefit> benefits) {
            this.memberType = memberType;
            this.aggregateUrl = aggregateUrl;
            this.benefits = benefits;
        }

        /**
         * Replaces the list reference and redraws every item. The sub-list passed by
         * updateBenefits is kept as given.
         */
        public void setBenefits(List<MemberBenefit> benefits) {
            this.benefits = benefits;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (benefits == null) {
                return 0;
            } else {
                return benefits.size();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.vip_rights_item, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MemberBenefit memberBenefit = benefits.get(position);
            new ViewHelper(holder.itemView)
                    .setText(R.id.name, memberBenefit.getTitle())
                    .setImage(R.id.icon, memberBenefit.getBannerImage());
            // The click opens the aggregate benefit page at aggregateUrl plus "/" plus the bind
            // position, so the third item opens aggregateUrl/2. Without an aggregateUrl only the
            // click is tracked.
            holder.itemView.setOnClickListener(v -> {
                if (aggregateUrl != null) {
                    String uri = aggregateUrl.concat("/").concat(String.valueOf(position));

                    MemberBenefitRouter.open(v.getContext(), memberType, uri, false, true,
                            false, true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public static void showProducts(PayActivity activity, List<MemberProductGroupInfo> memberProductGroupInfoList) {
        activity.setupViews(memberProductGroupInfoList);
    }

    public static void showLoadError(PayActivity activity) {
        activity.showLoadFailToast();
    }

    public final void showLoadFailToast() {
        ToastUtils.showShort(R.string.load_data_fail);
    }

    /**
     * An unsuccessful response becomes an Exception carrying the server message. In onCreate's
     * chain that ends in onError and the load-failure toast.
     */
    public static MemberConfig extractMemberConfig(BaseRsp<MemberConfig> rsp) throws Exception {
        if (rsp.isSuccess()) {
            return rsp.getData();
        } else {
            throw new Exception(rsp.getMsg());
        }
    }

    /**
     * Despite the name, this requests the member config for the resolved type.
     */
    public static Observable<BaseRsp<MemberConfig>> fetchMemberProducts(Integer memberType) throws Exception {
        return MemberApi.Companion.createApi().getMemberConfig(memberType);
    }

    /**
     * Null state, before the member-state request succeeds, gives an empty string.
     */
    public static String getUserType(UserMemberState memberState) {
        if (memberState != null) {
            return MemberRepository.getInstance().getMemberStatusText(memberState);
        }
        return "";
    }

    // Leaves the page without running the coupon check in onBackPressed
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
