package com.vallenix.android.setting.about;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.LoadingDialog;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.upgrade.UpgradeManager;
import com.vallenix.android.business.upgrade.UpgradeRedDotManager;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.FbRuntime;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.log.file.qingcloud.QingFileClient;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.setting.R;
import com.vallenix.android.setting.databinding.SettingAboutActivityBinding;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;

import androidx.lifecycle.LifecycleOwner;
import unnamed.BroadcastRegistration;
import unnamed.ClientConfig;
import io.reactivex.disposables.Disposable;
import unnamed.FileUploader;
import unnamed.IndexedClickListener;
import unnamed.PhoneDialer;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.StatisticsLogger;
import unnamed.ToastHelper;
import unnamed.WebUrls;
import unnamed.AccountManager;
import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Registered under the route "/about", so other screens open it by that path through Router.
 */
@Route("/about")
public class AboutActivity extends BaseActivity {
    /**
     * setupViews dereferences this right after super.onCreate, so it has to be populated by then.
     */
    @ViewBinding
    public SettingAboutActivityBinding binding;

    /**
     * Declares one getter for each of the two official account names, matching the wechat and
     * weibo rows that setupViews fills.
     */
    public interface OfficialAccounts {
        String getWechat();

        String getWeibo();
    }

    /**
     * Called by the IndexedClickListener.Counter created in setupViews, with the running tap
     * count. Because the test is an equality check, only the count 5 matches and later counts do
     * nothing.
     */
    private void onVersionClick(View clickedView, int clickTimes) {
        // Five taps on the version text open the article review page
        if (clickedView == binding.version && clickTimes == 5) {
            Router.getInstance().path(getActivity(), "/moment/article/review");
        }
    }

    /**
     * Created anew on each long press. It keeps the activity so it can show its dialog, and it
     * keeps the running upload's Disposable so the lifecycle observer can cancel that upload.
     */
    public static class LogUploadHelper {
        public FbActivity activity;
        public Disposable uploadTask;

