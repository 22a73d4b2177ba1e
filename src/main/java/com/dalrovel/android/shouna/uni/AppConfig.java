/*
 * Supplies the app-specific configuration behind FbAppConfig. initConfig reads config.json from
 * assets into a JsonConfig, passes its course sets to CourseSetHolder and KeCourseSetHolder, and
 * publishes the AppConfig as the shared instance that getInstance casts back. Course names are
 * looked up by the current KeCourseSet's prefix in two static maps, with a fixed default for
 * unknown prefixes. getCurrentCourseSet and getCourseSetId need initConfig to have run, since
 * jsonConfig is set only there.
 */
package com.dalrovel.android.shouna.uni;

import com.vallenix.android.business.common.model.CourseSet;
import com.vallenix.android.business.common.model.KeCourseSet;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.TinkerManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.json.JsonMapper;
import com.vallenix.android.module.account.login.LoginRouter;
import com.vallenix.android.module.account.login.NormalSelectLoginActivity;
import com.vallenix.android.module.account.login.PasswordLoginActivity;
import com.vallenix.android.module.account.login.VerificationLoginActivity;
import com.vallenix.android.snhome.home.HomeActivity;
import com.mobile.auth.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.IoUtils;
import unnamed.KeCourseSetHolder;
import unnamed.CourseSetHolder;

/**
 * See config.json.
 */
public class AppConfig extends FbAppConfig {
    /**
     * Maps a KeCourseSet prefix to the name returned by getCourseName; "wangshen" and "it" share
     * one value.
     */
    public static Map<String, String> courseNames = new HashMap<>();

    /**
     * Has the same keys as courseNames and is read by getCourseDisplayName; several of its values
     * differ from those in courseNames.
     */
    public static Map<String, String> courseDisplayNames = new HashMap<>();

    /**
     * Consulted by getServerType only when isDebug is true.
     */
    public static FbAppConfig.ServerType serverType;

    static {
        courseNames.put("zj", "示例教师招考");
        courseNames.put("sikao", "示例司考");
        courseNames.put("kaoyan", "示例考研");
        courseNames.put("kuaiji", "示例会计");
        courseNames.put("jzs", "示例建造师");
        courseNames.put("yixue", "示例医考");
        courseNames.put("wangshen", "示例校招菌");
        courseNames.put("it", "示例校招菌");
        courseNames.put("yingyu", "示例英语四六级");
        courseNames.put("bangong", "示例办公");
        courseDisplayNames.put("zj", "示例教师");
        courseDisplayNames.put("sikao", "示例司考");
        courseDisplayNames.put("kaoyan", "示例考研");
        courseDisplayNames.put("kuaiji", "示例会计");
        courseDisplayNames.put("jzs", "示例建造师");
        courseDisplayNames.put("yixue", "示例医考");
        courseDisplayNames.put("wangshen", "校招菌");
        courseDisplayNames.put("it", "校招菌");
        courseDisplayNames.put("yingyu", "示例英语四六级");
        courseDisplayNames.put("bangong", "示例办公达人");
    }

    public static AppConfig getInstance() {
        return (AppConfig) FbAppConfig.get();
    }

    /**
     * Reads the prefix of the current KeCourseSet in KeCourseSetHolder; a prefix that is not among
     * the ten keys yields the fixed fallback string.
     */
    public static String getCourseDisplayName() {
        KeCourseSet keCourseSet = KeCourseSetHolder.getInstance().getCurrentKeCourseSet();
        if (courseDisplayNames.containsKey(keCourseSet.getPrefix())) {
            return courseDisplayNames.get(keCourseSet.getPrefix());
        }
        return "示例应用";
    }

