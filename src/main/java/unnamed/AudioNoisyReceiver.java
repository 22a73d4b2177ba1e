/*
 * Runs a caller's action whenever the platform broadcasts that audio is becoming noisy, and ties
 * that registration to a view. register replaces any earlier receiver, and when the view detaches
 * from its window the receiver is unregistered and this listener removed. At most one receiver is
 * held at a time, in the receiver field.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AudioNoisyReceiver implements View.OnAttachStateChangeListener {
    public final Context context;
    public BroadcastReceiver receiver;

    public AudioNoisyReceiver(@NonNull Context context) {
        this.context = context;
    }

    public void register(@NonNull View view, @NonNull final Runnable action) {
        // Dropping the previous receiver first keeps repeated register calls from leaving extra
        // receivers registered.
        unregister();
        view.addOnAttachStateChangeListener(this);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                action.run();
            }
        };
        context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        unregister();
        v.removeOnAttachStateChangeListener(this);
    }
}
