/*
 * Fills a panel with one tappable label per entry of NAMES, each topped by the same face drawable.
 * A tap decodes that drawable into a bitmap and passes it, with the label's index, to the listener
 * given to init.
 */
package com.vallenix.android.im.chat.input.emoticon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.im.R;

import unnamed.ChatHost;

/** The emoticon panel of a chat's input bar: a tapped emoticon is handed on with its picture. */
public class EmoticonRender {
    /**
     * The order here sets each emoticon's index, the number handed to the listener.
     */
    public static final String[] NAMES = {"微笑", "大笑", "点赞", "加油", "鼓掌", "疑问", "再见", "谢谢"};

    public interface OnEmoticonSelectedListener {
        void onEmoticonSelected(int index, Bitmap bitmap);
    }

    private final ChatHost host;
    private final ViewGroup panel;

    public EmoticonRender(ChatHost host, View panel) {
        this.host = host;
        this.panel = (ViewGroup) panel;
    }

    public void init(OnEmoticonSelectedListener listener) {
        // Emptying the panel first lets init run again without doubling the labels.
        panel.removeAllViews();
        for (int i = 0; i < NAMES.length; i++) {
            // A copy for this pass, because the click lambda needs an effectively final value.
            int index = i;
            TextView face = new TextView(panel.getContext());
            face.setText(NAMES[i]);
            face.setGravity(Gravity.CENTER);
            face.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.im_emoticon_face, 0, 0);
            face.setOnClickListener(v -> listener.onEmoticonSelected(index,
                    BitmapFactory.decodeResource(host.getActivity().getResources(), R.drawable.im_emoticon_face)));
            panel.addView(face);
        }
    }
}
