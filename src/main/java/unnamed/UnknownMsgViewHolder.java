/*
 * Binds a chat message as a fixed notice text from the kefu string resources, reusing the
 * text-message content layout. The message itself is never read.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.Message;
import com.vallenix.android.kefu.chat.viewholder.BaseMsgViewHolder;
import com.vallenix.android.kefu.databinding.KefuChatItemContentTextViewBinding;

/** A message of a kind that the chat can't show: a note says so. */
public class UnknownMsgViewHolder extends BaseMsgViewHolder {

    public UnknownMsgViewHolder(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindContent(ViewGroup parent, Message message, boolean sendFromMe) {
        // The inflater lambda attaches the new layout straight to p, since its third argument is
        // true.
        KefuChatItemContentTextViewBinding binding = TextMsgViewHolder.contentOf(parent,
                p -> KefuChatItemContentTextViewBinding.inflate(LayoutInflater.from(p.getContext()), p, true));
        binding.msgContentText.setText(com.vallenix.android.kefu.R.string.kefu_unsupported_message);
        // The to-staff view of the shared text layout is hidden for this message.
        binding.msgContentToStaff.setVisibility(View.GONE);
    }
}
