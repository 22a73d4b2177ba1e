// Stand-in for the wallet's coupon exchange screen of the larger program (not in this code), which
// VallenixRouter_setting names: it lists the coupons on offer from the server with the first commit's
// CouponAdapter, and a row's button exchanges one.
package com.vallenix.android.setting.wallet.coupon;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.setting.R;
import com.vallenix.android.setting.wallet.coupon.adapter.ExchangeCouponHolder;
import com.vallenix.android.setting.wallet.coupon.data.ExchangeCoupon;
import com.vallenix.android.setting.wallet.coupon.data.UserCoupon;

import java.util.List;

import unnamed.CouponAdapter;
import unnamed.Router;

/** The coupons on offer for points; a row's button exchanges it, the title bar's link shows those got. */
public class ExchangeCouponActivity extends BaseActivity {
    public final CouponAdapter adapter = new CouponAdapter(ExchangeCouponHolder.TYPE_EXCHANGE);

    @Override
    public int getLayoutId() {
        return R.layout.wallet_exchange_coupon_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.coupon_page_title)).setText("兑换优惠券");
        TextView history = findViewById(R.id.coupon_page_link);
        history.setText("兑换记录");
        history.setOnClickListener(v -> Router.getInstance().open(this, "/coupon/exchange/history"));
        RecyclerView list = findViewById(R.id.coupon_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setSelectListener(this::exchange);
        ExchangeCouponApi.getInstance().listExchangeCoupons().subscribe(new ApiObserverNew<BaseRsp<List<ExchangeCoupon>>>(this) {
            @Override
            public void onSuccess(BaseRsp<List<ExchangeCoupon>> rsp) {
                adapter.setExchangeCoupons(rsp.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void exchange(ExchangeCoupon coupon) {
        ExchangeCouponApi.getInstance().exchange(coupon.getCouponId()).subscribe(new ApiObserverNew<BaseRsp<UserCoupon>>(this) {
            @Override
            public void onSuccess(BaseRsp<UserCoupon> rsp) {
                ToastUtils.showShort(rsp.isSuccess() ? "兑换成功" : rsp.getMsg());
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showShort("兑换失败");
            }
        });
    }
}
