package com.vallenix.android.truman.engine;

/** Where a replay engine keeps the media it downloads. */
public interface StorageCallback {
}
