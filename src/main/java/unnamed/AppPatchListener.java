package unnamed;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;

/**
 * Checks a received patch before Tinker applies it.
 */
public class AppPatchListener extends DefaultPatchListener {

    public AppPatchListener(Context context) {
        super(context);
    }
}
