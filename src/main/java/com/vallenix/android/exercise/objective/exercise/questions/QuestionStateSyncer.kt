/*
 * Keeps a set of bound question views, applies the current answerEnabled flag to each one as it is
 * bound, and drops it from the set when its lifecycle is destroyed.
 */
package com.vallenix.android.exercise.objective.exercise.questions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import unnamed.QuestionView
import unnamed.WeakObserverSet

/**
 * 记录已绑定的试题视图，绑定时同步其可答题状态，生命周期销毁时解除绑定。
 */
class QuestionStateSyncer {
    private val questionViews: WeakObserverSet<QuestionView> = WeakObserverSet()
    private var answerEnabled: Boolean = true

    /**
     * 为试题视图绑定生命周期以及初始化可见状态
     */
    fun bindQuestionView(questionView: QuestionView, lifecycle: Lifecycle) {
        questionViews.put(questionView)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                questionViews.remove(questionView)
                // The observer removes itself, so the lifecycle keeps no reference to it after
                // destruction.
                lifecycle.removeObserver(this)
                super.onDestroy(owner)
            }
        })
        // A newly bound view gets the current flag at once; it starts as true.
        questionView.setVisible(answerEnabled)
    }
}
