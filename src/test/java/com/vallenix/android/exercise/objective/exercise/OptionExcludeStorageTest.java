package com.vallenix.android.exercise.objective.exercise;

import static org.junit.Assert.assertEquals;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.LogTags;
import unnamed.PrefStore;

/** The options struck out in an exercise are written when its screen stops and read back when it opens again. */
@RunWith(RobolectricTestRunner.class)
public class OptionExcludeStorageTest {

    private static String stored(long exerciseId) {
        return PrefStore.getString("module_gwy_question", "exclude.options_" + LogTags.getInstance().getKey() + "_" + exerciseId, null);
    }

    private static Exercise exercise(long id) {
        Exercise exercise = new Exercise();
        exercise.setId(id);
        return exercise;
    }

    @Test
    public void struckOutOptionsOutliveTheScreen() {
        ActivityController<BaseActivity> first = Robolectric.buildActivity(BaseActivity.class).setup();
        OptionExcludeStorage storage = new OptionExcludeStorage(exercise(21), first.get());
        storage.addExcluded(101, 2);
        storage.addExcluded(101, 0);
        storage.addExcluded(102, 1);
        storage.removeExcluded(102, 1);
        first.pause().stop();
        assertEquals("101:0,2", stored(21));

        // Opened again, the exercise's options are loaded, so the next stop keeps them; another exercise has its own.
        ActivityController<BaseActivity> second = Robolectric.buildActivity(BaseActivity.class).setup();
        new OptionExcludeStorage(exercise(21), second.get());
        new OptionExcludeStorage(exercise(22), second.get()).addExcluded(7, 1);
        second.pause().stop();
        assertEquals("101:0,2", stored(21));
        assertEquals("7:1", stored(22));
    }
}
