package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * Shows the badge beside a user's name for a user with a role (role 0 is an ordinary user and has
 * none).
 */
public final class RoleBadgeBinder {

    private RoleBadgeBinder() {
    }

    public static void bind(ImageView badge, int userRole) {
        badge.setVisibility(userRole > 0 ? View.VISIBLE : View.GONE);
    }
}
