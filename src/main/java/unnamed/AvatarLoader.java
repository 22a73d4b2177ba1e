package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.moment.R;

/**
 * Shows a user's avatar, cropped to a circle; the default avatar stands until it loads, and for no
 * user or no picture.
 */
public final class AvatarLoader {

    public AvatarLoader() {
    }

    /** The signed-in user's avatar: the account holds no picture here, so the default avatar shows. */
    public void load(ImageView avatar) {
        load(null, avatar);
    }

    public static void load(UserInfo userInfo, ImageView avatar) {
        Glide.with(avatar).load(userInfo == null ? null : userInfo.getPortraitUrl())
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.user_avatar_default)
                        .error(R.drawable.user_avatar_default))
                .into(avatar);
    }
}
