/*
 * Reads the two custom ext keys that locally built menu messages carry: fb.custom.type, whose
 * presence marks such a message, and fb.custom.menu.level, which defaults to 0 when absent.
 * MenuItem holds the id and name placed into a menu's items list.
 */
package com.vallenix.android.kefu.chat;

import com.vallenix.android.common.data.BaseData;
import com.hyphenate.chat.Message;

public class EasemobHelper {
    public static CUSTOM_TYPE_ATTR getCustomType(Message message) {
        if (!message.ext().containsKey("fb.custom.type")) {
            return null;
        }
        return (CUSTOM_TYPE_ATTR) message.ext().get("fb.custom.type");
    }

    public static int getMenuLevel(Message message) {
        if (!message.ext().containsKey("fb.custom.menu.level")) {
            return 0;
        }
        return (int) message.ext().get("fb.custom.menu.level");
    }

    public static class MenuItem extends BaseData {
        private final String id;
        private final String name;

        public MenuItem(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public enum CUSTOM_TYPE_ATTR {
        FB_MENU
    }
}
