// Stand-in for the carrier one-tap login SDK (sign-in service, not rebuilt): the look of its auth
// page. The builder keeps each setting under its name; the stand-in shows no page.
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    public final Map<String, Object[]> values;

    AuthUIConfig(Map<String, Object[]> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object[]> values = new HashMap<>();

        private Builder put(String name, Object... value) {
            values.put(name, value);
            return this;
        }

        public Builder setStatusBarColor(int v0) {
            return put("StatusBarColor", v0);
        }

        public Builder setStatusBarUIFlag(int v0) {
            return put("StatusBarUIFlag", v0);
        }

        public Builder setLightColor(boolean v0) {
            return put("LightColor", v0);
        }

        public Builder setNumFieldOffsetY_B(int v0) {
            return put("NumFieldOffsetY_B", v0);
        }

        public Builder setNumberSize(int v0) {
            return put("NumberSize", v0);
        }

        public Builder setNumberColor(int v0) {
            return put("NumberColor", v0);
        }

        public Builder setLogBtnText(String v0) {
            return put("LogBtnText", v0);
        }

        public Builder setLogBtnWidth(int v0) {
            return put("LogBtnWidth", v0);
        }

        public Builder setLogBtnHeight(int v0) {
            return put("LogBtnHeight", v0);
        }

        public Builder setLogBtnTextSize(int v0) {
            return put("LogBtnTextSize", v0);
        }

        public Builder setLogBtnTextColor(int v0) {
            return put("LogBtnTextColor", v0);
        }

        public Builder setLogBtnBackgroundPath(String v0) {
            return put("LogBtnBackgroundPath", v0);
        }

        public Builder setLogBtnOffsetY_B(int v0) {
            return put("LogBtnOffsetY_B", v0);
        }

        public Builder setPrivacyBefore(String v0) {
            return put("PrivacyBefore", v0);
        }

        public Builder setAppPrivacyOne(String v0, String v1) {
            return put("AppPrivacyOne", v0, v1);
        }

        public Builder setAppPrivacyTwo(String v0, String v1) {
            return put("AppPrivacyTwo", v0, v1);
        }

        public Builder setPrivacyEnd(String v0) {
            return put("PrivacyEnd", v0);
        }

        public Builder setProtocolLayoutGravity(int v0) {
            return put("ProtocolLayoutGravity", v0);
        }

        public Builder setPrivacyOffsetY_B(int v0) {
            return put("PrivacyOffsetY_B", v0);
        }

        public Builder setAppPrivacyColor(int v0, int v1) {
            return put("AppPrivacyColor", v0, v1);
        }

        public Builder setCheckboxHidden(boolean v0) {
            return put("CheckboxHidden", v0);
        }

        public Builder setCheckBoxWidth(int v0) {
            return put("CheckBoxWidth", v0);
        }

        public Builder setCheckBoxHeight(int v0) {
            return put("CheckBoxHeight", v0);
        }

        public Builder setCheckedImgPath(String v0) {
            return put("CheckedImgPath", v0);
        }

        public Builder setUncheckedImgPath(String v0) {
            return put("UncheckedImgPath", v0);
        }

        public Builder setSloganHidden(boolean v0) {
            return put("SloganHidden", v0);
        }

        public Builder setNavHidden(boolean v0) {
            return put("NavHidden", v0);
        }

        public Builder setScreenOrientation(int v0) {
            return put("ScreenOrientation", v0);
        }

        public Builder setSwitchAccHidden(boolean v0) {
            return put("SwitchAccHidden", v0);
        }

        public Builder setWebNavColor(int v0) {
            return put("WebNavColor", v0);
        }

        public Builder setWebNavTextColor(int v0) {
            return put("WebNavTextColor", v0);
        }

        public Builder setWebViewStatusBarColor(int v0) {
            return put("WebViewStatusBarColor", v0);
        }

        public Builder setAuthPageActIn(String v0, String v1) {
            return put("AuthPageActIn", v0, v1);
        }

        public Builder setAuthPageActOut(String v0, String v1) {
            return put("AuthPageActOut", v0, v1);
        }

        public Builder setWebNavReturnImgPath(String v0) {
            return put("WebNavReturnImgPath", v0);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
