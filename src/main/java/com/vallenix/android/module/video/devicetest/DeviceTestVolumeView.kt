/*
 * Shows a level meter: updateBars sets the activated state of eight views, b through i, from a
 * single integer. The view at position k (1 to 8) is activated when the value exceeds k−1. For
 * example, 3 activates b, c and d, any value of 0 or less activates none, and any value of 8 or
 * more activates all eight. The binding is created in initView, so updateBars must not run before
 * it.
 */
package com.vallenix.android.module.video.devicetest

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.module.video.databinding.DeviceTestVolumeViewBinding

class DeviceTestVolumeView : FbLinearLayout {
    private lateinit var binding: DeviceTestVolumeViewBinding

    constructor(context: Context?, attributes: AttributeSet?, defStyleAttr: Int) : super(context, attributes, defStyleAttr)

    constructor(context: Context?, attributes: AttributeSet?) : super(context, attributes)

    constructor(context: Context?) : super(context)

    override fun initView(context: Context, inflater: LayoutInflater, attrs: AttributeSet) {
        super.initView(context, inflater, attrs)

        // Passing true attaches the inflated layout directly under this layout.
        binding = DeviceTestVolumeViewBinding.inflate(inflater, this, true)
    }

    fun updateBars(value: Int) {
        binding.b.isActivated = value > 0
        binding.c.isActivated = value > 1
        binding.d.isActivated = value > 2
        binding.e.isActivated = value > 3
        binding.f.isActivated = value > 4
        binding.g.isActivated = value > 5
        binding.h.isActivated = value > 6
        binding.i.isActivated = value > 7
    }
}
