/*
 * Keeps an exercise's excluded options in a LocalStore keyed by the exercise id and a log-tag key.
 * It loads them when constructed and saves them each time the given activity stops.
 */
package com.vallenix.android.exercise.objective.exercise

import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.LocalStore
import unnamed.LogTags

class OptionExcludeStorage(exercise: Exercise, baseActivity: BaseActivity) : LocalStore.Base(exercise.id, LogTags.getInstance().getKey()) {

    init {
        // Loading runs before the observer is added, so the first save starts from the stored
        // state.
        load()
        // Writes the excluded options back whenever the activity stops
        baseActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                this@OptionExcludeStorage.save()
            }
        })
    }
}
