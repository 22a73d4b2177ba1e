package com.vallenix.android.truman.common.data;

/** A decoded video frame as RGB pixels, sent by the live engine. */
public class RGBData {
}
