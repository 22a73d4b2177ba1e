/*
 * Attaches a per-message context menu to a view. registerContextMenu installs a listener that adds
 * one item per requested MenuType each time the menu opens. A click passes that type and the same
 * message to the caller's callback.
 */
package com.vallenix.android.kefu.util;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.hyphenate.chat.Message;

public class ContextMenuUtils {
    /**
     * Each constant pairs a menu item id with the literal title shown for it.
     */
    public enum MenuType {
        MENU_COPY(0, "复制"), MENU_DELETE(1, "删除");

        private final int itemId;
        private final String title;

        MenuType(int itemId, String title) {
            this.itemId = itemId;
            this.title = title;
        }
    }

    public interface MenuActionCallback {
        boolean onMenuAction(MenuType menuType, Message message);
    }

    /**
     * The callback's boolean goes back to the menu framework, where true marks the click as
     * handled.
     */
    public static boolean dispatchMenuClick(MenuActionCallback menuActionCallback, MenuType menuType, Message message, MenuItem menuItem) {
        return menuActionCallback.onMenuAction(menuType, message);
    }

    /**
     * Items are added in array order, all with group 0 and order 0, so they appear as passed. Each
     * item's listener captures its own menuType.
     */
    public static void addMenuItems(MenuType[] menuTypeArr, final MenuActionCallback menuActionCallback, Message message, ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        for (final MenuType menuType : menuTypeArr) {
            contextMenu.add(0, menuType.itemId, 0, menuType.title).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem menuItem) {
                    return ContextMenuUtils.dispatchMenuClick(menuActionCallback, menuType, message, menuItem);
                }
            });
        }
    }

    public static void registerContextMenu(View view, final Message message, final MenuType[] menuTypeArr, final MenuActionCallback menuActionCallback) {
        // Without a message or callback no listener is set, so the view keeps any context menu
        // listener it already had.
        if (message == null || menuActionCallback == null) {
            return;
        }
        view.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View menuView, ContextMenu.ContextMenuInfo contextMenuInfo) {
                addMenuItems(menuTypeArr, menuActionCallback, message, contextMenu, menuView, contextMenuInfo);
            }
        });
    }
}
