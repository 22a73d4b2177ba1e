package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** The time spent on an exercise: it runs while its screen is resumed, from the time already spent. */
public class ExerciseTimer implements DefaultLifecycleObserver {
    private boolean enabled = true;
    private long elapsedMillis;
    private long resumedAt = -1;

    public ExerciseTimer() {
    }

    public ExerciseTimer(int elapsedSeconds) {
        elapsedMillis = elapsedSeconds * 1000L;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (enabled) {
            resumedAt = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        if (resumedAt >= 0) {
            elapsedMillis += System.currentTimeMillis() - resumedAt;
            resumedAt = -1;
        }
    }

    /** True while the time is counted. */
    public boolean isRunning() {
        return resumedAt >= 0;
    }

    /** Stops counting the time (as when the screen pauses), or counts it again from now. */
    public void setRunning(boolean running) {
        if (!running) {
            onPause(null);
        } else if (enabled && resumedAt < 0) {
            resumedAt = System.currentTimeMillis();
        }
    }

    public int getElapsedSeconds() {
        long running = resumedAt >= 0 ? System.currentTimeMillis() - resumedAt : 0;
        return (int) ((elapsedMillis + running) / 1000);
    }
}
