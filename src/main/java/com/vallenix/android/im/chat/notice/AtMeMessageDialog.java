/*
 * Dialog that shows one unread group message mentioning the user. The title uses the sender's name
 * card, or the identifier when that is empty, followed by the send time and the message body
 * rebuilt from its server-side elements. Text, custom and face elements become IM SDK element
 * objects and are rendered into a spannable with clickable links; other element types are skipped.
 * The positive button hands the message to the listener and closes the dialog, and the negative
 * button only closes it.
 */
package com.vallenix.android.im.chat.notice;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.utils.InputSpannableUtils;
import com.vallenix.android.im.data.group.ImMessage;
import com.vallenix.android.im.data.group.ImMessageElem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;
import unnamed.ChatTimeFormatUtils;

class AtMeMessageDialog extends BaseDialog {

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.title)
    public TextView titleView;

    @BindView(R.id.content)
    public TextView contentView;

    @BindView(R.id.time)
    public TextView timeView;

    @BindView(R.id.positive)
    public TextView positiveView;

    @BindView(R.id.negative)
    public TextView negativeView;

    public ImMessage message;

    /**
     * Receives the shown message when the positive button is tapped.
     */
    public OnAtMeClickListener listener;

    public AtMeMessageDialog(@NonNull Context context, DialogManager dialogManager, ImMessage messageData, OnAtMeClickListener onAtMeClickListener) {
        super(context, dialogManager, null);
        message = messageData;
        listener = onAtMeClickListener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.im_at_me_message_dialog, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // Lets long message bodies scroll inside the text view.
        this.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        String userName = message.getSender().getNameCard();
        if (StringUtils.isEmpty(userName)) {
            userName = message.getSender().getIdentifier();
        }
        titleView.setText(String.format("%s@我", userName));

        // sendTime is divided by 1000 before formatting as seconds; for example, 90,500 becomes
        // 90.
        this.timeView.setText(ChatTimeFormatUtils.formatSeconds(message.getSendTime() / 1000L));
        final List<TIMElem> elemList = new ArrayList<>();
        boolean hasValidContent = false;
        // Element types are matched by their exact SDK class names as strings. A type outside
        // these three is ignored and does not set hasValidContent.
        for (final ImMessageElem messageElement : message.getContent()) {
            switch (messageElement.getMsgType()) {
                case "TIMTextElem":
                    TIMTextElem textElem = new TIMTextElem();
                    textElem.setText(messageElement.getMsgContent().getText());
                    elemList.add(textElem);
                    hasValidContent = true;
                    break;
                case "TIMCustomElem":
                    TIMCustomElem customElem = new TIMCustomElem();
                    // String.getBytes() with no charset uses the platform default encoding.
                    customElem.setData(messageElement.getMsgContent().getData().getBytes());
                    customElem.setDesc(messageElement.getMsgContent().getDesc());
                    customElem.setExt(messageElement.getMsgContent().getExt().getBytes());
                    elemList.add(customElem);
                    hasValidContent = true;
                    break;
                case "TIMFaceElem":
                    TIMFaceElem faceElem = new TIMFaceElem();
                    faceElem.setData(messageElement.getMsgContent().getData().getBytes());
                    faceElem.setIndex(messageElement.getMsgContent().getIndex());
                    elemList.add(faceElem);
                    hasValidContent = true;
                    break;
                default:
                    break;
            }
        }
        final SpannableStringBuilder builder = InputSpannableUtils.toSpannable(elemList, true, 1f);
        // When the content list is empty or every element is unrecognized, the built text gets a
        // leading space.
        if (!hasValidContent) {
            builder.insert(0, " ");
        }
        this.contentView.setText(builder);
        this.contentView.setLinkTextColor(getContext().getResources().getColor(R.color.text_blue));
        InputSpannableUtils.setupLinkClick(this.contentView);

        this.negativeView.setOnClickListener(this::onNegativeClick);
        this.positiveView.setOnClickListener(this::onPositiveClick);
    }

    @com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
    private void onNegativeClick(final View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
    private void onPositiveClick(final View v) {
        // Without a listener, the click is only tracked and the dialog stays open.
        if (listener != null) {
            listener.onAtMeClick(message);
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnAtMeClickListener {
        void onAtMeClick(ImMessage message);
    }
}
