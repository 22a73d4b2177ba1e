package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;

/**
 * The chat's menu of the room's bottom-bar actions (video on, orientation, full screen), for when
 * the bottom bar is hidden: each item clicks its button. Buttons the room lacks are left out.
 */
public class ChatMenuHelper {

    public final Activity activity;
    public final View chatView;
    public final View[] buttons;
    public static final String[] TITLES = {"视频", "横竖屏", "全屏"};

    public ChatMenuHelper(Activity activity, View chatView, View videoOnButton, View orientationButton,
                          View fullscreenButton) {
        this.activity = activity;
        this.chatView = chatView;
        this.buttons = new View[]{videoOnButton, orientationButton, fullscreenButton};
    }

    public void show() {
        chatView.setOnLongClickListener(v -> {
            PopupMenu menu = new PopupMenu(activity, chatView);
            for (int i = 0; i < buttons.length; i++) {
                if (buttons[i] != null) {
                    menu.getMenu().add(0, i, i, TITLES[i]);
                }
            }
            menu.setOnMenuItemClickListener(item -> buttons[item.getItemId()].performClick());
            menu.show();
            return true;
        });
    }
}
