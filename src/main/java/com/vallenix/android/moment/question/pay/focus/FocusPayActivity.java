/*
 * Payment page for focus products, opened by the route below with a bizContext parameter. On
 * create it builds a view model that fetches the product list, and an observer hands each
 * delivered list to the pay presenter made in createPresenter. That presenter is bound to an order
 * model and an order pay handler. Entering the page logs a fixed statistics event, and a
 * successful payment sends an app-local broadcast so other screens can react.
 */
package com.vallenix.android.moment.question.pay.focus;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.module.pay.activity.base_new.BasePaySlideActivity;
import com.vallenix.android.module.pay.activity.base_new.OrderPayHandler;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.question.pay.MomentProductInfo;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import java.util.List;

import unnamed.ProductOrderViewModel;
import unnamed.PayDelegate;
import unnamed.StatisticsLogger;
import unnamed.ProductPayPresenter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.PayRequest;

@Route("/moment/focus/pay")
public class FocusPayActivity extends BasePaySlideActivity {
    @RequestParam
    private String bizContext;
    public FocusProductViewModel viewModel;
    public ProductOrderViewModel payModel;
    public ProductPayPresenter payPresenter;

    /**
     * Uses payPresenter, so createPresenter must have run before the first list is delivered. A
     * null list from a failed load is passed on unchanged.
     */
    private void updateProducts(List<MomentProductInfo> momentProductInfos) {
        payPresenter.setProducts(momentProductInfos);
    }


    @Override
    public int getLayoutId() {
        return R.layout.moment_pay_activity;
    }

    @Override
    public PayDelegate createPresenter(@NonNull PayRequest payRequest) {
        // Each call makes a new order model and presenter, and the same order model is passed to
        // both the presenter and the pay handler.
        payModel = new ProductOrderViewModel();
        payPresenter = new ProductPayPresenter();
        payPresenter.attach(contentStub);
        payPresenter.bind(payModel, this, new OrderPayHandler(this, keCourse, payRequest, payModel));
        return payPresenter;
    }

    @Override
    public void onPageEntered() {
        super.onPageEntered();
        StatisticsLogger.logEvent(30060035L);
    }

    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        LocalBroadcastManager.getInstance(this.getActivity()).sendBroadcast(new Intent("pay_focus_success"));
    }

    /**
     * The factory is only used when the provider has no view model for this activity yet, so a
     * recreated activity keeps its instance, but loadProducts still runs again on every call.
     */
    public final void initViewModel() {
        viewModel =
                new ViewModelProvider(
                        this,
                        new FocusProductViewModel.Factory(bizContext))
                        .get(FocusProductViewModel.class);
        viewModel.getProducts().observe(this, this::updateProducts);
        viewModel.loadProducts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }
}
