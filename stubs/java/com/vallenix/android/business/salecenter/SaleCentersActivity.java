// Stand-in for a sale centre's page of the larger program (not in this code) that VallenixRouter_pay
// names (/sale/guide/center/{centerId}, a course's sale guide): it loads the centre and the contents
// (class types) it sells, and shows them in the first commit's SaleContentAdapter: the contents, the
// label groups of the one shown, the teacher row (SalesLabelPreSelectTeacherHolder, which opens the
// teacher choice, /sales/group/selectTeacher) and the extra row, the centre's promotion slogan, for
// a content sold below its price. A content tapped is shown instead. The price is PairUtils's, and the
// customer-service button is the first commit's KefuEntryHelper entry for the content shown (none
// without a channel). A centre that can't be loaded closes the page.
package com.vallenix.android.business.salecenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.salecenter.data.ContentSPUDetail;
import com.vallenix.android.business.salecenter.data.GuideCenter;
import com.vallenix.android.business.salecenter.data.SaleContent;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.FeatureSwitch;
import unnamed.KefuEntryHelper;
import unnamed.PairUtils;
import unnamed.Router;
import unnamed.SaleCenterApi;
import unnamed.SaleContentAdapter;
import unnamed.SaleContentListener;

public class SaleCentersActivity extends BaseActivity {

    @PathVariable
    public long centerId;
    @RequestParam
    public long courseId;

    public GuideCenter.SaleCenter saleCenter;
    public SaleContentAdapter adapter;
    public TextView titleView;
    public TextView priceView;
    public RecyclerView listView;
    public Button kefuButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        priceView = new TextView(this);
        listView = new RecyclerView(this);
        kefuButton = new Button(this);
        kefuButton.setText("咨询");
        page.addView(titleView);
        page.addView(priceView);
        page.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        page.addView(kefuButton);
        setContentView(page);
        SaleCenterApi.getInstance().getSaleCenter(centerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRspObserver<SaleCenterApi.SaleCenterPage>(this) {
                    @Override
                    public void onSuccess(@NonNull SaleCenterApi.SaleCenterPage center) {
                        show(center);
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        finish();
                    }
                });
    }

    private void show(SaleCenterApi.SaleCenterPage center) {
        saleCenter = center.saleCenter;
        titleView.setText(saleCenter.getTitle());
        adapter = new SaleContentAdapter(center.contents, new FeatureSwitch() {
            @Override
            public boolean isEnabled() {
                return !TextUtils.isEmpty(saleCenter.getPromotionSlogan());
            }

            @Override
            public boolean isEnabledFor(ContentSPUDetail spuDetail) {
                return true;
            }

            @Override
            public String getConfig() {
                return saleCenter.getPromotionSlogan();
            }
        }, new SaleContentListener() {
            @Override
            public void onAction() {
                Router.getInstance().open(SaleCentersActivity.this, "/sales/group/selectTeacher");
            }

            @Override
            public void onContentSelect(SaleContent content) {
                showContent(content);
            }
        });
        adapter.configure(listView);
        listView.setAdapter(adapter);
        showContent(center.contents.isEmpty() ? null : center.contents.get(0));
    }

    private void showContent(SaleContent content) {
        ContentSPUDetail spuDetail = content != null ? content.getContentSPUDetail() : null;
        if (content != null) {
            adapter.update(content);
        }
        priceView.setText(PairUtils.getDescription(spuDetail, saleCenter));
        View.OnClickListener kefu = KefuEntryHelper.createClickListener(this, courseId, spuDetail, saleCenter);
        kefuButton.setOnClickListener(kefu);
        kefuButton.setVisibility(kefu != null ? View.VISIBLE : View.GONE);
    }
}
