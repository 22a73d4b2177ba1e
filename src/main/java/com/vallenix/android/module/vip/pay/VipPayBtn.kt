/*
 * A payment button layout that exposes its buy button and runs a repeating flash on an overlay
 * view. startFlashAnimation loads the animation once and keeps it. Its listener shows the overlay
 * during each run, hides it afterwards and posts the next run 2500 ms later. The cached Animation
 * and the stop flag are shared by both public methods and those delayed callbacks. Calling
 * stopFlashAnimation ends the loop at the next scheduled restart.
 */
package com.vallenix.android.module.vip.pay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.vallenix.android.common.ui.container.FbLinearLayout
import com.vallenix.android.module.vip.R
import com.vallenix.android.module.vip.databinding.VipPaymentButtonBinding
import com.vallenix.android.ui.shadow.ShadowButton

class VipPayBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FbLinearLayout(context, attrs, defStyleAttr) {

    /**
     * This is assigned in initView, so calling getBuyButton or either flash method before then
     * throws.
     */
    private lateinit var binding: VipPaymentButtonBinding
    private var flashAnimation: Animation? = null
    /**
     * This is read by the delayed restart when its delay runs out, not when the restart is posted.
     */
    private var flashStopped = false

    override fun initView(context: Context?, inflater: LayoutInflater, attrs: AttributeSet?) {
        super.initView(context, inflater, attrs)
        binding = VipPaymentButtonBinding.inflate(inflater, this, true)
    }

    fun getBuyButton(): ShadowButton {
        return binding.buy
    }

    /**
     * An animation that is still running is left alone rather than restarted.
     */
    fun startFlashAnimation() {
        // A run still in progress returns early, so repeated calls during a flash do not reset it.
        if (flashAnimation?.hasStarted() == true && flashAnimation?.hasEnded() == false) {
            return
        }
        // Clearing the flag here lets the 2500 ms restart loop resume after an earlier
        // stopFlashAnimation.
        flashStopped = false

        if (flashAnimation == null) {
            flashAnimation = AnimationUtils.loadAnimation(context, R.anim.vip_pay_flash)
            flashAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding.flash.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {
                    binding.flash.visibility = View.INVISIBLE
                    // The 2500 ms is the gap between the end of one run and the start of the next.
                    // The posted restart does nothing once the stop flag is set.
                    binding.flash.postDelayed({
                        flashAnimation?.takeIf { !flashStopped }?.run {
                            binding.flash.startAnimation(this)
                        }
                    }, 2500)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }

        // Clearing first detaches any animation left on the overlay before the shared instance
        // starts again.
        binding.flash.clearAnimation()
        binding.flash.startAnimation(flashAnimation)
    }

    fun stopFlashAnimation() {
        // The flag is set before cancelling. If cancelling fires onAnimationEnd and posts another
        // restart, that restart sees the flag and does nothing.
        flashStopped = true
        flashAnimation?.run {
            cancel()
            binding.flash.clearAnimation()
        }
    }
}
