package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * The service robot's menu in the customer-service chat: the menu's items as buttons, a tap
 * handing the picked item to the listener.
 */
public class MenuEventHub extends RobotMenuViewHolder {

    /** Gets the id and the shown text of the picked menu item. */
    public interface MenuSelectListener {
        void onMenuSelected(String id, String text);
    }

    public MenuEventHub(@NonNull ViewGroup parent, MenuSelectListener listener) {
        super(parent, listener);
    }
}
