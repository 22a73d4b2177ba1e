package com.vallenix.android.exercise.objective;

import java.util.List;

/** Where browsing an exercise's questions starts, and where it was left. */
public interface IndexManager {
    void saveIndex(int index);

    int getInitIndex(List<Long> questionIds);
}
