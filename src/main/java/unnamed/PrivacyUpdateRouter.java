package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;

/**
 * "/privacy/update": the privacy policy changed, so the agreement dialog asks the user again. It
 * needs a page of the app to show on.
 */
public class PrivacyUpdateRouter implements RouteTarget {
    @Override
    public boolean handle(Context context, RouteHandler handler, RouteRequest request, Bundle bundle, RouteCallback callback) {
        if (!(context instanceof FbActivity)) {
            return false;
        }
        FbActivity activity = (FbActivity) context;
        new PrivacyAgreementDialog(activity, activity.getDialogManager(), agreed -> {
        }).show();
        return true;
    }
}
