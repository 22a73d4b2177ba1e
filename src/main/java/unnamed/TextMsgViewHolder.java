/*
 * Binds a chat text message into its content container. The binding is inflated once and cached in
 * the container's tag, and the text is shown. The agent button appears only on received messages
 * whose "weichat" extension marks a transfer hint, and tapping it hands the presenter a transfer
 * request.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.ToCustomServiceInfo;
import com.vallenix.android.kefu.chat.ChatPresenter;
import com.vallenix.android.kefu.chat.viewholder.BaseMsgViewHolder;
import com.vallenix.android.kefu.databinding.KefuChatItemContentTextViewBinding;
import com.vallenix.android.kefu.util.ContextMenuUtils;

import org.json.JSONObject;

/**
 * A text message of the customer-service chat. A robot's answer that offers an agent shows the
 * "to an agent" button, which asks the service for one.
 */
public class TextMsgViewHolder extends BaseMsgViewHolder {

    private final ChatPresenter presenter;

    public TextMsgViewHolder(@NonNull ViewGroup parent, ChatPresenter presenter) {
        super(parent);
        this.presenter = presenter;
    }

    /**
     * Reuses the object cached in the parent's tag. On the first bind it clears the parent, builds
     * the content with create and stores it, so later binds of a recycled row skip inflation. The
     * cast is unchecked, so one parent must only ever hold one content type.
     */
    static <T> T contentOf(ViewGroup parent, java.util.function.Function<ViewGroup, T> create) {
        Object tag = parent.getTag();
        if (tag == null) {
            parent.removeAllViews();
            tag = create.apply(parent);
            parent.setTag(tag);
        }
        @SuppressWarnings("unchecked")
        T content = (T) tag;
        return content;
    }

    @Override
    public void bindContent(ViewGroup parent, Message message, boolean sendFromMe) {
        KefuChatItemContentTextViewBinding binding = contentOf(parent,
                p -> KefuChatItemContentTextViewBinding.inflate(android.view.LayoutInflater.from(p.getContext()), p, true));
        String text = message.body() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.body()).getMessage() : "";
        binding.msgContentText.setText(text);
        boolean offersAgent = !sendFromMe && offersAgent(message);
        binding.msgContentToStaff.setVisibility(offersAgent ? View.VISIBLE : View.GONE);
        binding.msgContentToStaff.setOnClickListener(v -> presenter.sendTransferToKefu(new ToCustomServiceInfo()));
        ContextMenuUtils.registerContextMenu(binding.msgContentText, message, ContextMenuUtils.MenuType.values(), contextMenu);
    }

    private static boolean offersAgent(Message message) {
        // The extension may be missing, or its text may not parse as JSON; both cases return false
        // instead of throwing.
        Object weichat = message.ext().get("weichat");
        if (weichat == null) {
            return false;
        }
        try {
            return "TransferToKfHint".equals(new JSONObject(weichat.toString()).optString("ctrlType"));
        } catch (org.json.JSONException e) {
            return false;
        }
    }
}
