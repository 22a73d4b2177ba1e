package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Joins a QQ group through the QQ app, by the group's Android key. */
public class QqGroupJoiner {
    private static final QqGroupJoiner INSTANCE = new QqGroupJoiner();

    public static QqGroupJoiner getInstance() {
        return INSTANCE;
    }

    /** Opens QQ on the group's join page; without QQ installed, says so. */
    public boolean join(Activity activity, String androidKey) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
                        + androidKey));
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            ToastHelper.show("未安装手机QQ或安装的版本不支持");
            return false;
        }
    }
}
