package com.vallenix.android.question.common;

/**
 * The type converters of the question database: its one table holds text only, so it converts
 * nothing.
 */
public class CommonTypeConverters {
}
