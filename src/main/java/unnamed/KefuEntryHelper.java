/*
 * Builds the customer-service entry for a sales page. The sale info and service config come from
 * the user's chosen content when there is one, and otherwise from the sale center. It then checks
 * which of three channels (online chat, phone, WeChat instructor) are configured and returns a
 * click listener: one channel gives its handler directly, two or more open a chooser dialog, and
 * none gives null. Each handler logs a statistics event and reports the clicked view to Sensors
 * after doing its work; the chat and WeChat paths open their targets through the Router.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.business.salecenter.data.ContentSPUDetail;
import com.vallenix.android.business.salecenter.data.GuideCenter;
import com.vallenix.android.business.salecenter.data.SaleInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kefu.chat.ChatActivity;
import com.vallenix.android.kefu.data.KefuVersion;
import com.vallenix.android.kefu.udesk.UdeskKefuModule;
import com.vallenix.android.kefu.udesk.home.ProductInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

public class KefuEntryHelper {
    /**
     * The title prefers a non-empty salesTitle from the config, which may be null, over the
     * resolved sale info's title, and the picture slot is left null. The link is the www host plus
     * a hash route with the course id and the sale center id; for example, course 12 and sale
     * center 34 give .../#/guideDetailById/12/34.
     */
    public static ProductInfo buildProductInfo(long courseId, SaleInfo.KeFuConfig keFuConfig,
                                               @Nullable ContentSPUDetail contentSPUDetail,
                                               @NonNull GuideCenter.SaleCenter saleCenter) {

        SaleInfo saleInfo = resolveSaleInfo(contentSPUDetail, saleCenter);


        String title = keFuConfig != null && !TextUtils.isEmpty(keFuConfig.salesTitle) ?
                keFuConfig.salesTitle : saleInfo.title;
        String desc = PairUtils.getDescription(contentSPUDetail, saleCenter).toString();
        String showUrl = String.format("%s/#/guideDetailById/%s/%s", ApiHosts.wwwHost, courseId, saleCenter.id);
        return new ProductInfo(title, null, desc, showUrl);
    }

    @Nullable
    public static View.OnClickListener createClickListener(@NonNull FbActivity activity,
                                                           long courseId,
                                                           @Nullable ContentSPUDetail contentSPUDetail,
                                                           @NonNull GuideCenter.SaleCenter saleCenter) {
        SaleInfo saleInfo = resolveSaleInfo(contentSPUDetail, saleCenter);
        SaleInfo.KeFuConfig keFuConfig = resolveKefuConfig(contentSPUDetail, saleCenter);
        // The phone and WeChat handlers get a sale info whose getKeFuConfig is not null, falling
        // back to the sale center when the chosen content has none, which matches where
        // resolveKefuConfig takes its config from.
        SaleInfo kefuSaleInfo = saleInfo.getKeFuConfig() != null ? saleInfo : saleCenter;
        String tiku = getCourseTiku(activity);

        boolean hasOnlineChat = hasOnlineChat(keFuConfig);
        boolean hasPhone = hasKefuPhone(keFuConfig);
        boolean hasWechat = hasWechatInstructor(keFuConfig);
        // Counts the configured channels, from 0 to 3; for example, chat and phone without WeChat
        // give 2, so the click opens the dialog.
        int count = (hasOnlineChat ? 1 : 0) + (hasPhone ? 1 : 0) + (hasWechat ? 1 : 0);


        //在线咨询
        View.OnClickListener onlineChatClick = v -> onOnlineChatClicked(
                courseId,
                keFuConfig,
                contentSPUDetail,
                saleCenter,
                activity,
                tiku,
                saleInfo,
                v
        );

        //电话咨询
        View.OnClickListener phoneClick = v -> onPhoneClicked(activity, tiku, kefuSaleInfo, v);

        //客服优惠领取
        View.OnClickListener wechatClick = v -> onWechatClicked(activity, tiku, kefuSaleInfo, v);

        // With exactly one channel, its handler is returned so the click acts at once, checked in
        // the order chat, phone, WeChat.
        if (count == 1) {
            if (hasOnlineChat) {
                return onlineChatClick;
            } else if (hasPhone) {
                return phoneClick;
            } else {
                return wechatClick;
            }
        } else if (count > 1) {
            // The dialog is built on each click and receives all three handlers together with
            // their flags.
            return v -> showOptionsDialog(
                    activity,
                    hasOnlineChat,
                    onlineChatClick,
                    hasPhone,
                    phoneClick,
                    hasWechat,
                    wechatClick,
                    tiku,
                    v
            );
        } else {
            // Null means no channel is configured, so callers must handle a missing listener.
            return null;
        }
    }

    /**
     * The chosen content's config is used only when the user has chosen content and that content
     * has a non-null config; otherwise the sale center's config is returned, and it may itself be
     * null.
     */
    public static SaleInfo.KeFuConfig resolveKefuConfig(
            @Nullable ContentSPUDetail contentSPUDetail,
            @NonNull GuideCenter.SaleCenter saleCenter) {
        if (contentSPUDetail != null && contentSPUDetail.isHasUserChosenContent()
                && contentSPUDetail.getChosenContent() != null
                && contentSPUDetail.getChosenContent().getKeFuConfig() != null) {
            return contentSPUDetail.getChosenContent().getKeFuConfig();
        }
        return saleCenter.getKeFuConfig();
    }

    /**
     * Makes the same choice as resolveKefuConfig but does not require a config, so the chosen
     * content can win here while the config still falls back to the sale center.
     */
    public static SaleInfo resolveSaleInfo(
            @Nullable ContentSPUDetail contentSPUDetail,
            @NonNull GuideCenter.SaleCenter saleCenter
    ) {
        if (contentSPUDetail != null && contentSPUDetail.isHasUserChosenContent()
                && contentSPUDetail.getChosenContent() != null) {
            return contentSPUDetail.getChosenContent();
        }
        return saleCenter;
    }

    /**
     * Reads the tiCourse extra from the launching intent and falls back to tikuPrefix when it is
     * empty. Without an activity or intent it returns an empty string, but it can return null when
     * neither extra is set.
     */
    public static String getCourseTiku(Activity activity) {
        if (activity != null && activity.getIntent() != null) {
            String stringExtra = activity.getIntent().getStringExtra("tiCourse");
            if (TextUtils.isEmpty(stringExtra)) {
                stringExtra = activity.getIntent().getStringExtra("tikuPrefix");
            }
            return stringExtra;
        }
        return "";
    }

    public static boolean hasOnlineChat(@Nullable SaleInfo.KeFuConfig keFuConfig) {
        return keFuConfig != null && keFuConfig.hasOnlineChat;
    }

    public static boolean hasKefuPhone(@Nullable SaleInfo.KeFuConfig keFuConfig) {
        // Phone counts only if the flag is set, kefuInfo exists and at least one of the plain or
        // Udesk numbers is non-empty.
        return keFuConfig != null && keFuConfig.hasPhoneSupport && keFuConfig.kefuInfo != null
                && (!TextUtils.isEmpty(keFuConfig.kefuInfo.phone) || !TextUtils.isEmpty(keFuConfig.kefuInfo.udeskPhone));
    }

    public static boolean hasWechatInstructor(@Nullable SaleInfo.KeFuConfig keFuConfig) {
        // WeChat counts only when the flag is set and a non-empty instructor URL is present, since
        // openWechatInstructor opens that URL.
        return keFuConfig != null && keFuConfig.hasWechatInstructor && keFuConfig.kefuInfo != null
                && !TextUtils.isEmpty(keFuConfig.kefuInfo.wechatInstructorUrl);
    }

    //region 神策埋点
    @SensorsDataInstrumented
    public static void onOnlineChatClicked(long courseId,
                                           @Nullable SaleInfo.KeFuConfig keFuConfig,
                                           @Nullable ContentSPUDetail contentSPUDetail,
                                           @NonNull GuideCenter.SaleCenter saleCenter,
                                           @NonNull FbActivity activity,
                                           String tiku,
                                           SaleInfo saleInfo,
                                           View v) {
        ProductInfo productInfo = buildProductInfo(courseId, keFuConfig, contentSPUDetail, saleCenter);
        startKefuChat(activity, tiku, saleInfo, productInfo);
        // Each handler in this region does its work first and then reports the clicked view to
        // Sensors auto-tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onPhoneClicked(@NonNull FbActivity activity,
                                      String tiku,
                                      SaleInfo saleInfo,
                                      View v) {
        // The number is dialed asynchronously, once the Udesk service version has loaded.
        requestUdeskPhone(activity, tiku, saleInfo);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onWechatClicked(@NonNull FbActivity activity,
                                       String tiku,
                                       SaleInfo saleInfo,
                                       View v) {
        openWechatInstructor(activity, tiku, saleInfo);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void showOptionsDialog(@NonNull FbActivity activity,
                                         boolean hasOnlineChat,
                                         View.OnClickListener onlineChatClick,
                                         boolean hasPhone,
                                         View.OnClickListener phoneClick,
                                         boolean hasWechat,
                                         View.OnClickListener wechatClick,
                                         String tiku,
                                         View v) {
        // Each channel whose flag is false gets a null handler, so the dialog receives only the
        // configured channels.
        BaseDialog buyGuideDialog = new PurchaseGuideDialog(activity, activity.getDialogManager(),
                "导购页面",
                hasOnlineChat ? onlineChatClick : null,
                hasPhone ? phoneClick : null,
                hasWechat ? wechatClick : null
        );
        buyGuideDialog.show();



        //日志
        StatisticsLogger.logEvent(60010082L, "course", tiku);
        // Two separate statistics events are logged each time the chooser opens, both tagged with
        // the course prefix.
        StatisticsLogger.logEvent(60010083L, "course", tiku);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    //endregion

    public static Unit callKefuPhone(Activity activity, SaleInfo saleInfo, String tiku, KefuVersion kefuVersion) {
        // The Udesk number is dialed only when the loaded version enables Udesk and that number is
        // non-empty; otherwise the plain number is used. Precondition: the config and its kefuInfo
        // are non-null, which hasKefuPhone checked before this handler was offered.
        if (kefuVersion != null && kefuVersion.udeskEnable
                && !TextUtils.isEmpty(saleInfo.keFuConfig.kefuInfo.udeskPhone)) {
            PhoneUtils.callPhone(activity, saleInfo.keFuConfig.kefuInfo.udeskPhone);
        } else {
            PhoneUtils.callPhone(activity, saleInfo.keFuConfig.kefuInfo.phone);
        }
        StatisticsLogger.logEvent(60010084L, "course", tiku, "itemType", "电话咨询");
        // Returns Unit so the method can serve as the Kotlin callback that requestUdeskPhone
        // passes to loadKefuVersion.
        return Unit.INSTANCE;
    }

    public static void requestUdeskPhone(Activity activity, String tiku, SaleInfo saleInfo) {
        UdeskKefuModule.INSTANCE.loadKefuVersion(kefuVersion -> callKefuPhone(
                activity, saleInfo, tiku, kefuVersion));
    }

    public static void startKefuChat(Activity activity, String tiku, SaleInfo saleInfo, ProductInfo productInfo) {
        //在线咨询点击日志
        StatisticsLogger.logEvent(60010084L, "course", tiku, "itemType", "在线咨询");

        // Without sale info the chat page opens bare, with no order, product or group extras.
        RouteRequest.Builder js = new RouteRequest.Builder()
                .path("/kefu/chat");
        if (saleInfo == null) {
            Router.getInstance().open(activity, js.build());
            return;
        }

        SaleInfo.KeFuConfig keFuConfig = saleInfo.getKeFuConfig();
        String orderTitle = keFuConfig != null && !TextUtils.isEmpty(keFuConfig.salesTitle) ?
                keFuConfig.salesTitle : saleInfo.title;

        ChatActivity.OrderInfo orderInfo = new ChatActivity.OrderInfo(orderTitle, saleInfo.price, null, null);
        js.put("orderInfo", orderInfo);
        js.put("productInfo", productInfo);

        // The group, IM account and skill group are added only when the config has kefuInfo; the
        // order and product extras are added either way.
        if (keFuConfig != null && keFuConfig.kefuInfo != null) {
            js.put("groupId", keFuConfig.kefuInfo.udeskGroupId);
            js.put("imAccount", keFuConfig.kefuInfo.imAccount);
            js.put("skillGroup", keFuConfig.kefuInfo.skillGroup);
        }

        Router.getInstance().open(activity, js.build());
    }

    public static void openWechatInstructor(Activity activity, String tiku, SaleInfo saleInfo) {
        //微信客服点击日志
        StatisticsLogger.logEvent(60010084L, "course", tiku, "itemType", "优惠领取");
        // Assumes the config and its kefuInfo are non-null, which hasWechatInstructor checked
        // before this handler was offered.
        Router.getInstance().open(activity, saleInfo.getKeFuConfig().kefuInfo.wechatInstructorUrl);
    }
}
