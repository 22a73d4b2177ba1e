// Stand-in for the Xiaomi push SDK (a push service no registry serves): a job on a file, under
// the SDK's own name; running it calls a(Context).
package com.xiaomi.push;

import android.content.Context;

import java.io.File;

public abstract class v implements Runnable {
    private final Context context;
    protected final File file;

    public v(Context context, File file, Object extra) {
        this.context = context;
        this.file = file;
    }

    public abstract void a(Context context);

    @Override
    public void run() {
        a(context);
    }
}
