package unnamed;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

/**
 * Reports how Tinker loaded the patch.
 */
public class AppLoadReporter extends DefaultLoadReporter {

    public AppLoadReporter(Context context) {
        super(context);
    }
}
