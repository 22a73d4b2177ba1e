/*
 * Shows a lecture's sale page and runs its purchase flow. onCreate builds buyUtils and the content
 * view model, then observes two values: the product description, which fills the sales list, and
 * the lecture, which renders the buy bar and wires the two buy buttons. A buy click first passes
 * through checkInstructorRedirect, then processPurchase, which checks the customer lookup and
 * picks group buy, free purchase or paid checkout. After a free purchase succeeds, or a result
 * with request code 111 and RESULT_OK arrives, handlePaidLecture either routes to the
 * assistant-teacher page and finishes, or reloads the sale.
 */
package com.vallenix.android.snke.sale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.advert.assistant.ShowCoursePopup;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.business.salecenter.data.Customer;
import com.vallenix.android.business.salecenter.data.CustomerRequest;
import com.vallenix.android.business.salecenter.data.ProductDescription;
import com.vallenix.android.business.sales_view.SalesElement;
import com.vallenix.android.business.sales_view.group.SalesGroupView;
import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.sale.detail.BuyUtils;
import com.vallenix.android.ke.sale.detail.LectureDetailViewModel;
import com.vallenix.android.ke.sale.detail.LectureSPUDetail;
import com.vallenix.android.ke.sale.detail.LectureUtils;
import com.vallenix.android.ke.utils.ActivityUtil;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.snke.databinding.SnSalesCenterActivityBinding;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collections;

import unnamed.CollectionUtils;
import unnamed.SalesElementListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CustomerApi;
import io.reactivex.Observable;
import unnamed.AssistantTeacherService;
import unnamed.StatusBarUtils;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import unnamed.RouteRequest;
import unnamed.EmptyObserver;

@Route(value = {"/sale/guide/center/shjn", "/shjn/lecture/detail/{lectureId}"}, priority = 1)
public class ShounaSaleCenterActivity extends BaseActivity {

    // Filled from the route's request parameters and passed to the view model's initialize in
    // onCreate.
    @RequestParam
    private int contentType;

    // Taken from the {lectureId} path segment of the second route or from a request parameter;
    // also given to the detail view model factory.
    @PathVariable
    @RequestParam
    private long lectureId;
    @ViewBinding
    public SnSalesCenterActivityBinding binding;

    // Created in onCreate and read by handlePaidLecture, so it is null before onCreate runs.
    public ShounaSaleContentViewModel contentViewModel;
    // Created in onCreate before any button is wired, so click handlers can rely on it being set.
    public BuyUtils buyUtils;

