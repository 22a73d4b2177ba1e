/*
 * Wires up the app's SDKs and callbacks at startup. initSdks is the main entry point. It passes
 * the Application to a series of singleton managers in a fixed order and calls the helper methods
 * of this class. It then installs anonymous callbacks that answer course, favorite and upgrade
 * questions from AppConfig, CourseSetHolder, CourseManager and FavoriteQuizCache. It ends by
 * registering permission descriptions. loadImage, getUserAgent and isShounaFlavor are handed to
 * other components as callbacks rather than called directly.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.business.common.browser.Browser;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.business.upgrade.UpgradeHelper;
import com.vallenix.android.business.upgrade.UpgradeManager;
import com.vallenix.android.business.upgrade.VersionInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.account.privacy.PrivacyManager;
import com.vallenix.android.ubb.MarkInfo;
import com.dalrovel.android.shouna.R;
import com.dalrovel.android.shouna.uni.AppConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every member is static and the class keeps no fields, so all configuration lives in the
 * singletons it feeds.
 */
public class AppBootstrap {


    public static void initLoginSdks(Application application) {
        LoginSdk.getInstance().init(application);
        LoginSdk.getInstance().setLicense("YOUR_LOGIN_SDK_LICENSE");
        LoginSdk.getInstance().setWxAppId("YOUR_WECHAT_APP_ID");
    }

    /**
     * 初始化三方渠道相关配置
     */
    public static void initVendorChannels(Application application) {
        initVendorPush(application);
    }

    public static void initAnalytics(Application application) {
        AnalyticsManager.getInstance().init(application);
    }

    /**
     * GuideManager builds its dialogs through this factory. create returns null for any activity
     * that is not an FbActivity, so code calling create must cope with getting no dialog.
     */
    public static void registerDialogFactory() {
        GuideManager.register(new GuideManager.DialogFactory() {

            @Override
            public Dialog create(Activity activity, int theme) {
                if (!(activity instanceof FbActivity)) {
                    return null;
                }
                FbActivity fbActivity = (FbActivity) activity;
                // The dialog uses the activity's own dialog manager, and the empty braces make an
                // anonymous subclass of BaseDialog.
                return new BaseDialog(fbActivity, fbActivity.getDialogManager(), null, theme) {
                };
            }
        });
    }

