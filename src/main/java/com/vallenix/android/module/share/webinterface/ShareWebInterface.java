/*
 * Exposes a JavaScript bridge named Share to a WebView. A page passes share data as JSON, which is
 * parsed into ShareInfoWithShareType and handed to a callback on the UI thread. The default
 * callback stores that object in a Bundle under the ShareInfo class name and shows
 * WebShareFragment as a dialog. The fragment reads the same Bundle key to choose its channels,
 * translating page channel codes into app codes. After a successful share it may log a tracking
 * event and report share counts to the server.
 */
package com.vallenix.android.module.share.webinterface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.share.ShareFragment;
import com.vallenix.android.module.share.ShareInfo;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.webview.JsMethodManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.ArrayJoiner;
import unnamed.ActivityFinder;
import unnamed.JsonUtils;
import unnamed.ShareApi;
import unnamed.ShareCallback;
import unnamed.ShareContent;
import unnamed.StringUtils;
import unnamed.Tracker;
import unnamed.ValueCallback2;

public class ShareWebInterface extends JsMethodManager.JsMethodHandler {

    public static final String NAME = "Share";

    private final ValueCallback2<ShareInfoWithShareType> shareCallback;

    public ShareWebInterface(WebView webView) {
        // Nothing happens when the WebView is not hosted by an FbActivity, so the share request is
        // dropped silently.
        this(webView, type -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable(ShareInfo.class.getName(), type);
            Activity activity = ActivityFinder.findActivity(webView);
            if (activity != null && activity instanceof FbActivity) {
                activity.runOnUiThread(() -> ((FbActivity) activity).getDialogLauncher().showDialog(WebShareFragment.class, bundle));
            }
        });
    }

    /**
     * Page script calls this on a WebView background thread, not the main thread, hence the hop to
     * the UI thread before the callback runs; an empty or null string is ignored.
     */
    @JavascriptInterface
    public void share(String shareInfo) {
        if (TextUtils.isEmpty(shareInfo)) {
            return;
        }
        ShareInfoWithShareType shareInfoWithShareType = JsonUtils.fromJson(shareInfo, ShareInfoWithShareType.class);
        ThreadUtils.runOnUiThread(() -> shareCallback.accept(shareInfoWithShareType));
    }

    @Override
    public String getJsClassName() {
        return NAME;
    }

    public ShareWebInterface(WebView webView, ValueCallback2<ShareInfoWithShareType> shareCallback) {
        super(webView);
        this.shareCallback = shareCallback;
    }

    public static class WebShareFragment extends ShareFragment {

        @Override
        public int[] getShareChannels() {
            // The arguments are the Bundle built by the default constructor's callback; without
            // that entry the base channel list is used.
            ShareInfoWithShareType shareInfoWithShareType =
                    (ShareInfoWithShareType) getArguments().getSerializable(ShareInfo.class.getName());
            if (shareInfoWithShareType == null) {
                return super.getShareChannels();
            }
            // Precedence: channel types given by the page win, then the circle-enabled fixed list,
            // then the base class list.
            if (StringUtils.isNotEmpty(shareInfoWithShareType.getShareTypes())) {
                return shareInfoWithShareType.getShareTypes();
            }
            if (shareInfoWithShareType.isEnableCircle()) {
                return new int[]{5, 0, 1, 2, 4};
            }
            return super.getShareChannels();
        }

        @Override
        public ShareContent.ShareListener createShareListener(int shareType) {
            // Wraps the base listener for this channel and adds reporting when a share succeeds.
            return new ShareCallback(super.createShareListener(shareType)) {
                @Override
                public void onShareSuccess(ShareInfo shareInfo, Object data) {
                    // The success data is cast to an Intent that carries the user's typed text and
                    // the number of images added; the image count defaults to 0.
                    Intent intent = (Intent) data;
                    String userInputText = intent.getStringExtra("userInputText");
                    int resultImgNum = intent.getIntExtra("userAddImagesNum", 0);

                    // 有统计参数时上报分享打点
                    if (shareInfo.getStatisticsParams() != null) {
                        Tracker.create()
                                .put("ke_course", shareInfo.getStatisticsParams().getKeCourse())
                                .put("primelecture_id", shareInfo.getStatisticsParams().getPrimeletureId())
                                .put("primelecture_title", shareInfo.getStatisticsParams().getPrimeletureTitle())
                                .put("repot_sharename", shareInfo.getStatisticsParams().getRepotSharename())
                                .put("share_number", resultImgNum)
                                .track("fb_primelecture_graduatereport_share");
                    }

                    // The server report is only sent when the share info carries issue notes.
                    if (!ArrayJoiner.isEmpty(shareInfo.getIssueNotes())) {
                        Map<String, String> customParams = new HashMap<>();
                        customParams.put("sharePicCount", String.valueOf(resultImgNum));
                        if (TextUtils.isEmpty(userInputText)) {
                            customParams.put("shareTextCount", String.valueOf(0));
                        } else {
                            if (TextUtils.isEmpty(shareInfo.getText())) {
                                customParams.put("shareTextCount", String.valueOf(userInputText.length()));
                            } else {
                                // Counts only what the user typed beyond the preset text; for
                                // example, 30 characters entered over a 12-character preset gives
                                // 18.
                                customParams.put("shareTextCount", String.valueOf(userInputText.length() - shareInfo.getText().length()));
                            }
                        }
                        customParams.put("userLectureId", String.valueOf(shareInfo.getUserLectureId()));
                        // Only the success path is overridden here, and it shows a toast.
                        ShareApi.getInstance().reportShare(customParams).subscribe(new BaseRspObserver<Boolean>() {
                            @Override
                            public void onSuccess(@NonNull Boolean aBoolean) {
                                ToastUtils.showShort("分享成功");
                            }
                        });
                    }
                }
            };
        }
    }

    public static class ShareInfoWithShareType extends ShareInfo {
        private int[] shareTypes;
        private boolean enableCircle;
        /**
         * Translates page channel codes into app codes: 0 to 3 stay the same, 4 and 5 swap, and -1
         * becomes 6, the complaint channel in ShareHelper.
         */
        private final static Map<Integer, Integer> webShareTypeToAppShareType = new HashMap<Integer, Integer>() {
            {
                put(0, 0);
                put(1, 1);
                put(2, 2);
                put(3, 3);
                put(4, 5);
                put(5, 4);
                put(-1, 6);
            }
        };

        /**
         * An input that StringUtils.isEmpty accepts is returned unchanged. Otherwise codes with no
         * mapping are dropped and the rest keep their order, so web [4, -1, 9] gives app [5, 6].
         * If nothing is left and the circle flag is set, the fixed circle list is returned instead
         * of an empty array.
         */
        public int[] getShareTypes() {
            if (StringUtils.isEmpty(shareTypes)) {
                return shareTypes;
            }

            List<Integer> appShareTypeList = new LinkedList<>();
            for (int i = 0; i < shareTypes.length; i++) {
                if (webShareTypeToAppShareType.containsKey(shareTypes[i])) {
                    appShareTypeList.add(webShareTypeToAppShareType.get(shareTypes[i]));
                }
            }

            int[] appShareTypes = new int[appShareTypeList.size()];
            for (int i = 0; i < appShareTypes.length; i++) {
                appShareTypes[i] = appShareTypeList.get(i);
            }

            if (StringUtils.isEmpty(appShareTypeList) && isEnableCircle()) {
                return new int[]{5, 0, 1, 2, 4};
            }

            return appShareTypes;
        }

        public boolean isEnableCircle() {
            return enableCircle;
        }
    }
}
