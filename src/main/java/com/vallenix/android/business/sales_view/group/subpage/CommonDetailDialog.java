/*
 * Loads a sale element group by id while a progress dialog shows, then opens a dialog with the
 * group's title and its elements in a list. Nothing happens unless the context resolves to an
 * FbActivity, whose dialog manager runs both the progress indicator and the dialog. The progress
 * indicator is dismissed on both failure and success, and the detail dialog is built only on
 * success, from the response data.
 */
package com.vallenix.android.business.sales_view.group.subpage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.business.pay.R;
import com.vallenix.android.business.salecenter.data.ProductDescription;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import androidx.lifecycle.LifecycleOwner;
import unnamed.ActivityFinder;
import unnamed.SaleCenterApi;
import unnamed.SalesElementListener;
import unnamed.SalesViews;

public class CommonDetailDialog {


    public static void show(Context context, LifecycleOwner activityContext, long saleGroupId) {
        // The context is resolved to its Activity; anything other than an FbActivity returns
        // before any request is made.
        Activity activity = ActivityFinder.getActivity(context);
        if (!(activity instanceof FbActivity)) {
            return;
        }
        FbActivity fbActivity = (FbActivity) activity;
        // Shown before subscribing so it covers the whole request; each of the two callbacks below
        // dismisses it.
        fbActivity.getDialogManager().showProgress(fbActivity, "");
        SaleCenterApi.getInstance()
                .getSaleElementGroup(saleGroupId)
                .subscribe(new ApiObserverNew<BaseRsp<ProductDescription.SaleElementGroup>>(activityContext) {
                    @Override
                    public void onFailed(Throwable e) {
                        // On failure only the progress is dismissed after the base handling; no
                        // dialog is shown.
                        super.onFailed(e);
                        fbActivity.getDialogManager().dismissProgress();
                    }

                    @Override
                    public void onSuccess(BaseRsp<ProductDescription.SaleElementGroup> rsp) {
                        fbActivity.getDialogManager().dismissProgress();
                        // The group supplies both the title and the element list of the dialog
                        // built below.
                        ProductDescription.SaleElementGroup group = rsp.getData();
                        new BaseDialog(context, fbActivity.getDialogManager(), null) {

                            @Override
                            public void onCreate(Bundle savedInstanceState) {
                                super.onCreate(savedInstanceState);
                                setContentView(R.layout.sales_group_detail_common_dialog);
                                // Tapping the outer container or the close button dismisses the
                                // dialog.
                                findViewById(R.id.dialog_container).setOnClickListener(this::onContainerClick);
                                findViewById(R.id.close).setOnClickListener(this::onCloseClick);
                                ((TextView) findViewById(R.id.title)).setText(group.getTitle());
                                // The list receives a listener with no overridden methods, so
                                // element callbacks get only its default behaviour.
                                SalesViews.setupList((RecyclerView) findViewById(R.id.detail_list), group.getElements(), new SalesElementListener() {
                                });
                            }

                            @SensorsDataInstrumented
                            private void onContainerClick(View view) {
                                dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }

                            @SensorsDataInstrumented
                            private void onCloseClick(View view) {
                                dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        }.show();
                    }
                });
    }
}