    /**
     * The order of calls here is fixed. Crash and error reporting are configured before the
     * process, bootstrap and cache managers. MarkManager and ShareManager are each initialized
     * before their callback or app id is set. PermissionHelper.init() runs before
     * requestPermissions() at the end registers notices through PermissionHelper.register.
     */
    public static void initSdks(Application application) {
        StatisticsManager.getInstance().init(application);
        // init is called on the object returned by setChannel, after the channel string has been
        // set.
        ChannelManager.getInstance().setChannel("zlsn").init(application);
        CrashReporter.setup();
        CrashReporter.init(application);
        ErrorReporter.setListener(ErrorListeners.DEFAULT);
        ErrorReporter.setAppKey("YOUR_TENCENT_APP_ID");
        ProcessInitializer.init(application);
        BootstrapManager.getInstance().init(application);
        CacheManager.getInstance().init(application);
        RateAppManager.getInstance().init(application);
        // initPlatformHelpers and initPushService run before ModuleInitializer, while the login,
        // analytics and dialog-factory helpers run after it.
        initPlatformHelpers(application);
        initPushService(application);

        ModuleInitializer.init(application);

        LogTags.getInstance().init(application);
        initLoginSdks(application);
        initAnalytics(application);
        KefuConfig.getInstance().init(application, "YOUR_KEFU_APP_KEY", "YOUR_KEFU_TENANT_ID");
        registerDialogFactory();
        new ThirdPartyInit().init(application);
    MarkManager.getInstance().init(application);
MarkManager.getInstance().setCallback(new MarkApi.Callback() {
    @Override
    public List<MarkInfo> getMarks(long id, long impId) {
        return new ArrayList<>();
    }

    @Override
    public void saveMark(long id, long impId, MarkInfo markInfo) {

    }
});        ShareManager.getInstance().init(application);
        ShareManager.getInstance().setWxAppId("YOUR_WECHAT_APP_ID");
        // The lambda defers the call, so getUserAgent, and with it the current privacy state, is
        // evaluated each time the provider is asked rather than once at startup.
        Browser.setParamsProvider(() -> getUserAgent());
        // The start's version check prompts through this listener; a warned version is shown once.
        UpgradeHelper.getInstance().listener = new UpgradeHelper.UpgradeListener() {
            @Override
            public void onGrayUpgrade(Context context, VersionInfo grayVersion) {
                // The gray and force upgrade paths both open the same dialog with no extra step.
                // Only the warn path stores the version id first.
                new UpgradeDialogHelper().show(context, grayVersion);
            }

            @Override
            public void onForceUpgrade(Context context, VersionInfo versionInfo) {
                new UpgradeDialogHelper().show(context, versionInfo);
            }

            @Override
            public void onWarnUpgrade(Context context, VersionInfo versionInfo) {
                UpgradeHelper.DialogStorage.saveDialogVersion(versionInfo.versionId);
                new UpgradeDialogHelper().show(context, versionInfo);
            }
        };
        // Upgrade checks read the course name and course set id from AppConfig. showUpdate opens
        // the same UpgradeDialogHelper dialog that the listener above uses.
        UpgradeManager.getInstance().setCallback(new UpgradeManager.Callback() {
    @Override
    public String getCourseName() {
        return AppConfig.getInstance().getCourseName();
    }

    @Override
    public String getCourseDisplayName() {
        return AppConfig.getCourseDisplayName();
    }

    @Override
    public int getCourseSetId() {
        return AppConfig.getInstance().getCourseSetId();
    }

    @Override
    public void showUpdate(Context context, VersionInfo versionInfo) {
        new UpgradeDialogHelper().show(context, versionInfo);
    }
});        PermissionHelper.init();
// Course set id here comes from CourseSetHolder, while the upgrade callback above reads it from
// AppConfig.
FavoriteSync.setCallback(new FavoriteSync.Callback() {
    @Override
    public int getCourseSetId() {
        return CourseSetHolder.getInstance().getCourseSetId();
    }

    @Override
    public Collection<String> getFavoriteNames() {
        // Builds one name per favorite: the course set name alone, or "set-quiz" when a quiz is
        // attached. For example, set Math with quiz Q1 gives Math-Q1, and a second favorite for
        // Math without a quiz adds Math. Favorites without a course set are skipped, and the
        // HashSet drops repeated names.
        List<FavoriteQuiz> favoriteQuizzes = FavoriteQuizCache.getInstance().getFavorites();

        // An empty favorites list returns null rather than an empty collection.
        // getFavoriteCourseSetNames does the same.
        if (CollectionUtils.isEmpty(favoriteQuizzes)) {
            return null;
        }

        Collection<String> courseSetNames = new HashSet<>();
        for (FavoriteQuiz favoriteQuiz : favoriteQuizzes) {
            if (favoriteQuiz.getCourseSet() == null) continue;

            if (favoriteQuiz.getQuiz() == null) {
                courseSetNames.add(favoriteQuiz.getCourseSet().getName());
            } else {
                courseSetNames.add(String.format("%s-%s", favoriteQuiz.getCourseSet().getName(), favoriteQuiz.getQuiz().getName()));
            }
        }
        return courseSetNames;
    }

    /**
     * 收藏夹中的科目名称
     */
    @Override
    public Collection<String> getFavoriteCourseSetNames() {

        // Quizzes are ignored here, so favorites Math-Q1 and Math-Q2 both reduce to the single
        // name Math.
        List<FavoriteQuiz> favoriteQuizzes = FavoriteQuizCache.getInstance().getFavorites();

        if (CollectionUtils.isEmpty(favoriteQuizzes)) {
            return null;
        }

        Set<String> courseSetNames = new HashSet<>();
        for (FavoriteQuiz favoriteQuiz : favoriteQuizzes) {
            if (favoriteQuiz.getCourseSet() == null) {
                continue;
            }
            courseSetNames.add(favoriteQuiz.getCourseSet().getName());
        }
        return courseSetNames;
    }

    @Override
    public String getCurrentCourseSetName() {
        // The current course set name comes from CourseManager, while the id and prefix in this
        // callback come from CourseSetHolder.
        return CourseManager.getInstance().getCourseSetName();
    }

    @Override
    public String getCoursePrefix() {
        return CourseSetHolder.getInstance().getCoursePrefix();
    }
});        requestPermissions();
    }

