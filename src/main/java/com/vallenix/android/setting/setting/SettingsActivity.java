/*
 * Builds the settings screen and keeps its cells in step with app name, server flags, login state
 * and local files. onCreate sets up the title bar, the about-cell red dot, the live-remind switch,
 * the welcome-audio cell and the privacy cells, some of which fill in later from asynchronous
 * results. Each onResume recomputes the orphan cache size on the io scheduler and shows it on the
 * main thread. Cleaning deletes the same file set that the size walk counts. All clicks go through
 * onClick, keyed by view id. The two Disposable fields hold the running cache tasks, which are
 * cancelled on restart and in onDestroy.
 */
package com.vallenix.android.setting.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.upgrade.UpgradeRedDotManager;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.ui.SwitchProfileItem;
import com.vallenix.android.module.account.privacy.PrivacyManager;
import com.vallenix.android.retrofit.observer.BaseApiObserver;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.setting.R;
import com.vallenix.android.setting.account.AccountItemLayout;
import com.vallenix.android.setting.base.entry.SettingEntry;
import com.vallenix.android.setting.base.recommend.RecommendConfig;
import com.vallenix.android.setting.base.recommend.RecommendManager;
import com.vallenix.android.setting.base.welcome.SavedAudioInfo;
import com.vallenix.android.setting.base.welcome.WelcomeAudioManager;
import com.vallenix.android.setting.complain.ComplainActivity;
import com.vallenix.android.setting.feedback.FeedbackActivity;
import com.vallenix.android.setting.livenotify.LiveNotifySetting;
import com.vallenix.android.setting.livenotify.LiveNotifySettingManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.CacheCleanLogger;
import unnamed.DownloadRepository;
import unnamed.StatisticsLogger;
import unnamed.LocalFileUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import unnamed.TitleBarActionHelper;
import unnamed.ValueCallback2;
import unnamed.DimenUtils;
import unnamed.FileSizeFormatter;
import io.reactivex.disposables.Disposable;
import unnamed.RedDotProducer;
import unnamed.LocalPathBuilder;
import unnamed.LoginHelper;
import unnamed.PrivacyUrls;
import unnamed.StringUtils;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Emitter;
import unnamed.RouteRequest;
import unnamed.SettingService;
import unnamed.ToastHelper;
import unnamed.ApiHosts;
import unnamed.AccountManager;

/**
 * Registered under this route so that Router.go calls with the same path open this screen.
 */
