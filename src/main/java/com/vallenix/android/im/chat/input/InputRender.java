/*
 * Controls the chat input bar. It builds sub-renders for text editing, voice, emoticons, the
 * "more" panel and prompt tags, then tracks which one is open through the InputMode state in
 * switchMode and hideCurrentMode. setup must run before any button works: it binds the clicks,
 * initialises the sub-renders, restores the saved draft and registers for lifecycle and group-tips
 * events. A mute state comes from the group self-info through updateSilence and updateShutUpState,
 * which disable the whole bar and can run a countdown that lifts the mute. The draft is saved on
 * ON_STOP, and the listener and timer are released on ON_DESTROY.
 */
package com.vallenix.android.im.chat.input;

import android.Manifest;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.input.emoticon.EmoticonRender;
import com.vallenix.android.im.chat.utils.InputSpannableUtils;
import com.vallenix.android.im.data.UserFunction;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.TextMessage;
import com.vallenix.android.im.logic.UserInfoManager;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import unnamed.ArrayJoiner;
import unnamed.BehaviorLogger;
import unnamed.ChatHost;
import unnamed.CollectionUtils;
import unnamed.ConversationTypeConverter;
import unnamed.EditInputRender;
import unnamed.GroupInfoLoader;
import unnamed.GroupInfoUtils;
import unnamed.GroupTipsHelper;
import unnamed.GroupTipsListener;
import unnamed.GroupTipsManager;
import unnamed.InputMorePanel;
import unnamed.PermissionRequest;
import unnamed.TickTimer;
import unnamed.ChatTimeFormatUtils;
import unnamed.ViewUtils;
import unnamed.VoiceInputRender;

public class InputRender implements GroupTipsListener, LifecycleEventObserver {
    /**
     * NONE means no panel or keyboard is shown. It is the starting mode and the target of
     * hideInputPanels.
     */
    public enum InputMode {
        TEXT, VOICE, EMOTICON, MORE, NONE
    }

    public final ChatHost host;
    public final View rootView;
    public final EditInputRender editRender;
    public final VoiceInputRender voiceRender;
    public final InputMorePanel morePanelRender;
    public final EmoticonRender emoticonRender;
    public final PromptInputRender promptRender;

    @BindView(R.id.voice)
    public ImageView btnVoice;
    @BindView(R.id.emoticon)
    public ImageView btnEmoticon;
    @BindView(R.id.more)
    public ImageView btnMore;
    @BindView(R.id.send)
    public TextView btnSend;

    @BindView(R.id.edit_panel)
    public FrameLayout editPanel;

    @BindView(R.id.voice_panel)
    public TextView voicePanel;

    @BindView(R.id.more_panel)
    public RecyclerView morePanel;

    @BindView(R.id.emoticon_panel)
    public View emoticonPanel;

    @BindView(R.id.shut_up_label)
    public TextView shutUpLabelView;

    public InputMode inputMode = InputMode.NONE;
    public final TIMConversation conversation;

    /**
     * This is the single active mute countdown, or null when none is running. startShutUpCountdown
     * replaces it, and an unmute or ON_DESTROY cancels it.
     */
    public TickTimer shutUpTimer;

    public InputRender(ChatHost host, View rootView) {
        this.host = host;
        this.rootView = rootView;
        // The views are bound first, and the sub-renders are then built from views found under the
        // same root. The voice_panel view is shared between voicePanel and voiceRender.
        ButterKnife.bind(this, rootView);
        editRender = new EditInputRender(host, rootView.findViewById(R.id.edit));
        voiceRender = new VoiceInputRender(host, rootView.findViewById(R.id.voice_panel));
        morePanelRender = new InputMorePanel(host, rootView.findViewById(R.id.more_panel));
        emoticonRender = new EmoticonRender(host, rootView.findViewById(R.id.emoticon_panel));
        promptRender = new PromptInputRender(host, rootView.findViewById(R.id.prompt_panel));
        conversation = ConversationTypeConverter.getConversation(host.getConversationType(), host.getIdentify());
    }