    /**
     * Double-checked locking on FbAppConfig.class: the outer check skips the lock once instance is
     * set, and the inner check stops two threads that both saw null from parsing twice.
     */
    public static void initConfig() {
        if (instance == null) {
            synchronized (FbAppConfig.class) {
                if (instance == null) {
                    AppConfig appConfig = new AppConfig();
                    InputStream inputStream = null;
                    try {
                        inputStream =
                                TinkerManager.getInstance().getContext().getAssets().open("config.json");
                        String config = IoUtils.readString(inputStream);
                        JsonConfig jsonConfig =
                                JsonMapper.getDeserializer().fromJson(config, JsonConfig.class);
                        appConfig.jsonConfig = jsonConfig;
                        // 更新 CourseSetHolder
                        CourseSetHolder.getInstance().setFallbackCourseSet(jsonConfig.getCourseSet());
                        // 更新 KeCousreSetHolder
                        KeCourseSetHolder.getInstance().setKeCourseSet(jsonConfig.getKeCourseSet());
                        // instance is assigned only after both holders are updated, so a reader
                        // that sees it non-null also finds the course sets in place; any failure
                        // before this point leaves instance null, so a later call retries.
                        instance = appConfig;
                    } catch (Throwable e) {
                        // Any read or parse error, including a missing config.json, is rethrown
                        // unchecked, so startup fails instead of running without a config.
                        throw new RuntimeException(e);
                    } finally {
                        if (inputStream != null) {
                            IoUtils.closeQuietly(inputStream);
                        }
                    }
                }
            }
        }
    }


    @Override
    public String getAppName() {
        return TinkerManager.getInstance().getContext().getString(R.string.app_name);
    }

    @Override
    public String getProductId() {
        return "shouna";
    }

    @Override
    public Class<? extends FbActivity> getHomeActivity() {
        return HomeActivity.class;
    }

    @Override
    public List<Class> getLoginActivities() {
        // Builds a fresh list on each call through an anonymous ArrayList subclass whose
        // initializer adds the four login activity classes.
        return new ArrayList<Class>() {
            {
                add(NormalSelectLoginActivity.class);
                add(LoginRouter.class);
                add(VerificationLoginActivity.class);
                add(PasswordLoginActivity.class);
            }
        };
    }

    @Override
    public String getVersionName() {
        return "1.0.4";
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public FbAppConfig.ServerType getServerType() {
        // With isDebug as written here (false), this yields ONLINE and serverType is ignored;
        // serverType is returned only when debug is on and it has been set.
        if (serverType == null || !isDebug()) {
            return FbAppConfig.ServerType.ONLINE;
        } else {
            return serverType;
        }
    }


    /**
     * Target type for deserializing config.json; its fields have no setters, so their values come
     * only from JsonMapper.
     */
    public static class JsonConfig extends BaseData {
        private KeCourseSet keCourseSet;
        private CourseSet courseSet;

        private boolean isMultiCourseSet;

        private List<CourseSet> courseSetList;

        private JsonConfig() {}

        public CourseSet getCourseSet() {
            return courseSet;
        }

        public List<CourseSet> getCourseSetList() {
            return courseSetList;
        }

        public KeCourseSet getKeCourseSet() {
            return keCourseSet;
        }

        public boolean isMultiCourseSet() {
            return isMultiCourseSet;
        }

        public boolean isDebug() {
            return false;
        }

        public boolean isNotOnline() {
            return false;
        }


    }

    public JsonConfig jsonConfig;

    public JsonConfig getJsonConfig() {
        return jsonConfig;
    }

    public CourseSet getCurrentCourseSet() {

        // courseSetList takes precedence: a null or empty list falls back to courseSet, and
        // otherwise its first element is used, so a list of three sets returns the first
        // regardless of isMultiCourseSet.
        List<CourseSet> courseSetList = getJsonConfig().getCourseSetList();
        if (courseSetList == null || courseSetList.size() <= 0) {
            return getJsonConfig().getCourseSet();
        }
        return courseSetList.get(0);
    }

    public int getCourseSetId() {
        return getCurrentCourseSet().getId();
    }

    /**
     * Same prefix lookup as getCourseDisplayName, but against courseNames.
     */
    public String getCourseName() {
        KeCourseSet keCourseSet = KeCourseSetHolder.getInstance().getCurrentKeCourseSet();
        if (courseNames.containsKey(keCourseSet.getPrefix())) {
            return courseNames.get(keCourseSet.getPrefix());
        }
        return "示例应用";
    }
}
