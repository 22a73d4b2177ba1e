/*
 * Inflates a layout chosen by the caller into a ConstraintLayout and fills it from an ActionItem:
 * the icon, the name, optional name and info icons, and click callbacks passed to the item's
 * FunctionListener. bind returns the view itself, so creation and binding can be chained in one
 * expression.
 */
package com.vallenix.android.snke.my.detail.header

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallenix.android.snke.databinding.SnMyLectureFuntionBinding
import unnamed.ActionItem
import unnamed.FunctionListener

class FunctionView(context: Context, @LayoutRes layoutId: Int) : ConstraintLayout(context) {
    var binding: SnMyLectureFuntionBinding

    init {
        LayoutInflater.from(context)
            .inflate(layoutId, this)
        // bind attaches to the children that were just inflated rather than inflating again, so
        // the layout passed in must contain the views that SnMyLectureFuntionBinding expects.
        binding = SnMyLectureFuntionBinding.bind(this)
    }

    private fun setClickListener(ft: FunctionListener) {
        binding.root.setOnClickListener {
            ft.onClick(this)
        }
        binding.nameIcon.setOnClickListener {
            ft.onNameIconClick()
        }
    }

    fun bind(functionData: ActionItem): FunctionView {
        binding.icon.setImageResource(functionData.iconId)
        binding.name.text = functionData.name
        // A resource id of zero or less means there is no icon, and the view is hidden instead of
        // being given an image.
        if (functionData.nameIcon > 0) {
            binding.nameIcon.setImageResource(functionData.nameIcon)
        } else {
            binding.nameIcon.visibility = GONE
        }
        if (functionData.infoIcon > 0) {
            binding.infoIcon.setImageResource(functionData.infoIcon)
        } else {
            binding.infoIcon.visibility = GONE
        }
        // The root click passes this view to the listener, while the name-icon click calls a
        // separate callback with no arguments.
        setClickListener(functionData.listener)
        return this
    }
}
