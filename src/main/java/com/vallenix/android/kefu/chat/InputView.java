/*
 * Chat input bar that inflates its own layout, binds its child views and wires the send,
 * pick-image and emoticon buttons. Typed text goes to the presenter, and image picking goes to the
 * chat view. Both must be set through their setters before the user can click, because the
 * handlers use them without a null check. The send button's visibility follows whether the edit
 * field holds any text. Each click handler reports the click to the Sensors analytics helper after
 * doing its work.
 */
package com.vallenix.android.kefu.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kefu.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ScreenUtils;

public class InputView extends FbLinearLayout {

    @BindView(com.vallenix.android.kefu.R.id.edit)
    public EditText inputEditView;
    @BindView(com.vallenix.android.kefu.R.id.input_emoticon)
    public View emoticonView;
    @BindView(com.vallenix.android.kefu.R.id.send)
    public View sendView;
    @BindView(com.vallenix.android.kefu.R.id.input_image)
    public View sendImageView;

    public ChatPresenter presenter;
    public ChatPresenter.ChatView chatView;

    public InputView(Context context) { super(context); }

    public InputView(Context context, AttributeSet attrs) { super(context, attrs); }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChatPresenter(ChatPresenter presenter) { this.presenter = presenter; }

    public void setChatView(ChatPresenter.ChatView chatView) { this.chatView = chatView; }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        // The two-argument inflate attaches the layout's views under this view, so
        // ButterKnife.bind(this) can find them by id; binding before inflating would find nothing.
        LayoutInflater.from(context).inflate(R.layout.kefu_input_view, this);
        ButterKnife.bind(this);

        sendView.setOnClickListener((view) -> onSendClick(view));
        sendImageView.setOnClickListener((view) -> onSendImageClick(view));
        inputEditView.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(
                            CharSequence charSequence, int start, int before, int count) {
                        // Runs on every edit, so clearing the field after a send (length 0) hides
                        // the button again, and typing one character shows it.
                        ScreenUtils.setVisible(sendView, charSequence.length() > 0);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {}
                });

        // The emoticon button starts hidden, and its click handler only records the click.
        emoticonView.setVisibility(View.GONE);
        emoticonView.setOnClickListener((view) -> onEmoticonClick(view));
    }

    @SensorsDataInstrumented
    private void onSendClick(View view) {
        // The text is sent exactly as typed, with no trimming or empty check here.
        presenter.sendText(inputEditView.getText().toString());
        // Setting "" fires onTextChanged with length 0, which hides the send button.
        inputEditView.setText("");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSendImageClick(View view) {
        chatView.pickImage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onEmoticonClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
