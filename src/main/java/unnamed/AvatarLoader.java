package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.business.moment.bean.UserInfo;

/**
 * Shows a user's avatar, cropped to a circle; no user or no picture leaves the view empty.
 */
public final class AvatarLoader {

    private AvatarLoader() {
    }

    public static void load(UserInfo userInfo, ImageView avatar) {
        if (userInfo == null) {
            avatar.setImageDrawable(null);
            return;
        }
        Glide.with(avatar).load(userInfo.getPortraitUrl()).apply(RequestOptions.circleCropTransform()).into(avatar);
    }

    public static void a(UserInfo userInfo, ImageView avatar) {
        load(userInfo, avatar);
    }
}
