/*
 * Helpers for the difficulty levels of cram template items. Each item carries a list of
 * difficulties; each difficulty has a type (types 1 to 3 have names in LEVEL_NAMES) and a status,
 * where 1 counts as unlocked. restoreDifficulties picks a current difficulty for each item. It
 * prefers a type saved by saveDifficultyChoice in the host.member.cram.pref store and otherwise
 * falls back to the last unlocked entry. applyDifficultiesToAll runs this over every template of
 * every daily model. The remaining methods build display text and preference keys, or open the pay
 * and exercise routes through Router.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.module.vip.cram.data.CramItemBean;
import com.vallenix.android.network.form.BaseForm;

import java.util.List;
import java.util.Locale;

public class CramDifficultyHelper {
    /**
     * Filled once by the static block below, with entries only for types 1, 2 and 3.
     */
    public static final IntSparseMap<String> LEVEL_NAMES = new IntSparseMap<>();

    static {
        LEVEL_NAMES.insert(1, "简单");
        LEVEL_NAMES.insert(2, "正常");
        LEVEL_NAMES.insert(3, "困难");
    }

    public static void applyDefaultDifficulty(CramItemBean.TemplateItemBean templateItemBean) {
        if (templateItemBean == null) {
            return;
        }
        // Uses the last unlocked entry in list order. If none is unlocked, the item's current
        // difficulty is left as it was.
        CramItemBean.DifficultyBean findUnlockedDifficulty = findUnlockedDifficulty(templateItemBean);
        if (findUnlockedDifficulty == null) {
            return;
        }
        templateItemBean.setLocalCurrentDifficultyBean(findUnlockedDifficulty);
    }

    public static CramItemBean applyDifficultiesToAll(CramItemBean cramItemBean) {
        // Updates the template items in place and returns the same object it was given, including
        // null.
        if (cramItemBean != null && !StringUtils.isEmpty(cramItemBean.getDailyModels())) {
            for (CramItemBean.DailyModel dailyModel : cramItemBean.getDailyModels()) {
                List<CramItemBean.TemplateBean> templates = dailyModel.getTemplates();
                if (templates != null) {
                    for (CramItemBean.TemplateBean templateBean : templates) {
                        if (templateBean != null) {
                            restoreDifficulties(templateBean.getTemplateItems());
                        }
                    }
                }
            }
        }
        return cramItemBean;
    }

    public static StringBuilder buildModeTitle(int mode, int difficultyType) {
        StringBuilder sb = new StringBuilder();
        // Mode 0 selects the first prefix and every other mode the second. For example, mode 1
        // with type 2 gives the second prefix followed by the name for type 2. A type outside 1 to
        // 3 adds no name after the hyphen.
        if (mode == 0) {
            sb.append("挑战模式-");
        } else {
            sb.append("极速模式-");
        }
        return sb.append(LEVEL_NAMES.get(difficultyType, ""));
    }

    public static String buildDifficultyPrefKey(CramItemBean.TemplateItemBean templateItemBean) {
        if (templateItemBean == null) {
            return "";
        }
        // Builds one key per template item id, so each item keeps its own saved choice.
        return "key_member_cram_home_template_difficulty_" + templateItemBean.getId();
    }

    public static StringBuilder describeDifficulty(CramItemBean.DifficultyBean difficultyBean) {
        StringBuilder sb = new StringBuilder();
        if (difficultyBean == null) {
            return sb;
        }
        sb.append(LEVEL_NAMES.get(difficultyBean.getType(), ""));
        // Only status 0 adds the suffix after the name; any other status, including 1, adds
        // nothing.
        if (difficultyBean.getStatus() == 0) {
            sb.append("（未解锁）");
        }
        return sb;
    }

    public static CramItemBean.DifficultyBean findDifficultyOfType(CramItemBean.TemplateItemBean templateItemBean, int type) {
        if (templateItemBean != null && !StringUtils.isEmpty(templateItemBean.getDifficultys())) {
            for (CramItemBean.DifficultyBean difficultyBean : templateItemBean.getDifficultys()) {
                // Only an unlocked entry of the requested type matches. So a saved type that has
                // since become locked returns null, and restoreDifficulties falls back to the
                // default.
                if (difficultyBean.getType() == type && 1 == difficultyBean.getStatus()) {
                    return difficultyBean;
                }
            }
            return null;
        }
        return null;
    }

    // Highest unlocked difficulty, searched from the end of the list
    public static CramItemBean.DifficultyBean findUnlockedDifficulty(CramItemBean.TemplateItemBean templateItemBean) {
        if (templateItemBean != null && !StringUtils.isEmpty(templateItemBean.getDifficultys())) {
            List<CramItemBean.DifficultyBean> difficultys = templateItemBean.getDifficultys();
            // Walking backwards makes the last unlocked entry win. For example, statuses [1, 1, 0]
            // return the second entry. Null entries are skipped.
            for (int size = difficultys.size() - 1; size >= 0; size--) {
                CramItemBean.DifficultyBean difficultyBean = difficultys.get(size);
                if (difficultyBean != null && 1 == difficultyBean.getStatus()) {
                    return difficultyBean;
                }
            }
            return null;
        }
        return null;
    }

    public static String getLevelName(int difficultyType) {
        // Unlike buildModeTitle and describeDifficulty, this passes no fallback for a type that
        // has no entry.
        return LEVEL_NAMES.get(difficultyType);
    }

    public static String getUnlockHint(List<CramItemBean.DifficultyBean> list) {
        // Gives text only when the last difficulty is not unlocked. It then returns the unlock
        // description of the nearest unlocked entry before the last one; for example, statuses [1,
        // 1, 0] give the second entry's description. If the last entry is unlocked, or no earlier
        // entry is, the result is empty.
        if (!StringUtils.isEmpty(list) && list.get(list.size() - 1).getStatus() != 1) {
            for (int size = list.size() - 2; size >= 0; size--) {
                CramItemBean.DifficultyBean difficultyBean = list.get(size);
                if (difficultyBean.getStatus() == 1) {
                    return difficultyBean.getUnLockDesc();
                }
            }
            return "";
        }
        return "";
    }

    public static void openPayPage(Context context, String tiCourse, String fbSource) {
        Router.getInstance().open(context, new RouteRequest.Builder().setPath("/member/pay").addParam("tiCourse", tiCourse).addParam("fb_source", fbSource).build());
    }

    public static void restoreDifficulties(List<CramItemBean.TemplateItemBean> list) {
        if (StringUtils.isEmpty(list)) {
            return;
        }
        for (CramItemBean.TemplateItemBean templateItemBean : list) {
            if (templateItemBean != null && !StringUtils.isEmpty(templateItemBean.getDifficultys())) {
                String buildDifficultyPrefKey = buildDifficultyPrefKey(templateItemBean);
                // With no saved key, the default applies. Otherwise the saved type is read with 0
                // as its fallback. If that type is no longer an unlocked entry of this item, the
                // default applies too.
                if (!PrefStore.contains("host.member.cram.pref", buildDifficultyPrefKey)) {
                    applyDefaultDifficulty(templateItemBean);
                } else {
                    CramItemBean.DifficultyBean findDifficultyOfType = findDifficultyOfType(templateItemBean, PrefStore.getInt("host.member.cram.pref", buildDifficultyPrefKey, 0).intValue());
                    if (findDifficultyOfType != null) {
                        templateItemBean.setLocalCurrentDifficultyBean(findDifficultyOfType);
                    } else {
                        applyDefaultDifficulty(templateItemBean);
                    }
                }
            }
        }
    }

    public static void saveDifficultyChoice(CramItemBean.TemplateItemBean templateItemBean, CramItemBean.DifficultyBean difficultyBean) {
        if (templateItemBean != null && difficultyBean != null) {
            // Saves the type rather than the bean, which is why restoreDifficulties has to look it
            // up again by type.
            PrefStore.putInt("host.member.cram.pref", buildDifficultyPrefKey(templateItemBean), difficultyBean.getType());
        }
    }

    public static void startExercise(Context context, String tiCourse, BaseForm baseForm, String pointOrType, String level, int mode) {
        // The route path comes from tiCourse; for example, "abc" gives /abc/exercise/create.
        // forceCountDown is always 1.
        RouteRequest.Builder builder = new RouteRequest.Builder().setPath(String.format(Locale.CHINESE, "/%s/exercise/create", tiCourse)).addParam("createForm", baseForm).addParam("forceCountDown", 1);
        // Mode 1 logs event 10013306 with pointOrType under "point"; any other mode logs 10013308
        // with it under "type". Logging happens before the page is opened.
        if (1 == mode) {
            StatisticsLogger.logEvent(10013306L, "point", pointOrType, "level", level);
        } else {
            StatisticsLogger.logEvent(10013308L, "type", pointOrType, "level", level);
        }
        Router.getInstance().open(context, builder.build());
    }
}
