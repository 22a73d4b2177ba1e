/*
 * Shows a member badge on an ImageView when the info says to show it, loading the icon with Glide
 * and making a click open the info's jump link; otherwise the view is hidden.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vallenix.android.business.vip.data.MemberIconInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class VipIconBinder {

    @SensorsDataInstrumented
    public static void onVipIconClicked(long userId, ImageView imageView, MemberIconInfo memberIconInfo, View v) {
        Analytics.trackVipIconClick(userId);
        // The click is logged with the user id first, then the link opens with fb_source set to
        // member_sign, then Sensors records the view click.
        Router.getInstance().open(imageView.getContext(), new RouteRequest.Builder()
                .uri(memberIconInfo.getJumpUrl())
                .addParam("fb_source", "member_sign")
                .build());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public static void bindVipIcon(@NonNull ImageView imageView, final MemberIconInfo memberIconInfo, final long userId) {
        if (memberIconInfo != null && memberIconInfo.isShowVip()) {
            // 个人会员标识
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(v -> onVipIconClicked(userId, imageView, memberIconInfo, v));
            com.bumptech.glide.Glide.with(imageView).load(memberIconInfo.getVipIconUrl()).into(imageView);
        } else {
            // 不展示个人会员
            imageView.setVisibility(View.GONE);
        }
    }

}
