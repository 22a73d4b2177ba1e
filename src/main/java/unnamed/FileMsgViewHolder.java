/*
 * Shows one chat file message. bindContent inflates the file layout into the content area, fills
 * in the file name and sends taps to the presenter's openAttachment. updateProgress reads the
 * presenter's download progress for the message and turns it into a status text. It can be called
 * again after binding to refresh the status while a download runs.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.Message;
import com.vallenix.android.kefu.chat.ChatPresenter;
import com.vallenix.android.kefu.chat.viewholder.BaseMsgViewHolder;
import com.vallenix.android.kefu.databinding.KefuChatItemContentFileViewBinding;

/**
 * A file message of the customer-service chat: its name and its download state; a tap downloads
 * it, or opens it once it is there.
 */
public class FileMsgViewHolder extends BaseMsgViewHolder {

    private final ChatPresenter presenter;
    /**
     * Set by bindContent and null until the first bind, which updateProgress checks for.
     */
    private KefuChatItemContentFileViewBinding binding;

    public FileMsgViewHolder(@NonNull ViewGroup parent, ChatPresenter presenter) {
        super(parent);
        this.presenter = presenter;
    }

    @Override
    public void bindContent(ViewGroup parent, Message message, boolean sendFromMe) {
        // TextMsgViewHolder.contentOf is given the inflation for the parent; the binding is kept
        // so later progress updates can reach its views.
        binding = TextMsgViewHolder.contentOf(parent,
                p -> KefuChatItemContentFileViewBinding.inflate(LayoutInflater.from(p.getContext()), p, true));
        if (message.body() instanceof EMNormalFileMessageBody) {
            binding.fileName.setText(((EMNormalFileMessageBody) message.body()).getFileName());
        }
        binding.container.setOnClickListener(v -> presenter.openAttachment(message));
        updateProgress(message);
    }

    public void updateProgress(Message message) {
        if (binding == null) {
            return;
        }
        // null means no download is known, a negative value a failure, 100 or more done, and
        // anything between a percentage: 42 shows "42%".
        Integer progress = presenter.getDownloadProgress(message);
        if (progress == null) {
            binding.downloadStatus.setText("未下载");
        } else if (progress < 0) {
            binding.downloadStatus.setText("下载失败");
        } else if (progress >= 100) {
            binding.downloadStatus.setText("已下载");
        } else {
            binding.downloadStatus.setText(progress + "%");
        }
    }
}
