/*
 * Renders a text chat message into a bubble. bindContent inflates a layout holding both a left and
 * a right bubble, shows the right one for the user's own messages and the left one otherwise. On
 * the visible bubble it renders the message elements as styled text, attaches the message menu,
 * enables double tap to open the full text and highlights the holder's extra text. It then renders
 * send progress and errors on the right-side status views, renders the read status, and adds the
 * new content view to the parent.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.utils.InputSpannableUtils;
import com.vallenix.android.im.chat.utils.ReadStatusRenderUtils;
import com.vallenix.android.im.chat.view_holder.ChatViewHolder;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.TextMessage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class TextMessageViewHolder extends ChatViewHolder<TextMessage> {

    public TextMessageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(ViewGroup parent, TextMessage message) {
        // Inflated unattached so both bubbles are set up before the single addView at the end;
        // each call adds a fresh content view to the parent.
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_message_item_content_text, parent, false);
        ViewGroup leftContainer = contentView.findViewById(R.id.left_text_container);
        TextView leftText = contentView.findViewById(R.id.left_text);
        ViewGroup rightContainer = contentView.findViewById(R.id.right_text_container);
        TextView rightText = contentView.findViewById(R.id.right_text);
        if (message.isSelf()) {
            leftContainer.setVisibility(View.GONE);
            rightContainer.setVisibility(View.VISIBLE);
            renderText(rightText, message);
            MessageMenuHelper.attachMessageMenu(rightContainer, message, callback);
            bindDoubleTapToViewLong(rightText);
            setTextWithBackground(true, rightText, extra);
        } else {
            leftContainer.setVisibility(View.VISIBLE);
            rightContainer.setVisibility(View.GONE);
            renderText(leftText, message);
            MessageMenuHelper.attachMessageMenu(leftContainer, message, callback);
            bindDoubleTapToViewLong(leftText);
            setTextWithBackground(false, leftText, extra);
        }
        // The status views are always the right-side ones, whichever bubble is shown.
        MessageStatusRenderer.render(
                message,
                contentView.findViewById(R.id.right_progress_bar),
                contentView.findViewById(R.id.right_error_icon),
                contentView.findViewById(R.id.right_error_msg),
                callback
        );

        ReadStatusRenderUtils.render(
                contentView.findViewById(R.id.read_status),
                message.getReadStatus()
        );

        parent.addView(contentView);
    }

    public final void setTextWithBackground(boolean isSelf, TextView textView, String extra) {
        // A null or empty extra leaves the rendered text as it is.
        if (StringUtils.isEmpty(extra)) {
            return;
        }
        SpanUtils spanUtils = new SpanUtils();
        // Colours are ARGB: own messages get white at alpha 0x80, about half opacity, and others a
        // fainter tint at alpha 0x33.
        spanUtils.append(extra).setBackgroundColor(isSelf ? 0x80FFFFFF : 0x333C7CFC);
        TextSpanUtils.apply(textView, extra, spanUtils.create());
    }

    /**
     * 富文本消息渲染
     */
    public final void renderText(TextView textView, Message message) {
        TIMMessage timMessage = message.getTimMessage();
        Context context = this.itemView.getContext();

        boolean hasText = false;
        List<TIMElem> timElemList = new ArrayList<>();
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            timElemList.add(timMessage.getElement(i));
            // An element of type Text, Custom or Face counts as text content; any other type
            // leaves hasText false.
            if (timMessage.getElement(i).getType() == TIMElemType.Text
                    || timMessage.getElement(i).getType() == TIMElemType.Custom
                    || timMessage.getElement(i).getType() == TIMElemType.Face) {
                hasText = true;
            }
        }
        SpannableStringBuilder builder = InputSpannableUtils.toSpannable(timElemList, !message.isSelf(), 1f);
        // With no such element, the built text gets a single leading space.
        if (!hasText) {
            builder.insert(0, " ");
        }
        textView.setText(builder);
        textView.setAutoLinkMask(Linkify.WEB_URLS);
        // Link colour follows the sender: link_color_me for own messages, text_blue for others.
        textView.setLinkTextColor(message.isSelf() ?
                context.getResources().getColor(R.color.link_color_me)
                : context.getResources().getColor(R.color.text_blue));
        InputSpannableUtils.setupLinkClick(textView);
    }

    public static void bindDoubleTapToViewLong(TextView rightText) {
        rightText.setOnClickListener(new View.OnClickListener() {
            public long lastClickTime;

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long curr = System.currentTimeMillis();
                // lastClickTime starts at 0 and belongs to this listener alone, so a first click
                // never opens; clicks at 1000 ms and 1200 ms are 200 ms apart and open the long
                // text view.
                if (curr - lastClickTime < 300) {
                    Router.getInstance().open(
                            v.getContext(),
                            new RouteRequest.Builder()
                                    .path("/im/viewLongText")
                                    .addParam("content", ((TextView) v).getText().toString())
                                    .build()
                    );
                }
                // Updated on every click, so a third quick click at 1400 ms opens the view again.
                lastClickTime = System.currentTimeMillis();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
