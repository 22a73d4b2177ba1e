/*
 * A two-tab bar that switches a subjective exercise's page between its question and its material.
 * initViews must run before any tab is touched, because both tabs are lateinit. setCallbacks may
 * be called before or after it. A tab clicked before any callbacks are set only changes which tab
 * looks selected.
 */
package com.vallenix.android.exercise.sujective

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The switch of a subjective exercise between its question ("题目") and its material ("材料"). */
class SubjectiveInputBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var showQuestion: Runnable? = null
    private var showMaterial: Runnable? = null
    lateinit var questionTab: TextView
        private set
    lateinit var materialTab: TextView
        private set

    fun setCallbacks(showQuestion: Runnable, showMaterial: Runnable) {
        this.showQuestion = showQuestion
        this.showMaterial = showMaterial
    }

    /** Makes the two tabs; the question is shown first. */
    fun initViews() {
        // Clears the earlier tabs, so a second initViews call still leaves two tabs rather than
        // four.
        removeAllViews()
        questionTab = tab("题目") { select(true) }
        materialTab = tab("材料") { select(false) }
        // Sets the starting state without running showQuestion.
        questionTab.isSelected = true
    }

    private fun select(question: Boolean) {
        questionTab.isSelected = question
        materialTab.isSelected = !question
        (if (question) showQuestion else showMaterial)?.run()
    }

    private fun tab(title: String, onClick: () -> Unit): TextView = TextView(context).apply {
        text = title
        gravity = Gravity.CENTER
        setPadding(24, 12, 24, 12)
        setOnClickListener { onClick() }
        this@SubjectiveInputBar.addView(this)
    }
}
