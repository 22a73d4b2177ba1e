package com.vallenix.android.smartpen.recognizer.answercard;

import androidx.lifecycle.LifecycleOwner;
import unnamed.ActivityLifecycleObserver;
import unnamed.ActivityLifecycleObserverDefaults;

/**
 * Lifecycle observer that forwards create, start, resume, pause and stop to the shared defaults.
 * Only onDestroy has its own body.
 */
class AnswerCardRecognizer$1 implements ActivityLifecycleObserver {

    @Override
    public void onDestroy(LifecycleOwner activityContext) {
        throw null;
    }

    @Override
    public void onCreate(LifecycleOwner activityContext) {
        ActivityLifecycleObserverDefaults.onCreate(this, activityContext);
    }

    @Override
    public void onResume(LifecycleOwner activityContext) {
        ActivityLifecycleObserverDefaults.onResume(this, activityContext);
    }

    @Override
    public void onStart(LifecycleOwner activityContext) {
        ActivityLifecycleObserverDefaults.onStart(this, activityContext);
    }

    @Override
    public void onStop(LifecycleOwner activityContext) {
        ActivityLifecycleObserverDefaults.onStop(this, activityContext);
    }

    @Override
    public void onPause(LifecycleOwner activityContext) {
        ActivityLifecycleObserverDefaults.onPause(this, activityContext);
    }
}
