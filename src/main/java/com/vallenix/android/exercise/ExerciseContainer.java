package com.vallenix.android.exercise;

import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;

import unnamed.ExerciseIntents;

/**
 * The screen of every exercise and solution route: the loader creator in its intent makes the
 * loader, whose component fills the screen.
 */
public class ExerciseContainer extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExerciseLoaderCreator creator = ExerciseIntents.getLoaderCreator(getIntent());
        if (creator == null) {
            finish();
            return;
        }
        new ExerciseContainerUI(creator.create()).attach(this, savedInstanceState);
    }
}