    // The dialog cannot be cancelled, so it closes only through a button: the negative button runs
    // refuseAction and the positive runs acceptAction. Both runnables are called without a null
    // check, so callers must pass both.
    public final void showConfirmDialog(String content, String refuseText, String acceptText,
                                   Runnable acceptAction, Runnable refuseAction) {
        new ConfirmDialog.Builder(ShounaSaleCenterActivity.this)
                .message(content)
                .setNegativeButton(refuseText)
                .positiveButton(acceptText)
                .cancelable(false).dialogManager(getDialogManager())
                .listener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onNegativeClick() {
                        refuseAction.run();
                    }

                    @Override
                    public void onPositiveClick() {
                        acceptAction.run();
                    }
                })
                .build().show();
    }

    // Runs action at once when the lecture has no instructor redirect. Otherwise it shows a
    // progress dialog and fetches the course popup; on failure the progress is dismissed and
    // action never runs. On success with isShow false, action runs. With isShow true, the user
    // chooses: accept opens the popup link instead of buying, refuse runs action.
    public final void checkInstructorRedirect(final LectureSPUDetail.LectureForSale sale, Runnable action) {
        if (!sale.isHasRedirectInstructor()) {
            action.run();
        } else {
            getDialogManager().showProgress(this, "");
            AssistantTeacherService.getInstance()
                    .getCoursePopup(sale.getCourseId(), sale.getId(), sale.getContentType(), 0)
                    .subscribe(new BaseRspObserver<ShowCoursePopup>(this) {

                        @Override
                        public void onFailed(int reason, Throwable cause) {
                            super.onFailed(reason, cause);
                            getDialogManager().dismissProgress();
                        }

                        @Override
                        public void onSuccess(@NonNull ShowCoursePopup showCoursePopup) {
                            getDialogManager().dismissProgress();
                            if (showCoursePopup.isShow()) {
                                showConfirmDialog(showCoursePopup.msg, showCoursePopup.refuseButton,
                                        showCoursePopup.acceptButton, () -> showRedirectPopup(showCoursePopup), () -> action.run());
                            } else {
                                action.run();
                            }
                        }

                        // Opens showCoursePopup.link through the router with this activity as
                        // context; the purchase action is not run on this path.
                        private void showRedirectPopup(ShowCoursePopup showCoursePopup) {
                            Router.getInstance()
                                    .open(ShounaSaleCenterActivity.this, showCoursePopup.link);
                        }
                    });
        }
    }

    // The customer lookup runs on the IO scheduler and its result is handled on the main thread,
    // because the branches below start UI work. With isJoinGroup true, group buy starts whatever
    // the price. Otherwise, for example, payPrice 0 with hasAddress false goes to buyFree, while
    // payPrice 0 with hasAddress true, or any nonzero price, goes to startPay.
    public final void processPurchase(LectureSPUDetail.LectureForSale lecture,
                                 BuyUtils buyUtils, boolean checkBuy, boolean isJoinGroup) {
        requestCustomer(lecture.getType(), lecture.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<BaseRsp<Customer>>() {
                    @Override
                    public void onNext(BaseRsp<Customer> baseRsp) {
                        super.onNext(baseRsp);
                        // buying goes on only when no customer service is assigned
                        if (baseRsp.getData() != null
                                && !CollectionUtils.isEmpty(baseRsp.getData().getCustomerServices())) {
                            return;
                        }
                        if (isJoinGroup) {
                            LectureUtils.startGroupBuy(ShounaSaleCenterActivity.this, lecture, "shjn");
                        } else {
                            if (lecture.getPayPrice() == 0 && !lecture.isHasAddress()) {
                                buyUtils.buyFree(lecture, this::onResult);
                            } else {
                                buyUtils.startPay(ShounaSaleCenterActivity.this, lecture, null, 0);
                            }
                        }
                    }

                    // Success goes to handlePaidLecture and failure shows a network error toast.
                    // True is returned in both cases.
                    private Boolean onResult(Boolean isSuccess) {
                        if (isSuccess) {
                            handlePaidLecture();
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort(R.string.network_error);
                        }
                        return true;
                    }
                });
    }

    // Builds the request from the lecture id, its type and an empty list. Schedulers are left to
    // the caller; processPurchase sets them.
    public Observable<BaseRsp<Customer>> requestCustomer(int type, long lectureId) {
        return CustomerApi.getInstance().getCustomer(CustomerRequest.create(lectureId, type, Collections.emptyList()));
    }

    // Passes isJoinGroup true, so this always ends in group buy once the customer check lets it
    // through.
    private void purchaseLectureWithRedirect(LectureSPUDetail.LectureForSale lecture) {
        processPurchase(lecture, buyUtils, true, true);
    }

    // Bound to the group-buy button. Click tracking is recorded right after the redirect check
    // starts, which may still be waiting on its network call.
    @SensorsDataInstrumented
    private void onBuyWithRedirectClick(final LectureSPUDetail.LectureForSale lecture, View view) {
        checkInstructorRedirect(lecture, () -> purchaseLectureWithRedirect(lecture));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void purchaseLecture(LectureSPUDetail.LectureForSale lecture) {
        processPurchase(lecture, buyUtils, true, false);
    }

    // Bound to the plain buy button. It follows the same redirect check as the group path but
    // calls processPurchase with isJoinGroup false.
    @SensorsDataInstrumented
    private void onBuyClick(final LectureSPUDetail.LectureForSale lecture, View view) {
        checkInstructorRedirect(lecture, () -> purchaseLecture(lecture));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // The instance is stored under the class name as its key, so repeated calls within this
    // activity return the same view model. The factory, which receives "shjn" and lectureId, is
    // used only when no instance exists yet.
    public final LectureDetailViewModel createDetailViewModel() {
        return new ViewModelProvider(this,
                new LectureDetailViewModel.LectureFactory("shjn", lectureId))
                .get(LectureDetailViewModel.class.getName(), LectureDetailViewModel.class);
    }

    // Runs each time the sale value changes. It wraps the single lecture as an SPU to render the
    // buy bar, then replaces both click listeners so they capture the newest lecture.
    private void bindLectureSale(LectureSPUDetail.LectureForSale lecture) {
        LectureSPUDetail spu = LectureSPUDetail.mockFromLecture(lecture);
        LectureUtils.renderBuyBar(binding.buyContainer, spu);

        binding.buy.setOnClickListener(v -> onBuyClick(lecture, v));
        binding.buyWithGroupon.setOnClickListener(v -> onBuyWithRedirectClick(lecture, v));
    }

    // Every listener method is empty, so clicks, shows, expands, selects and scrolls in the sales
    // list trigger nothing on this page.
    public final void bindProductDescription(ProductDescription productDescription) {
        SalesGroupView.bind(this, binding.recyclerView, binding.navBarContainer,
                "shjn", productDescription, new SalesElementListener() {
                    @Override
                    public void onElementClick(SalesElement saleElement) {

                    }

                    @Override
                    public void onElementShow(SalesElement saleElement) {

                    }

                    @Override
                    public void onElementExpand(SalesElement saleElement) {

                    }

                    @Override
                    public void onSelectShow() {

                    }

                    @Override
                    public void onSelectHide() {

                    }

                    @Override
                    public void onElementSelect(SalesElement saleElement) {

                    }

                    @Override
                    public void onElementScroll(SalesElement saleElement, int from, int to) {

                    }

                });
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Only request code 111 with RESULT_OK counts as a finished purchase. Every result is still
    // passed on to super.
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 111 && resultCode == RESULT_OK) {
            handlePaidLecture();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // If the sale is not loaded yet, or has no post-payment instructor redirect, the else branch
    // reloads the sale and hands the held sale value to buyUtils. Otherwise it broadcasts
    // "buy.success", opens the lecture detail, routes to the assistant-teacher add page with the
    // course, content type and content id, then finishes this activity.
    public void handlePaidLecture() {
        Lecture value = contentViewModel.getSale();
        if (value != null && value.hasRedirectInstructorAfterPaid()) {
            AppRuntime.getInstance().sendBroadcast("buy.success");
            ActivityUtil.openLectureDetail(this, "shjn", value);

            RouteRequest request =
                    new RouteRequest.Builder()
                            .path("/assistant_teacher/add")
                            .param("courseId", value.getCourseId())
                            .param("contentType", value.getContentType())
                            .param("contentId", value.getId())
                            .build();
            Router.getInstance().open(this, request);
            finish();
        } else {
            contentViewModel.loadSale();
            buyUtils.onPaySuccess(this, contentViewModel.getSaleLiveData().getValue());
        }
    }

    // contentType and lectureId must be filled before initialize, which starts the first load.
    // buyUtils and contentViewModel are both assigned before the observers can call
    // bindLectureSale or any click handler.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(getWindow());

        buyUtils = new BuyUtils("shjn", "home", createDetailViewModel(), 0);
        binding.navBarBack.setOnClickListener(this::onBackClick);
        contentViewModel = new ViewModelProvider(this).get(ShounaSaleContentViewModel.class);
        contentViewModel.initialize(contentType, lectureId);
        contentViewModel.getProductDescriptionLiveData().observe(this, this::bindProductDescription);
        contentViewModel.getSaleLiveData().observe(this, this::bindLectureSale);
    }

    @Override
    public String getPageId() {
        return "shouna.lecture.sell";
    }

}
