/*
 * Binds an image message of the chat into its row. It inflates the image content layout into the
 * given parent, loads the picture, and registers a delete-only context menu on the image. The
 * picture comes from the local file when its path is set and the file exists; otherwise it comes
 * from the remote URL.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.Message;
import com.vallenix.android.kefu.chat.viewholder.BaseMsgViewHolder;
import com.vallenix.android.kefu.databinding.KefuChatItemContentImageViewBinding;
import com.vallenix.android.kefu.util.ContextMenuUtils;

/** An image message of the customer-service chat: the local file when it is there, else its URL. */
public class ImageMsgViewHolder extends BaseMsgViewHolder {

    public ImageMsgViewHolder(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindContent(ViewGroup parent, Message message, boolean sendFromMe) {
        KefuChatItemContentImageViewBinding binding = TextMsgViewHolder.contentOf(parent,
                p -> KefuChatItemContentImageViewBinding.inflate(LayoutInflater.from(p.getContext()), p, true));
        // A body of any other type loads no picture, but the context menu is still registered
        // below.
        if (message.body() instanceof EMFileMessageBody) {
            EMFileMessageBody body = (EMFileMessageBody) message.body();
            String local = body.getLocalUrl();
            // The file check matters, for example, when a local path is still recorded but the
            // file has been removed. In that case the remote URL is used instead.
            ImageLoader.load(binding.msgContentImage,
                    local != null && new java.io.File(local).exists() ? local : body.getRemoteUrl());
        }
        ContextMenuUtils.registerContextMenu(binding.msgContentImage, message,
                new ContextMenuUtils.MenuType[]{ContextMenuUtils.MenuType.MENU_DELETE}, contextMenu);
    }
}
