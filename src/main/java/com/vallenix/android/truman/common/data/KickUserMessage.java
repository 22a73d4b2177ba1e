package com.vallenix.android.truman.common.data;

/** The room removed a user. */
public class KickUserMessage {
}
