package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.business.moment.bean.UserInfo;

/**
 * Shows a user's avatar, cropped to a circle; no user or no picture leaves the view empty.
 */
public final class AvatarLoader {

    public AvatarLoader() {
    }

    /** The signed-in user's avatar: the account holds no picture here, so the view stays empty. */
    public void load(ImageView avatar) {
        load(null, avatar);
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
