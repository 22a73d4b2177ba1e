package unnamed;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;

/**
 * Reports how Tinker applied a patch.
 */
public class AppPatchReporter extends DefaultPatchReporter {

    public AppPatchReporter(Context context) {
        super(context);
    }
}
