package com.vallenix.android.smartpen.recognizer.answercard;

import unnamed.ActivityContext;
import unnamed.ActivityLifecycleObserver;
import unnamed.ActivityLifecycleObserverDefaults;

/**
 * Lifecycle observer that forwards create, start, resume, pause and stop to the shared defaults.
 * Only onDestroy has its own body.
 */
class AnswerCardRecognizer$1 implements ActivityLifecycleObserver {

    @Override
    public void onDestroy(ActivityContext activityContext) {
        throw null;
    }

    @Override
    public void onCreate(ActivityContext activityContext) {
        ActivityLifecycleObserverDefaults.onCreate(this, activityContext);
    }

    @Override
    public void onResume(ActivityContext activityContext) {
        ActivityLifecycleObserverDefaults.onResume(this, activityContext);
    }

    @Override
    public void onStart(ActivityContext activityContext) {
        ActivityLifecycleObserverDefaults.onStart(this, activityContext);
    }

    @Override
    public void onStop(ActivityContext activityContext) {
        ActivityLifecycleObserverDefaults.onStop(this, activityContext);
    }

    @Override
    public void onPause(ActivityContext activityContext) {
        ActivityLifecycleObserverDefaults.onPause(this, activityContext);
    }
}
