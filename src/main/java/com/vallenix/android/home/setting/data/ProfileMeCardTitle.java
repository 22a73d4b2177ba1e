/*
 * Holds the display state of one tappable row on the profile page: start, disabled and end icon
 * resource ids, title, optional description, remind and new-feature flags, enabled state, corner
 * rounding type, bottom-line flag and a click callback. The three short constructors all delegate
 * to the full one, and through them the row starts enabled with no remind dot. The new-feature tag
 * starts false and is set only through its setter. Enabled state, description, remind flag,
 * rounding, tag and bottom line can change after construction, while icons, title and listener are
 * fixed once built.
 */
package com.vallenix.android.home.setting.data;

import com.vallenix.android.common.data.BaseData;

public class ProfileMeCardTitle extends BaseData {

    /**
     * The four values roundType is meant to take; neither the constructors nor setRoundType check
     * that a given value is one of them.
     */
    public static final int RT_NO = 0;
    public static final int RT_TOP = 1;
    public static final int RT_BOTTOM = 2;
    public static final int RT_ALL = 3;
    /**
     * Marks that no disabled icon was supplied; each short constructor passes it as disableIconId.
     */
    private static final int ICON_ID_NONE = -1;

    private int enableIconId;
    private int disableIconId;
    private String title;
    private CharSequence description;
    private boolean showRemind;
    private boolean enable;
    private boolean showNewFeatureTag;
    private ClickListener listener;
    private int roundType;
    /**
     * Set only by the constructor that takes it, so rows built any other way keep the int default
     * 0 here, not ICON_ID_NONE.
     */
    private int endIconId;
    private boolean showBottomLine;

    public interface ClickListener {
        void onClick();
    }

    public ProfileMeCardTitle(int enableIconId, String title, ClickListener listener, int roundType, boolean showBottomLine) {
        // Defaults: no disabled icon, no remind dot, empty description, enabled.
        this(enableIconId, ICON_ID_NONE, title, false, "", true, listener, roundType, showBottomLine);
    }

    public ProfileMeCardTitle(int enableIconId, String title, CharSequence description, ClickListener listener, int roundType, boolean showBottomLine) {
        this(enableIconId, ICON_ID_NONE, title, false, description, true, listener, roundType, showBottomLine);
    }

    public ProfileMeCardTitle(int enableIconId, int endIconId, String title, ClickListener listener, int roundType, boolean showBottomLine) {
        // Delegates with an empty description and no disabled icon, then stores endIconId, which
        // the full constructor does not take.
        this(enableIconId, ICON_ID_NONE, title, false, "", true, listener, roundType, showBottomLine);
        this.endIconId = endIconId;
    }

    public ProfileMeCardTitle(int enableIconId, int disableIconId, String title, boolean showRemind, CharSequence description, boolean enable, ClickListener listener, int roundType, boolean showBottomLine) {
        this.enableIconId = enableIconId;
        this.disableIconId = disableIconId;
        this.title = title;
        this.showRemind = showRemind;
        this.description = description;
        this.enable = enable;
        this.listener = listener;
        this.roundType = roundType;
        this.showBottomLine = showBottomLine;
    }

    public int getEnableIconId() {
        return enableIconId;
    }

    public int getDisableIconId() {
        return disableIconId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnable() {
        return enable;
    }

    public CharSequence getDescription() {
        return description;
    }

    public boolean isShowRemind() {
        return showRemind;
    }

    public ClickListener getListener() {
        return listener;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public void setShowRemind(boolean showRemind) {
        this.showRemind = showRemind;
    }

    public int getRoundType() {
        return roundType;
    }

    public void setRoundType(int roundType) {
        this.roundType = roundType;
    }

    public int getEndIconId() {
        return endIconId;
    }

    public boolean isShowNewFeatureTag() {
        return showNewFeatureTag;
    }

    public void setShowNewFeatureTag(boolean showNewFeatureTag) {
        this.showNewFeatureTag = showNewFeatureTag;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

}
