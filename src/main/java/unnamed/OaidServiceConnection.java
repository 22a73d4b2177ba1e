/*
 * Fetches an ID from a bound service once: bind starts the connection, and onServiceConnected
 * reads the ID through the IdExtractor, reports it to the callback and then unbinds. Every
 * failure, whether the binding is refused, the extractor throws or the ID is empty, goes to
 * callback.onError instead of being thrown.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.weibo.ssosdk.oaid.OAIDException;

public class OaidServiceConnection implements ServiceConnection {

    public final Context context;
    public final OaidCallback callback;
    public final IdExtractor extractor;

    public OaidServiceConnection(
            Context context, OaidCallback oaidCallback, IdExtractor extractor
    ) {
        // Only the application context is kept, so the connection holds no reference to an
        // Activity.
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
        this.callback = oaidCallback;
        this.extractor = extractor;
    }


    public static void start(Context context, Intent intent,
            OaidCallback oaidCallback, IdExtractor extractor) {
        OaidServiceConnection client =
                new OaidServiceConnection(context, oaidCallback, extractor);
        client.bind(intent);
    }

    public final void bind(Intent intent) {
        try {
            // bindService returns false when the binding cannot be made; that case is turned into
            // an exception so it reaches onError like any other failure.
            if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                throw new OAIDException("Service binding failed");
            }
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            String id = extractor.extract(service);
            // A null or empty ID is reported as an error rather than as success.
            if (id == null || id.length() == 0) {
                throw new OAIDException("OAID/AAID acquire failed");
            }
            callback.onSuccess(id);
        } catch (Exception e) {
            callback.onError(e);
        } finally {
            // Unbinding happens after both success and failure, so each connection is used for a
            // single read. Errors from unbinding are dropped so they cannot replace the result
            // already reported.
            try {
                context.unbindService(this);
            } catch (Exception e) {
                // Ignored
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @FunctionalInterface
    public interface IdExtractor {
        String extract(IBinder service) throws RemoteException;
    }
}
