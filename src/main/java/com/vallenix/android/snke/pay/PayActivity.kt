/*
 * Registers the pay route at priority 1 and reuses the huabei PayActivity, adding only a
 * transparent status bar after its setup.
 */
package com.vallenix.android.snke.pay

import android.os.Bundle
import com.vallenix.android.router.annotation.Route
import unnamed.StatusBarUtils

@Route(priority = 1, value = ["/{keCourse}/lecture/pay/{lectureId}"])
class PayActivity: com.vallenix.android.ke.pay.huabei.PayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTransparentStatusBar(window)
    }
}
