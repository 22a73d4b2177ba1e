/*
 * Shows a list of coupons in a RecyclerView, with one ExchangeCoupon row per item. Either setter
 * replaces the whole list, and UserCoupon entries are converted to ExchangeCoupon first. Every
 * holder built by this adapter shares the same couponType and drawable cache.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.setting.R;
import com.vallenix.android.setting.wallet.coupon.CouponUtils;
import com.vallenix.android.setting.wallet.coupon.adapter.ExchangeCouponHolder;
import com.vallenix.android.setting.wallet.coupon.data.ExchangeCoupon;
import com.vallenix.android.setting.wallet.coupon.data.UserCoupon;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter: the setters copy entries in rather than keeping the caller's list, and
     * a null argument leaves it empty.
     */
    public List<ExchangeCoupon> coupons = new ArrayList<>();
    public CouponSelectListener selectListener;
    public int couponType;
    /**
     * Shared by all holders; as a WeakHashMap, an entry can vanish once its String key is no
     * longer referenced elsewhere.
     */
    public final Map<String, Drawable> drawableCache = new WeakHashMap<>();

    public CouponAdapter(int couponType) {
        this.couponType = couponType;
    }

    public void setExchangeCoupons(List<ExchangeCoupon> couponList) {
        coupons.clear();
        if (couponList != null) {
            coupons.addAll(couponList);
        }
    }

    public void setSelectListener(CouponSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setUserCoupons(List<UserCoupon> couponList) {
        coupons.clear();
        if (couponList != null) {
            for (UserCoupon userCoupon : couponList) {
                coupons.add(CouponUtils.toExchangeCoupon(userCoupon));
            }
        }
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ExchangeCouponHolder hold = (ExchangeCouponHolder) holder;
        // The listener is set on each bind, so a recycled holder picks up whatever listener is
        // current, including null.
        hold.setSelectListener(selectListener);
        hold.bind(coupons.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallet_exchange_coupon_item_layout, viewGroup, false);
        return new ExchangeCouponHolder(view, couponType, drawableCache);
    }
}
