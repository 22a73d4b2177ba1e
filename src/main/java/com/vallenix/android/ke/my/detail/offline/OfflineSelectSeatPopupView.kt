/*
 * Shows a panel whose content depends on whether a seat's opening time has passed. Each
 * constructor inflates the binding into this LinearLayout, so binding is set before any other
 * method runs. bindSeatConfig chooses the label, the formatted time and which of two buttons is
 * visible, and it forwards clicks to a SeatClickListener. setArrowGravity moves the arrow view
 * sideways.
 */
package com.vallenix.android.ke.my.detail.offline

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallenix.android.ke.databinding.MyLectureDetailOfflineSelectSeatPopupViewBinding
import unnamed.TimeFormatUtils

class OfflineSelectSeatPopupView : LinearLayout {
    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateBinding(context)
    }

    private lateinit var binding: MyLectureDetailOfflineSelectSeatPopupViewBinding

    fun inflateBinding(context: Context) {
        // attachToRoot true adds the inflated views as children of this view.
        binding = MyLectureDetailOfflineSelectSeatPopupViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun getArrowView(): View {
        return binding.arrow
    }

    interface SeatClickListener {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }

    fun getRoot(): View {
        return binding.root
    }

    fun bindSeatConfig(seatConfig: OfflineConfig.SeatConfig, listener: SeatClickListener?) {
        val nowTime = System.currentTimeMillis()
        // The boundary is inclusive: with openTime 1000 and now at 1000, the open branch runs and
        // shows closeTime and the after-open button.
        if (nowTime >= seatConfig.openTime) {
            binding.timeLabel.setText("截止时间")
            binding.timeValue.setText(TimeFormatUtils.formatTime(seatConfig.closeTime))
            binding.beforeOpenButton.visibility = View.GONE
            binding.afterOpenButton.visibility = View.VISIBLE
            // With a null listener the click does nothing.
            binding.afterOpenButton.setOnClickListener {
                listener?.onPrimaryClick()
            }
        } else {
            binding.timeLabel.setText("开放时间")
            binding.timeValue.setText(TimeFormatUtils.formatTime(seatConfig.openTime))
            binding.beforeOpenButton.visibility = View.VISIBLE
            // Each branch sets a listener only on the button it shows; the hidden button keeps
            // whatever listener an earlier call gave it.
            binding.beforeOpenButton.setOnClickListener {
                listener?.onSecondaryClick()
            }
            binding.afterOpenButton.visibility = View.GONE
        }
    }

    fun setArrowGravity(gravity: Int, rightMargin: Int) {
        val layoutParams = binding.arrow.layoutParams as ConstraintLayout.LayoutParams
        // 0 and -1 are ConstraintLayout's PARENT_ID and UNSET: a side set to 0 is anchored to the
        // parent, and -1 removes that constraint.
        when (gravity) {
            Gravity.LEFT -> {
                layoutParams.leftToLeft = 0
                layoutParams.rightToRight = -1
                // LEFT uses the rightMargin argument as the left margin, measured from the
                // parent's left edge.
                layoutParams.leftMargin = rightMargin
                layoutParams.rightMargin = 0
            }
            Gravity.RIGHT -> {
                layoutParams.leftToLeft = -1
                layoutParams.rightToRight = 0
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = rightMargin
            }
            else -> {
                // Any other gravity anchors both sides to the parent and clears both margins.
                layoutParams.leftToLeft = 0
                layoutParams.rightToRight = 0
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = 0
            }
        }
        // Assigning the params back makes the view lay out again with the new constraints.
        binding.arrow.layoutParams = layoutParams
    }
}
