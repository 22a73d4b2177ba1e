package com.vallenix.android.question.common.view

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.vallenix.android.business.question.data.Material
import com.vallenix.android.question.common.fragment.MultiStepNestQuestionFragment

/** A step question's material, rendered by the caller, and a button that goes on to the next step. */
class MaterialPanel(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

    fun setMaterial(
        material: Material,
        helper: MultiStepNestQuestionFragment.MaterialHelper,
        render: (Material) -> View,
    ) {
        removeAllViews()
        addView(render(material))
        addView(Button(context).apply {
            text = "下一步"
            setOnClickListener { helper.next() }
        })
    }
}
