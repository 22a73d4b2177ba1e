/*
 * When the version reports udeskEnable as true, this starts a config load with no result callback,
 * so the config is only cached in UdeskKefuModule.
 */
package com.vallenix.android.kefu.udesk

import com.vallenix.android.kefu.data.KefuVersion

/**
 * 初始化回调
 * 如果开关开启再初始化
 */
object UdeskInitCallback : (KefuVersion?) -> Unit {

    override fun invoke(kefuVersion: KefuVersion?) {
        if (kefuVersion?.udeskEnable == true) {
            UdeskKefuModule.loadUdeskConfig()
        }
    }
}
