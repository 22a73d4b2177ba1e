package com.vallenix.android.truman.common.data;

/** A user whose microphone is filtered out. */
public class MicForbiddenInfo {
}