@Route({"/profile/settings"})
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.cell_live_alert)
    public SwitchProfileItem liveAlertView;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.welcome_audio_setting)
    public AccountItemLayout welcomeAudioSettingCell;
    @BindView(R.id.dialog_manager_cell)
    public AccountItemLayout dialogManagerCell;
    @BindView(R.id.home_floating_manager_cell)
    public AccountItemLayout floatingManagerCell;
    @BindView(R.id.cell_clean_cache)
    public AccountItemLayout cleanCacheCell;
    @BindView(R.id.cell_service_phone)
    public AccountItemLayout serviceCell;
    @BindView(R.id.cell_feedback)
    public AccountItemLayout feedbackCell;
    @BindView(R.id.cell_about)
    public AccountItemLayout aboutCell;
    @BindView(R.id.account_item_revoke_privacy)
    public AccountItemLayout revokePrivacyCell;
    @BindView(R.id.cell_recommend_config)
    public AccountItemLayout recommendConfigCell;
    // Only read and cleared in this class: onResume shows the service cell's red dot while it is
    // true, and a service click resets it to false.
    public boolean serviceChatOpened = false;
    // Title clicks reach this listener through titleBarActionHelper.perform; only action id 5 is
    // handled, and any other id is ignored.
    public TitleBarActionHelper titleBarActionHelper = new TitleBarActionHelper(new TitleBarActionHelper.Listener() {
        @Override
        public void onAction(View view, int actionId) {
            switch (actionId) {
                case 5:
                    Router.getInstance().go(SettingsActivity.this.getBaseActivity(), "/moment/article/review");
                    break;
            }
        }
    });

    @Override
    public int getLayoutId() {
        return R.layout.settings_activity;
    }

    // Opens the in-app browser route with the page address passed as its url parameter.
    public final void openBrowserUrl(String url) {
        Router.getInstance().go(SettingsActivity.this,
                new RouteRequest.Builder()
                        .path("/browser")
                        .param("url", url)
                        .build());
    }

    // Compares with the constant first, so a null app name gives false instead of throwing.
    public boolean isGwyApp() {
        return "gwy".equals(FbAppConfig.getInstance().getAppName());
    }

    public void initViews() {
        // The live-remind switch exists only when the app name is gwy; otherwise it is hidden and
        // no check listener is attached.
        if (!isGwyApp()) {
            liveAlertView.setVisibility(View.GONE);
        } else {
            liveAlertView.setVisibility(View.VISIBLE);
            liveAlertView.setSwitchViewBg(R.drawable.profile_me_item_round_top);
            liveAlertView.setSwitchViewBgHeight(DimenUtils.dp(54));
            liveAlertView.setNameColor(0xFF3C464F);
            liveAlertView.setNameSize(14);
            liveAlertView.setCheckListener(this::onLiveRemindChanged);
        }
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                titleBarActionHelper.perform(titleBar);
            }
        });

        // The producer decides whether the about cell shows a red dot; refresh reads it again
        // whenever the producer reports a change.
        final RedDotProducer upgradeRedDot = new UpgradeRedDotManager.UpgradeRedDotProducer(this, null);
        final Runnable refresh = () -> updateAboutCellRedDot(upgradeRedDot);
        upgradeRedDot.setRefreshCallback(() -> runDirectly(refresh));
        // Called once here so the dot is correct before the producer first reports a change.
        refresh.run();
    }

    public void updatePrivacyCells() {
        // Set before the request as a default; if the request fails, onFailed applies the same
        // background again.
        revokePrivacyCell.setBackgroundResource(R.drawable.profile_me_item_round_bottom);
        SettingService.getInstance().getSettingEntry()
                .subscribe(new BaseRspObserver<SettingEntry>() {
                    @Override
                    public void onFailed(int code, Throwable e) {
                        revokePrivacyCell.setBackgroundResource(R.drawable.profile_me_item_round_bottom);
                        dialogManagerCell.setVisibility(View.GONE);
                        floatingManagerCell.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(@NonNull SettingEntry settingEntry) {
                        // The server entry decides whether each of the two popup-manager cells is
                        // shown.
                        boolean showDialogManager = settingEntry.getWindowPopupConfig();
                        boolean showFloatingManager = settingEntry.getLayerPopupConfig();

                        dialogManagerCell.setVisibility(showDialogManager ? View.VISIBLE : View.GONE);
                        floatingManagerCell.setVisibility(showFloatingManager ? View.VISIBLE : View.GONE);

                        // The cells draw one rounded group, and only the last visible cell gets
                        // the rounded-bottom background; with both manager cells hidden the revoke
                        // cell is last.
                        int backgroundRes = (!showDialogManager && !showFloatingManager) ?
                                R.drawable.profile_me_item_round_bottom : R.drawable.profile_me_item_round_no;
                        revokePrivacyCell.setBackgroundResource(backgroundRes);

                        // Example: dialog shown and floating hidden gives the revoke cell round_no
                        // and the dialog cell round_bottom; with both shown, the dialog cell also
                        // gets round_no.
                        backgroundRes = showFloatingManager ? R.drawable.profile_me_item_round_no : R.drawable.profile_me_item_round_bottom;
                        dialogManagerCell.setBackgroundResource(backgroundRes);
                    }
                });
    }

    public void loadWelcomeAudioSetting() {
        // The cell is shown only when the enable check returns true, and any failure hides it.
        WelcomeAudioManager.checkEnabled().subscribe(new BaseApiObserver<Boolean>(this) {
            @Override
            public void onResult(Boolean show) {
                welcomeAudioSettingCell.setVisibility(show ? View.VISIBLE : View.GONE);
                SavedAudioInfo localAudio = WelcomeAudioManager.getSavedAudio();
                // A saved audio counts only if its id still passes isAudioValid; otherwise the
                // cell shows the fixed prompt text.
                if (localAudio != null && WelcomeAudioManager.isAudioValid(localAudio.getAudioId())) {
                    welcomeAudioSettingCell.setDesc(localAudio.getTeacherName());
                } else {
                    welcomeAudioSettingCell.setDesc("点击选择");
                }
                // The click listener is attached only after a successful check, so a hidden cell
                // has no handler.
                welcomeAudioSettingCell.setOnClickListener(this::onWelcomeAudioClick);
            }

            @Override
            public void onFailure(int code, Throwable error) {
                welcomeAudioSettingCell.setVisibility(View.GONE);
            }

            @SensorsDataInstrumented
            private void onWelcomeAudioClick(View v) {
                // Request code 1997 must match the check in onActivityResult, which reads the
                // chosen audio name back into this cell.
                Router.getInstance().goForResult(SettingsActivity.this.getBaseActivity(),
                        "/setting/welcomeAudio", 1997);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // Handles for the running size and clean tasks, kept so that a new run or onDestroy can cancel
    // them.
    public Disposable cacheSizeDisposable;
    public Disposable cleanCacheDisposable;

    public final void loadCacheSize() {
        // A size computation still in flight is cancelled first, so only the newest result writes
        // to the cell.
        if (cacheSizeDisposable != null && !cacheSizeDisposable.isDisposed()) {
            cacheSizeDisposable.dispose();
        }
        cacheSizeDisposable = Observable.create(SettingsActivity::computeCacheSizeInBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCacheSizeLoaded);
    }

    public final void cleanCache() {
        // Logs the size text shown on the cell before it is replaced by the cleanup result.
        CacheCleanLogger.log(cleanCacheCell.getDesc());
        if (cleanCacheDisposable != null && !cleanCacheDisposable.isDisposed()) {
            cleanCacheDisposable.dispose();
        }
        cleanCacheDisposable = Observable.create(SettingsActivity::cleanCacheInBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCleanCacheFinished);
    }

    public final void observeLiveRemind() {
        // Logged-out users get no observer, so the switch keeps its unset state.
        if (AccountManager.getInstance().isLoggedOut()) {
            return;
        }
        // The LiveData belongs to the view model scoped to the base activity, and every emitted
        // setting updates the switch.
        new ViewModelProvider(getBaseActivity())
                .get(LiveNotifySettingManager.LiveRemindViewModel.class)
                .getLiveRemindSetting()
                .observe(this, this::updateLiveAlertSwitch);
    }

    private void updateLiveAlertSwitch(LiveNotifySetting setting) {
        liveAlertView.setChecked(setting.isEpisodeAppPushSwitchOpened());
    }

    // Called by the switch with the new checked state; an open or close event is always logged,
    // even when no update is sent.
    private void onLiveRemindChanged(boolean checked, boolean updateUi) {
        if (checked) {
            StatisticsLogger.getInstance().onEvent(getBaseActivity(), "fb_my_lecture_remind_open");
            StatisticsLogger.logEvent(40011405L);
        } else {
            StatisticsLogger.getInstance().onEvent(getBaseActivity(), "fb_my_lecture_remind_close");
            StatisticsLogger.logEvent(40011406L);
        }
        // With updateUi false only the events are recorded, and no server update is made.
        if (!updateUi) {
            return;
        }
        // The update result is observed here and handed to onLiveRemindUpdated together with the
        // requested state.
        new ViewModelProvider(this)
                .get(LiveNotifySettingManager.LiveRemindViewModel.class)
                .updateLiveRemind(checked)
                .observe(this, success -> onLiveRemindUpdated(checked, success));
    }

    // Dismisses the dialog through getDialogManager, whatever the result.
    private void onLiveRemindUpdated(boolean liveRemindStatus, Boolean succeeded) {
        getDialogManager().dismiss();
        // On failure the switch is turned back to the opposite of the requested state.
        if (!succeeded) {
            liveAlertView.setChecked(!liveRemindStatus);
        }
    }

    private void updateAboutCellRedDot(RedDotProducer upgradeRedDot) {
        if (upgradeRedDot.hasRedDot()) {
            aboutCell.showRedDot();
        } else {
            aboutCell.hideRedDot();
        }
    }

    // Runs the task at once on the calling thread.
    public static void runDirectly(Runnable task) {
        task.run();
    }

    // Emits one total: the sum of getFileSize over every orphan cache file, clamped so a negative
    // sum is reported as 0.
    public static void computeCacheSizeInBackground(Emitter<Long> e) throws Exception {
        final AtomicLong size = new AtomicLong();
        forEachOrphanCacheFile(f -> accumulateFileSize(size, f));
        e.onNext(Math.max(0L, size.get()));
    }

    // Deletes the same files the size walk counts, then emits 1 only as a signal that it is done.
    public static void cleanCacheInBackground(Emitter<Integer> e) throws Exception {
        forEachOrphanCacheFile(LocalFileUtils::delete);
        e.onNext(1);
    }

    // Not an atomic add, but the walk calls it from a single thread.
    public static void accumulateFileSize(AtomicLong size, File f) {
        size.set(size.get() + LocalFileUtils.getFileSize(f.getPath()));
    }

    // Passes every numerically named cache entry that is not in use to the callback.
    public static void forEachOrphanCacheFile(@NonNull ValueCallback2<File> callback) {
        // Walks the directory tree rooted at LocalPathBuilder.getRootPath(): its direct
        // subdirectories, and inside each one the entries with digits-only names.
        final String rootPath = LocalPathBuilder.getRootPath();
        final File[] moduleDirs = new File(rootPath).listFiles(File::isDirectory);
        // listFiles gives null when the root is missing or cannot be read; the isEmpty check
        // covers that as well as no subdirectories.
        if (StringUtils.isEmpty(moduleDirs)) {
            return;
        }
        for (File moduleDir : moduleDirs) {
            // Only directories that LocalFileUtils.isCacheDir accepts are searched.
            if (!LocalFileUtils.isCacheDir(moduleDir)) {
                continue;
            }
            // isNumericName filters by name alone, so both files and directories with all-digit
            // names are returned.
            final File[] cacheFiles = moduleDir.listFiles(SettingsActivity::isNumericName);
            if (StringUtils.isEmpty(cacheFiles)) {
                continue;
            }
            for (File cacheFile : cacheFiles) {
                // A name longer than 19 digits is outside long range, so Long.parseLong throws
                // NumberFormatException and the walk stops.
                long cacheId = Long.parseLong(cacheFile.getName());
                // Example: an entry named 123 under a directory named video is passed on only when
                // isInUse("video", 123) returns false.
                if (!DownloadRepository.isInUse(moduleDir.getName(), cacheId)) {
                    callback.accept(cacheFile);
                }
            }
        }
    }

    // The parameter is the emitted signal value and is ignored; the cell is reset to the same zero
    // text that onCacheSizeLoaded uses.
    private void onCleanCacheFinished(Integer dummy) throws Exception {
        ToastHelper.show("空间清理完成");
        cleanCacheCell.setDesc("0.00M");
    }

    private void onCacheSizeLoaded(Long size) throws Exception {
        String desc = FileSizeFormatter.format(size);
        // The formatter's 0B result is replaced so that an empty cache reads the same as it does
        // right after cleaning.
        if (desc.equals("0B")) {
            desc = "0.00M";
        }
        cleanCacheCell.setDesc(desc);
    }

    // A FilenameFilter for listFiles; the parent directory is ignored and only the name is
    // checked.
    public static boolean isNumericName(File dir, String name) {
        return TextUtils.isDigitsOnly(name);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the welcome-audio request are handled; a cancelled return with no data
        // intent leaves the cell as it was.
        if (requestCode == 1997 && data != null) {
            String audioName = data.getStringExtra("result_audio_name");
            if (!TextUtils.isEmpty(audioName)) {
                welcomeAudioSettingCell.setDesc(audioName);
            } else {
                welcomeAudioSettingCell.setDesc("点击选择");
            }
        }
    }

    // One handler for every clickable cell, dispatched by view id; each branch falls through to
    // the click-tracking call at the end.
    @OnClick
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.cell_complain == id) {
            startActivity(new Intent(this, ComplainActivity.class));
        } else if (R.id.cell_clean_cache == id) {
            cleanCache();
        } else if (R.id.cell_service_phone == id) {
            StatisticsLogger.getInstance().onEvent(getBaseContext(), "fb_my_online_service");
            // Opening the service chat clears the flag, so the next onResume hides the red dot.
            if (serviceChatOpened) {
                serviceChatOpened = false;
            }
            Router.getInstance().go(this, "/kefu/chat");
        } else if (R.id.cell_feedback == id) {
            // Logged-out users are sent to login instead; the click is tracked before the early
            // return so it is still recorded.
            if (AccountManager.getInstance().isLoggedOut()) {
                LoginHelper.login(getBaseActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            StatisticsLogger.getInstance().onEvent(getBaseActivity(), "fb_my_problem_feedback");
            startActivity(new Intent(this, FeedbackActivity.class));
        } else if (R.id.cell_about == id) {
            StatisticsLogger.getInstance().onEvent(getBaseActivity(), "fb_my_about_vallenix");
            Router.getInstance().go(this, "/about");
        } else if (R.id.cell_recommend_config == id) {
            // Opens the personalized-service page under ApiHosts.wwwHost through the result
            // launcher, so the recommend config is reloaded when that page returns.
            getResultLauncher().launch(this,
                    new RouteRequest.Builder()
                            .path("/browser")
                            .param("url", String.format("%s/fpr/personalizedService/detail", ApiHosts.wwwHost))
                            .build(),
                    SettingsActivity::onRecommendConfigResult
            );
        } else if (R.id.cell_privacy_note == id) {
            openBrowserUrl(PrivacyUrls.privacyNoteUrl());
        } else if (R.id.cell_third_sdk_list == id) {
            openBrowserUrl(PrivacyUrls.thirdSdkListUrl());
        } else if (R.id.cell_permission_manage == id) {
            Router.getInstance().go(SettingsActivity.this,
                    "/setting/permission");
        } else if (R.id.simple_privacy == id) {
            openBrowserUrl(PrivacyUrls.simplePrivacyUrl());
        } else if (R.id.account_item_revoke_privacy == id) {
            Router.getInstance().go(getBaseActivity(), "/account/revoke/privacy");
        } else if (R.id.dialog_manager_cell == id) {
            openBrowserUrl(PrivacyUrls.dialogManagerUrl());
        } else if (R.id.home_floating_manager_cell == id) {
            openBrowserUrl(PrivacyUrls.floatingManagerUrl());
        }
        // Every branch except the logged-out feedback case, which tracks itself before returning,
        // reaches this single tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // The activity result itself is ignored; returning from the page only triggers a fresh
    // loadConfig.
    public static void onRecommendConfigResult(ActivityResult activityResult) {
        RecommendManager.getInstance().loadConfig(SettingsActivity::onRecommendConfigSelected);
    }

    public static void onRecommendConfigSelected(RecommendConfig config) {
    }

    // Set-up order matters because initViews attaches the switch listener and title handler before
    // observers and requests can change the cells.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        observeLiveRemind();
        loadWelcomeAudioSetting();
        updatePrivacyCells();
        cleanCacheCell.hideArrow();
        // Whether the revoke cell is shown decides which cell ends the group and so gets the
        // rounded bottom: the revoke cell, or the recommend cell when revoking is not allowed.
        if (PrivacyManager.canRevokePrivacy()) {
            recommendConfigCell.setBackgroundResource(R.drawable.profile_me_item_round_no);
            revokePrivacyCell.setBackgroundResource(R.drawable.profile_me_item_round_bottom);
            revokePrivacyCell.setVisibility(View.VISIBLE);
        } else {
            recommendConfigCell.setBackgroundResource(R.drawable.profile_me_item_round_bottom);
            revokePrivacyCell.setVisibility(View.GONE);
        }
    }

    // Cancels any cache task still running so that its main-thread callback does not write to a
    // destroyed screen.
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cacheSizeDisposable != null && !cacheSizeDisposable.isDisposed()) {
            cacheSizeDisposable.dispose();
        }
        if (cleanCacheDisposable != null && !cleanCacheDisposable.isDisposed()) {
            cleanCacheDisposable.dispose();
        }
    }

    // Runs on first show and on each return, so the red dot and the cache size are current
    // whenever the screen is visible again.
    @Override
    public void onResume() {
        super.onResume();
        if (serviceChatOpened) {
            serviceCell.showRedDot();
        } else {
            serviceCell.hideRedDot();
        }
        loadCacheSize();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
