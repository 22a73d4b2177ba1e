/*
 * Package-private observer for a lifecycle owner. The forwarding overrides keep each callback's
 * behaviour the same as the interface's, which does nothing.
 */
package com.vallenix.android.smartpen.recognizer.answercard;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Lifecycle observer that forwards create, start, resume, pause and stop to the shared defaults.
 * Only onDestroy has its own body.
 */
class AnswerCardLifecycleObserver implements DefaultLifecycleObserver {

    @Override
    public void onDestroy(LifecycleOwner activityContext) {
        throw null;
    }

    @Override
    public void onCreate(LifecycleOwner activityContext) {
        // The interface's default methods have empty bodies, so this super call and those below it
        // do nothing.
        DefaultLifecycleObserver.super.onCreate(activityContext);
    }

    @Override
    public void onResume(LifecycleOwner activityContext) {
        DefaultLifecycleObserver.super.onResume(activityContext);
    }

    @Override
    public void onStart(LifecycleOwner activityContext) {
        DefaultLifecycleObserver.super.onStart(activityContext);
    }

    @Override
    public void onStop(LifecycleOwner activityContext) {
        DefaultLifecycleObserver.super.onStop(activityContext);
    }

    @Override
    public void onPause(LifecycleOwner activityContext) {
        DefaultLifecycleObserver.super.onPause(activityContext);
    }
}