        public LogUploadHelper(FbActivity activity) {
            this.activity = activity;
            // Each helper adds its own observer, so repeated long presses add one observer per
            // press. Disposing on destroy stops callbacks from reaching a dialog whose activity is
            // gone.
            activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    if (uploadTask != null) {
                        uploadTask.dispose();
                    }
                }
            });
        }

        /**
         * Uploads under the key "appName/userId", for example "App/123". Every callback hops to
         * the UI thread through FbRuntime before it touches the dialog, because the dialog is a
         * view.
         */
        public void upload() {
            LoadingDialog dialog = activity.getDialogManager().showLoading(activity, "上传日志");
            uploadTask = FileUploader.upload(
                    String.format("%s/%s", FbAppConfig.getInstance().getAppName(), AccountManager.getInstance().getUserId()),
                    new QingFileClient.UploadCallback() {
                        @Override
                        public void onError(Throwable throwable) {
                            // Clearing the task on completion means the destroy observer has
                            // nothing left to dispose for an upload that has already finished.
                            uploadTask = null;
                            FbRuntime.getInstance().runOnUiThread(() -> showUploadError(dialog, throwable));
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onSuccess() {
                            uploadTask = null;
                            FbRuntime.getInstance().runOnUiThread(() -> showUploadSuccess(dialog));
                        }

                        @Override
                        public void onProgress(long total, long current) {
                            // The arguments are passed as (current, total) into (progress, max),
                            // so the message reads done/total, for example 300/1200.
                            FbRuntime.getInstance().runOnUiThread(() -> showUploadProgress(dialog, current, total));
                        }
                    });
        }

        /**
         * Dismisses the loading dialog before showing the toast, so no spinner is left on screen
         * after success.
         */
        private static void showUploadSuccess(LoadingDialog dialog) {
            dialog.dismiss();
            ToastUtils.showShort("上传成功");
        }

        private static void showUploadProgress(LoadingDialog dialog, long progress, long max) {
            dialog.setMessage(String.format("上传进度:%s/%s", progress, max));
        }

        /**
         * The toast appends getMessage(), which reads "null" when the throwable carries no
         * message.
         */
        private static void showUploadError(LoadingDialog dialog, Throwable throwable) {
            dialog.dismiss();
            ToastUtils.showShort("上传失败 " + throwable.getMessage());

        }
    }

    /**
     * Logs the event, then either opens the upgrade dialog with the cached version info or shows
     * the same "no new version" text that the row's description uses. Click tracking runs last,
     * whatever branch was taken.
     */
    @SensorsDataInstrumented
    private void onVersionCheckClick(View v) {
        StatisticsLogger.getInstance().onEvent(getActivity(), "fb_about_version_check");
        if (UpgradeManager.getInstance().hasNewVersion()) {
            ClientConfig.getInstance().getUpgrade().showUpgradeDialog(this, UpgradeManager.VersionInfoHolder.getVersionInfo());
        } else {
            ToastHelper.showToast(R.string.user_version_no_new_tip);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLectureTestClick(View v) {
        StatisticsLogger.getInstance().onEvent(getActivity(), "fb_my_lecture_test");
        Router.getInstance().path(getActivity(), "/device/test");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The number is read once in setupViews and captured by the listener lambda, so the dial uses
     * the string resource as it was at setup.
     */
    @SensorsDataInstrumented
    private void onServicePhoneClick(String number, View v) {
        PhoneDialer.dial(this, number);
        StatisticsLogger.getInstance().onEvent(getActivity(), "about_service_phone");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * This is the only browser row with a fixed URL; the other browser rows take their URLs from
     * WebUrls.
     */
    @SensorsDataInstrumented
    private void onLegalClick(View v) {
        RouteRequest request = new RouteRequest
                .Builder()
                .path("/browser")
                .param("title", getString(R.string.about_legal_declaration))
                .param("url", "http://docs.example/legal/index.html")
                .build();
        Router.getInstance().open(getActivity(), request);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onUserAgreementClick(View v) {
        RouteRequest request = new RouteRequest
                .Builder()
                .path("/browser")
                .param("title", getString(R.string.about_user_agreement))
                .param("url", WebUrls.getUserAgreementUrl())
                .build();
        Router.getInstance().open(getActivity(), request);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPrivacyClick(View v) {
        RouteRequest request = new RouteRequest
                .Builder()
                .path("/browser")
                .param("title", getString(R.string.about_privacy_link))
                .param("url", WebUrls.getPrivacyUrl())
                .build();
        Router.getInstance().open(getActivity(), request);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    /**
     * Returning true consumes the long press, so the view does not also fire a click after the
     * upload starts.
     */
    private boolean onLogLongClick(View v) {
        new LogUploadHelper(getActivity()).upload();
        return true;}

    @SensorsDataInstrumented
    private void onEntryClick(View v) {
        Router.getInstance().path(this, "/vallenix/entry");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Each value shown is read once, here. The version row is labelled with a "v" prefix, for
     * example version name 3.2.1 shows as "v3.2.1".
     */
    public final void setupViews() {
        String aboutAppName = getString(R.string.app_name);
        binding.appName.setText(aboutAppName);
        String versionName = FbAppConfig.getInstance().getVersionName();
        binding.version.setText(String.format("v%s", versionName));
        IndexedClickListener.Counter onVersionItemClick = new IndexedClickListener.Counter(this::onVersionClick);
        binding.version.setOnClickListener(onVersionItemClick::onClick);

        // The description is chosen once at setup, so it does not change if an upgrade check
        // finishes while the screen is open.
        binding.versionCheck.setDesc(UpgradeManager.getInstance().hasNewVersion() ?
                getString(R.string.user_version_new_tip) :
                getString(R.string.user_version_no_new_tip));
        binding.versionCheck.setOnClickListener(this::onVersionCheckClick);
        binding.lectureTest.setOnClickListener(this::onLectureTestClick);
        final String serviceNumber = getString(R.string.about_content_phone_number);
        binding.servicePhone.setOnClickListener(v -> this.onServicePhoneClick(serviceNumber, v));
        binding.legalDeclaration.setOnClickListener(this::onLegalClick);
        binding.userAgreement.setOnClickListener(this::onUserAgreementClick);
        binding.privacy.setOnClickListener(this::onPrivacyClick);

        binding.wechat.setText(String.format("官方微信：%s", ClientConfig.getInstance().getOfficialAccounts().getWechat()));
        binding.weibo.setText(String.format("官方微博：@%s", ClientConfig.getInstance().getOfficialAccounts().getWeibo()));
        // Long press uploads the local log files
        binding.logUploadEntry.setOnLongClickListener(this::onLogLongClick);
        binding.copyright.setText(getString(R.string.about_copyright, Calendar.getInstance().get(Calendar.YEAR)));
        setupTitleBarSwitch();

        // Opens the usage-standard page through the same "/browser" route as the other link rows.
        // Inside this anonymous class, the static getBaseActivity supplies the activity for the
        // route.
        binding.usingStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                RouteRequest request = new RouteRequest
                        .Builder()
                        .path("/browser")
                        .param("title", getString(R.string.setting_using_standard))
                        .param("url", WebUrls.getStandardUrl())
                        .build();
                Router.getInstance().open(getBaseActivity(AboutActivity.this), request);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Keeps the base registrations and adds the "DIALOG_BUTTON_CLICKED" broadcast, delivered to
     * this activity.
     */
    @Override
    public BroadcastRegistration createBroadcastRegistration() {
        return super.createBroadcastRegistration().register("DIALOG_BUTTON_CLICKED", this);
    }

    public final void setupTitleBarSwitch() {
        // Only debug or test builds get the title-bar switch icon leading to "/vallenix/entry". Other
        // builds leave the title bar unchanged.
        if (FbAppConfig.getInstance().isDebug() || FbAppConfig.getInstance().isTest()) {
            // This assumes the layout contains R.id.title_bar; if it does not, findViewById
            // returns null and the next line fails.
            TitleBar titleBar = findViewById(R.id.title_bar);
            titleBar.setRightImage(R.drawable.switch_on_blue);
            titleBar.getRightImageView().setOnClickListener(this::onEntryClick);
        }
    }

    /**
     * setupViews runs before the red-dot update. The red dot is driven by the same cached version
     * info that onVersionCheckClick passes to the upgrade dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        UpgradeRedDotManager.getInstance().updateRedDot(UpgradeManager.VersionInfoHolder.getVersionInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gives the anonymous click listener in setupViews a way to get the host activity for Router.
     */
    public static BaseActivity getBaseActivity(AboutActivity activity) {
        return activity.getActivity();
    }
}
