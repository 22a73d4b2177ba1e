/*
 * Subclass of v that runs a given Runnable when a(Context) is called, passing null as the
 * superclass's third constructor argument.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.push.v;

import java.io.File;

public final class RunnableCallbackTask extends v {
    public final Runnable callback;

    public RunnableCallbackTask(Context context, File file, Runnable runnable) {
        super(context, file, null);
        this.callback = runnable;
    }

    @Override
    public void a(Context context) {
        Runnable runnable = this.callback;
        // With a null Runnable, a(Context) does nothing.
        if (runnable != null) {
            runnable.run();
        }
    }
}
