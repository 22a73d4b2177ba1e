/*
 * Callback built from a Sender, usable wherever a (String) -> Unit function is expected.
 */
package com.vallenix.speech.xunfei

import unnamed.Sender

internal class SenderTextCallback(sender: Sender) :
    (String) -> Unit {
    override fun invoke(text: String) {
        throw NullPointerException()
    }
}
