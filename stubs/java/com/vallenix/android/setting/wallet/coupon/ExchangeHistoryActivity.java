// Stand-in for the wallet's exchange history screen of the larger program (not in this code), which
// VallenixRouter_setting names: it lists the coupons got by exchanges with the first commit's
// CouponAdapter (converted by CouponUtils).
package com.vallenix.android.setting.wallet.coupon;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.setting.R;
import com.vallenix.android.setting.wallet.coupon.adapter.ExchangeCouponHolder;
import com.vallenix.android.setting.wallet.coupon.data.UserCoupon;

import java.util.List;

import unnamed.CouponAdapter;
import unnamed.Router;

/** The coupons the user got by exchanges, with their state; a usable one opens the user's coupons. */
public class ExchangeHistoryActivity extends BaseActivity {
    public final CouponAdapter adapter = new CouponAdapter(ExchangeCouponHolder.TYPE_USER);

    @Override
    public int getLayoutId() {
        return R.layout.wallet_exchange_coupon_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.coupon_page_title)).setText("兑换记录");
        RecyclerView list = findViewById(R.id.coupon_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setSelectListener(coupon -> Router.getInstance().open(this, "/pay/coupons"));
        ExchangeCouponApi.getInstance().listExchangeHistory().subscribe(new ApiObserverNew<BaseRsp<List<UserCoupon>>>(this) {
            @Override
            public void onSuccess(BaseRsp<List<UserCoupon>> rsp) {
                adapter.setUserCoupons(rsp.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