    @SensorsDataInstrumented
    private void onEmoticonClick(View view) {
        // Pressing the button again while emoticons are open returns to TEXT, which brings the
        // keyboard back instead of closing everything.
        switchMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onMoreClick(View view) {
        // Unlike the emoticon toggle, a second press on "more" returns to NONE.
        switchMode(inputMode == InputMode.MORE ? InputMode.NONE : InputMode.MORE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSendClick(View view) {
        // The text is read before clear(), otherwise an empty string would be sent.
        host.sendText(editRender.getText());
        editRender.clear();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onVoicePermissionResult(boolean granted) {
        if (granted) {
            switchMode(InputMode.VOICE);
        } else {
            ToastUtils.showShort("请允许录音权限申请");
        }
    }

    @SensorsDataInstrumented
    private void onVoiceClick(View view) {
        if (inputMode == InputMode.VOICE) {
            switchMode(InputMode.TEXT);
        } else {
            // The audio permission is requested each time voice mode is entered. Only a granted
            // result switches modes, in onVoicePermissionResult.
            PermissionRequest.with(host.getActivity()).permission(Manifest.permission.RECORD_AUDIO).request(this::onVoicePermissionResult);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onTextMode(Void aVoid) {
        switchMode(InputMode.TEXT);
    }

    public final void onEmoticonSelected(final int faceIndex, final Bitmap faceBitmap) {
        // A null bitmap is dropped before the log call, so failed lookups are neither logged nor
        // inserted.
        if (faceBitmap == null) {
            return;
        }
        BehaviorLogger.log("face.normal");
        editRender.insertEmoticon(faceIndex, faceBitmap);
    }

    public void showQuotedMessage(Message quotedMessage) {
        // Only text messages that carry an underlying SDK message are quoted. Anything else leaves
        // the input unchanged.
        if (!(quotedMessage instanceof TextMessage) || quotedMessage.getTimMessage() == null) {
            return;
        }
        List<TIMElem> elemList = new ArrayList<>();
        // Every element of the SDK message is copied in order, so mixed text and emoticon elements
        // all reach the spannable conversion.
        for (int i = 0; i < quotedMessage.getTimMessage().getElementCount(); i++) {
            elemList.add(quotedMessage.getTimMessage().getElement(i));
        }
        SpannableStringBuilder span = InputSpannableUtils.toSpannable(elemList, false, true, 1.3f);
        // setText replaces whatever the user had typed with the quoted content.
        editRender.setText(span);
    }

    public void setupBasic(boolean canSend, UserFunction userFunction) {
        setup(canSend, userFunction, null, null);
    }

    public void setup(boolean canSend, UserFunction userFunction, TIMGroupSelfInfo groupSelfInfo, TIMUserProfile userProfile) {
        // Without send rights the bar is only put into the mute state with period -1, which means
        // disabled with no countdown. Clicks, sub-renders, draft, lifecycle observer and group
        // listener are all left unset.
        if (!canSend) {
            updateShutUpState("无权限", -1L);
            return;
        }
        bindClickListeners();
        editRender.init(this::onTextMode, this::updateButtons);
        voiceRender.init();
        emoticonRender.init(this::onEmoticonSelected);
        promptRender.loadPrompt();

        // The draft is restored before the lifecycle observer is added. The first ON_STOP then
        // saves this text back rather than an empty field.
        CharSequence draft = ConversationTypeConverter.getDraft(conversation);
        if (!TextUtils.isEmpty(draft)) {
            editRender.setText(draft);
        }

        host.getActivity().getLifecycle().addObserver(this);

        // Group chats get the admin/owner flag for the more panel and the mute handling. Other
        // chats just show the more panel and never register for group tips.
        if (groupSelfInfo != null) {
            morePanelRender.populateItems(userFunction, "", GroupInfoUtils.isAdmin(groupSelfInfo) || GroupInfoUtils.isOwner(groupSelfInfo));
            updateSilence(groupSelfInfo);
            GroupTipsManager.getInstance().addListener(this);
        } else {
            morePanelRender.show(userFunction);
        }
    }

    /**
     * getSilenceSeconds is compared with the current time in epoch seconds. A value of 0, or any
     * moment already passed, means not muted.
     */
    public final void updateSilence(TIMGroupSelfInfo groupSelfInfo) {
        if (groupSelfInfo == null) {
            return;
        }

        long currentTimestamp = System.currentTimeMillis() / 1000;
        if (groupSelfInfo.getSilenceSeconds() == 0 || groupSelfInfo.getSilenceSeconds() <= currentTimestamp) {
            updateShutUpState("", 0);
        } else {
            // For example, if the mute ends 300 s from now, remainTimestamp is 302. That yields a
            // 302 s countdown and a hint formatted from 302000 ms.
            long remainTimestamp = groupSelfInfo.getSilenceSeconds() - currentTimestamp + 2; // 额外加 2 秒
            updateShutUpState(String.format("你被禁言%s", ChatTimeFormatUtils.formatDuration(remainTimestamp * 1000)), remainTimestamp);
        }

    }

    /**
     * period encodes three states. 0 is unmuted and cancels any timer. A negative value is muted
     * with no countdown, as used for missing send rights. A positive value is the muted seconds
     * left and starts a countdown.
     */
    public final void updateShutUpState(String hintText, long period) {
        // The toast appears only for a non-empty hint, so the plain unmute path from updateSilence
        // stays silent.
        if (ArrayJoiner.isNotEmpty(hintText)) {
            ToastUtils.showShort(hintText);
        }
        boolean shutUp = period != 0;
        if (shutUp) {
            // The typed text is dropped and the keyboard closed before the whole root is disabled,
            // so nothing stays editable while muted.
            editRender.clear();
            editRender.hideKeyboard();
        }

        ViewUtils.setEnabled(rootView, !shutUp);
        shutUpLabelView.setVisibility(shutUp ? View.VISIBLE : View.GONE);
        // The hint is written even when the label is hidden. An unmute therefore leaves the label
        // text as it was passed, such as an empty string.
        shutUpLabelView.setText(hintText);
        if (period > 0) {
            startShutUpCountdown(period);
        } else if (shutUpTimer != null) {
            shutUpTimer.cancel();
            shutUpTimer = null;
        }
    }

    public final void startShutUpCountdown(long period) {
        // Any previous timer is cancelled first, so repeated mute updates never leave two
        // countdowns running.
        if (shutUpTimer != null) {
            shutUpTimer.cancel();
        }
        // The constructor gets the length in milliseconds (period * 1000) and 60 * 1000 as its
        // second argument. The label is then refreshed from onTick's millisUntilFinished.
        shutUpTimer = new TickTimer(period * 1000, 60 * 1000) {
            @Override
            public void onFinish() {
                // Reporting the unmute with period 0 re-enables the bar, hides the label and nulls
                // the timer through updateShutUpState.
                updateShutUpState("你被解除禁言", 0L);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                shutUpLabelView.setText(String.format("禁言中，约%s后解禁", ChatTimeFormatUtils.formatDuration(millisUntilFinished)));
            }
        }.start();
    }

    @Override
    public void onGroupTips(TIMGroupTipsElem elem) {
        // Only member-info changes that list the current user cause a reload. The fresh self-info
        // then goes through updateSilence, so a mute or unmute by an admin takes effect without
        // reopening the chat.
        if (elem.getType() == TIMElemType.GroupTips && elem.getTipsType() == TIMGroupTipsType.ModifyMemberInfo) {
            if (!CollectionUtils.isEmpty(elem.getUserList()) && elem.getUserList().contains(UserInfoManager.getInstance().getUserId())) {
                GroupInfoLoader.getSelfInfo(host.getIdentify())
                        .subscribe(new BaseObserver<TIMGroupSelfInfo>(host.getActivity()) {
                            @Override
                            public void onSuccess(@NonNull TIMGroupSelfInfo timGroupSelfInfo) {
                                updateSilence(timGroupSelfInfo);
                            }
                        });
            }
        }
    }

    public final void switchMode(InputMode newMode) {
        // Returning early on the same mode keeps hideCurrentMode from closing the panel that is
        // about to be shown again.
        if (newMode == inputMode) {
            return;
        }

        // The old mode is torn down while inputMode still names it, and only then is the new mode
        // recorded.
        hideCurrentMode();
        inputMode = newMode;
        // NONE has no case here, so switching to it only hides the current mode.
        switch (newMode) {
            case TEXT:
                BehaviorLogger.log("chat.word");
                editRender.showKeyboard();
                break;
            case VOICE:
                BehaviorLogger.log("chat.voice");
                voicePanel.setVisibility(View.VISIBLE);
                // Voice mode swaps out the edit panel, and the voice button shows a keyboard icon
                // as the way back. hideCurrentMode reverses both steps.
                editPanel.setVisibility(View.GONE);
                btnVoice.setImageResource(R.drawable.im_input_keyboard);
                break;
            case EMOTICON:
                BehaviorLogger.log("chat.face");
                btnEmoticon.setImageResource(R.drawable.im_input_keyboard);
                emoticonPanel.setVisibility(View.VISIBLE);
                break;
            case MORE:
                BehaviorLogger.log("chat.other");
                morePanel.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void hideInputPanels() {
        switchMode(InputMode.NONE);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner activityContext, @NonNull Lifecycle.Event event) {
        // The draft is saved on every ON_STOP, so it survives the activity going to the background
        // as well as being closed.
        if (event == Lifecycle.Event.ON_STOP) {
            ConversationTypeConverter.saveDraft(conversation, editRender.getText());
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // This is released only on ON_DESTROY. It is the same listener that setup adds for
            // group chats.
            GroupTipsManager.getInstance().removeListener(this);
            if (shutUpTimer != null) {
                shutUpTimer.cancel();
                shutUpTimer = null;
            }
        }
    }

    /**
     * Each button is wired to a method reference. All of them route through switchMode or the
     * host, so mode state stays in one place.
     */
    public final void bindClickListeners() {
        btnEmoticon.setOnClickListener(this::onEmoticonClick);
        btnMore.setOnClickListener(this::onMoreClick);
        btnSend.setOnClickListener(this::onSendClick);
        btnVoice.setOnClickListener(this::onVoiceClick);
    }

    /**
     * Each case undoes exactly what the matching case in switchMode showed. Any new mode needs
     * both halves kept in step.
     */
    public final void hideCurrentMode() {
        switch (inputMode) {
            case TEXT:
                editRender.hideKeyboard();
                break;
            case VOICE:
                voicePanel.setVisibility(View.GONE);
                editPanel.setVisibility(View.VISIBLE);
                btnVoice.setImageResource(R.drawable.im_input_voice);
                break;
            case EMOTICON:
                btnEmoticon.setImageResource(R.drawable.im_input_emoticon);
                emoticonPanel.setVisibility(View.GONE);
                break;
            case MORE:
                morePanel.setVisibility(View.GONE);
                break;
        }
    }

    public void insertText(String text, String hintText) {
        editRender.insert(text, hintText, true);
    }

    /**
     * Send and more share one slot: send shows only while there is text, and more shows only when
     * the field is empty.
     */
    public final void updateButtons(Editable editable) {
        boolean hasText = editable.length() > 0;
        btnSend.setVisibility(hasText ? View.VISIBLE : View.GONE);
        btnMore.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    /**
     * The member join, quit and kick tips are forwarded to GroupTipsHelper together with this
     * render.
     */
    @Override
    public void onMemberJoin(TIMGroupTipsElem elem) {
        GroupTipsHelper.onMemberJoin(this, elem);
    }

    @Override
    public void onMemberQuit(TIMGroupTipsElem elem) {
        GroupTipsHelper.onMemberQuit(this, elem);
    }

    @Override
    public void onMemberKicked(TIMGroupTipsElem elem) {
        GroupTipsHelper.onMemberKicked(this, elem);
    }
}
