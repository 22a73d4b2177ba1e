/*
 * Binds the input bar's views into an InputRender and clears them again, in the form ButterKnife's
 * generated binders use. The constructor looks up each view by id as required, casting to the
 * field type where one is given, and the description string names the field for error messages.
 * unbind first drops the target reference and then nulls each field. A second call therefore finds
 * no target and throws IllegalStateException.
 */
package com.vallenix.android.im.chat.input;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.im.R;

import unnamed.ViewFinder;

public class InputRender_ViewBinding implements Unbinder {
    public InputRender target;

    @UiThread
    public InputRender_ViewBinding(InputRender target, View source) {
        this.target = target;

        target.btnVoice = ViewFinder.findRequiredViewAsType(source, R.id.voice, "field 'btnVoice'", ImageView.class);
        target.btnEmoticon = ViewFinder.findRequiredViewAsType(source, R.id.emoticon, "field 'btnEmoticon'", ImageView.class);
        target.btnMore = ViewFinder.findRequiredViewAsType(source, R.id.more, "field 'btnMore'", ImageView.class);
        target.btnSend = ViewFinder.findRequiredViewAsType(source, R.id.send, "field 'btnSend'", TextView.class);

        target.editPanel = ViewFinder.findRequiredViewAsType(source, R.id.edit_panel, "field 'editPanel'", FrameLayout.class);
        target.voicePanel = ViewFinder.findRequiredViewAsType(source, R.id.voice_panel, "field 'voicePanel'", TextView.class);
        target.morePanel = ViewFinder.findRequiredViewAsType(source, R.id.more_panel, "field 'morePanel'", RecyclerView.class);
        // No type is passed for emoticonPanel because the field is a plain View.
        target.emoticonPanel = ViewFinder.findRequiredView(source, R.id.emoticon_panel, "field 'emoticonPanel'");
        target.shutUpLabelView = ViewFinder.findRequiredViewAsType(source, R.id.shut_up_label, "field 'shutUpLabelView'", TextView.class);
    }

    @Override
    public void unbind() {
        InputRender target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so this binder cannot unbind twice.
        this.target = null;

        target.btnVoice = null;
        target.btnEmoticon = null;
        target.btnMore = null;
        target.btnSend = null;

        target.editPanel = null;
        target.voicePanel = null;
        target.morePanel = null;
        target.emoticonPanel = null;
        target.shutUpLabelView = null;
    }
}
