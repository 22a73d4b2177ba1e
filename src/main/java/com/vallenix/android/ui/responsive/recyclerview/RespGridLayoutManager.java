package com.vallenix.android.ui.responsive.recyclerview;

import android.content.Context;

import androidx.annotation.IntegerRes;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid whose column count is an integer resource, so it can differ by screen configuration.
 */
public class RespGridLayoutManager extends GridLayoutManager {
    public RespGridLayoutManager(Context context, @IntegerRes int spanCountRes) {
        super(context, context.getResources().getInteger(spanCountRes));
    }
}
