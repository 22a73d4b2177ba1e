package com.vallenix.android.im.chat.utils;

import android.view.View;
import android.widget.TextView;

/** The read state under a sent message: hidden (0), "未读" (1) or "已读" (2). */
public class ReadStatusRenderUtils {

    public static void render(TextView view, int readStatus) {
        view.setVisibility(readStatus == 0 ? View.GONE : View.VISIBLE);
        view.setText(readStatus == 2 ? "已读" : "未读");
        view.setTextColor(readStatus == 2 ? 0xFF8A9095 : 0xFF3C7CFC);
    }
}
