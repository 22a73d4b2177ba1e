package com.vallenix.android.question.common.render

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import unnamed.DensityUtils
import unnamed.SectionRender

/** Renders the sections into the container in order, a divider after each one that is not merged with the next. */
fun renderSections(container: ViewGroup, sections: List<SectionRender>) {
    sections.forEachIndexed { i, section ->
        container.addView(section.createView())
        if (!section.mergeWithNext && i < sections.size - 1) {
            container.addView(View(container.context).apply { setBackgroundColor(0xFFEEEEEE.toInt()) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(8)))
        }
    }
}
