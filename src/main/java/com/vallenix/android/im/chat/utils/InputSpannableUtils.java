package com.vallenix.android.im.chat.utils;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A message's elements as the text of a chat bubble: text as it is, an emoticon as its name in
 * brackets, a custom element as its description; other elements show nothing.
 */
public class InputSpannableUtils {

    /** The same text for the input field (editable), as the input shows a quoted message. */
    public static SpannableStringBuilder toSpannable(List<TIMElem> elems, boolean fromOther, boolean editable, float scale) {
        return toSpannable(elems, fromOther, scale);
    }

    public static SpannableStringBuilder toSpannable(List<TIMElem> elems, boolean fromOther, float scale) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (TIMElem elem : elems) {
            if (elem instanceof TIMTextElem) {
                builder.append(((TIMTextElem) elem).getText());
            } else if (elem instanceof TIMFaceElem) {
                builder.append("[").append(new String(((TIMFaceElem) elem).getData(), StandardCharsets.UTF_8)).append("]");
            } else if (elem instanceof TIMCustomElem) {
                builder.append(((TIMCustomElem) elem).getDesc());
            }
        }
        return builder;
    }

    /** Web addresses in the text open when tapped. */
    public static void setupLinkClick(TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
