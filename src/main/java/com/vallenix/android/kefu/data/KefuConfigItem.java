package com.vallenix.android.kefu.data;

import com.vallenix.android.common.data.BaseData;

/**
 * One entry of the customer-service menu: its id, name and depth (level), the title of the menu
 * that its children make, and, on a leaf, the service account and skill group that answer it.
 */
public class KefuConfigItem extends BaseData {
    public int id;
    public String name;
    public int level;
    public String menuTitle;
    public KefuConfig keFuConfig;

    public static class KefuConfig extends BaseData {
        public String imServiceAccount;
        public String skillGroup;
    }
}