    /**
     * Passes loadImage and isShounaFlavor as method references, so ImSdk calls back into this
     * class for image loading and the flavor check.
     */
    public static void initPlatformHelpers(Application application) {
        ImSdk.getInstance().init(application, "YOUR_WECHAT_APP_ID");
        ImSdk.getInstance().setImageLoader(AppBootstrap::loadImage);
        ImSdk.getInstance().setFlavorCheck(AppBootstrap::isShounaFlavor);
    }

    /**
     * 注册各权限的名称及关闭后的影响说明
     */
    public static void requestPermissions() {
        // Builds two separate lists. PermissionItem entries go to PermissionChecker and
        // PermissionNotice entries go to PermissionHelper. The first list has both storage
        // permissions with the same text. The second has only write storage plus a notification
        // entry, and its texts have no closing full stop.
        List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(PermissionItem.create(Manifest.permission.CAMERA, "摄像头权限", "关闭后，课程作业、查询批号、管理物品等场景中拍照上传以及课程互动等相关功能将无法正常使用。"));
        permissions.add(PermissionItem.create(Manifest.permission.RECORD_AUDIO, "麦克风权限", "关闭后，直播课上麦发言功能将无法使用。"));
        permissions.add(PermissionItem.create(Manifest.permission.WRITE_EXTERNAL_STORAGE, "储存空间权限", "关闭后，课程作业、查询批号、管理物品等场景中上传图片功能将无法正常使用。"));
        permissions.add(PermissionItem.create(Manifest.permission.READ_EXTERNAL_STORAGE, "储存空间权限", "关闭后，课程作业、查询批号、管理物品等场景中上传图片功能将无法正常使用。"));
        PermissionChecker.setPermissions(permissions);

        List<PermissionNotice> permissionNotices = new ArrayList<>();
        permissionNotices.add(PermissionNotice.create(Manifest.permission.CAMERA, "摄像头权限", "关闭后，课程作业、查询批号、管理物品等场景中拍照上传以及课程互动等相关功能将无法正常使用"));
        permissionNotices.add(PermissionNotice.create(Manifest.permission.RECORD_AUDIO, "麦克风权限", "关闭后，直播课上麦发言功能将无法使用"));
        permissionNotices.add(PermissionNotice.create(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储空间权限", "关闭后，课程作业、查询批号、管理物品等场景中上传图片功能将无法正常使用"));


        permissionNotices.add(new NotificationPermission("通知权限", "关闭后，课程作业、查询批号、管理物品等场景中上传图片功能将无法正常使用"));
        PermissionHelper.register(permissionNotices);
    }

    /**
     * register is called last, after both credential pairs have been set on the PushManager
     * singleton.
     */
    public static void initVendorPush(Application application) {
        PushManager.getInstance().setMiAppId("YOUR_MI_APP_ID");
        PushManager.getInstance().setMiAppKey("YOUR_MI_APP_KEY");

        PushManager.getInstance().setHeytapAppKey("YOUR_HEYTAP_APP_KEY");
        PushManager.getInstance().setHeytapAppSecret("YOUR_HEYTAP_APP_SECRET");
        PushManager.getInstance().register(application);
    }

    /**
     * Only passes two app ids, a share key and the launcher icon resource to ShareSdkSetup.
     */
    public static void initPushService(Application application) {
        ShareSdkSetup.initShareSdk("YOUR_TENCENT_APP_ID",
                "YOUR_WECHAT_APP_ID",
                "YOUR_SHARE_APP_KEY",
                R.drawable.ic_launcher);
    }

    /**
     * The three integer arguments are fixed, so only the privacy state can change the result
     * between calls.
     */
    public static String getUserAgent() {
        return UserAgentBuilder.build(
                100,
                101,
                100,
                PrivacyManager.getPrivacyState());
    }

    /**
     * The url is first mapped through ImageUrls.getImageUrl. Glide.with(imageView) ties the
     * request to the view's lifecycle, and default load options are applied.
     */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView)
                .load(ImageUrls.getImageUrl(url))
                .apply(new ImageLoadOptions().defaults())
                .into(imageView);
    }

    public static boolean isShounaFlavor() {
        return TextUtils.equals("shouna", "gwy");
    }
}
