package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Starts the activities a RouteTarget decides on, from the page (activity or fragment) that
 * opened the route.
 */
public class RouteHandler {

    public final Context context;
    public final Fragment fragment;

    public RouteHandler(Context context) {
        this(context, null);
    }

    public RouteHandler(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /** With a request code (not RouteRequest.NO_REQUEST_CODE) the page gets the result. */
    public void start(Intent intent, int requestCode, Bundle options) {
        boolean forResult = requestCode != RouteRequest.NO_REQUEST_CODE;
        if (fragment != null && forResult) {
            fragment.startActivityForResult(intent, requestCode, options);
        } else if (context instanceof Activity && forResult) {
            ((Activity) context).startActivityForResult(intent, requestCode, options);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent, options);
        }
    }
}
