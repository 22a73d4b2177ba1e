/*
 * Callback built from a Sender, usable wherever a (Int, Throwable) -> Unit function is expected.
 */
package com.vallenix.speech.xunfei

import unnamed.Sender

internal class SenderErrorCallback(sender: Sender) :
    (Int, Throwable) -> Unit {
    override fun invoke(code: Int, cause: Throwable) {
        throw NullPointerException()
    }
}
