/*
 * Shows a robot menu message in the chat. bindContent gets the menu view through
 * TextMsgViewHolder.contentOf, sets the menu's title and gives a new ItemAdapter the menu's items.
 * Each item row hands its id and name to the MenuSelectListener passed at construction, which all
 * rows share.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.RobotMenuInfo;
import com.vallenix.android.kefu.chat.viewholder.BaseMsgViewHolder;
import com.vallenix.android.kefu.databinding.KefuChatItemContentMenuViewBinding;
import com.vallenix.android.kefu.databinding.KefuChatMenuItemViewBinding;

import java.util.List;

/**
 * The service robot's menu in the customer-service chat: its title and its items, a line each
 * (KefuChatItemContentMenuViewBinding, KefuChatMenuItemViewBinding), a tap handing the item to the
 * listener.
 */
public class MenuEventHub extends BaseMsgViewHolder {

    /** Gets the id and the shown text of the picked menu item. */
    public interface MenuSelectListener {
        void onMenuSelected(String id, String text);
    }

    private final MenuSelectListener listener;

    public MenuEventHub(@NonNull ViewGroup parent, MenuSelectListener listener) {
        super(parent);
        this.listener = listener;
    }

    @Override
    public void bindContent(ViewGroup parent, Message message, boolean sendFromMe) {
        // contentOf is given a factory that inflates the menu view attached to the parent. The
        // factory also gives the recycler a vertical linear layout, so the layout manager is set
        // whenever the factory makes the view.
        KefuChatItemContentMenuViewBinding binding = TextMsgViewHolder.contentOf(parent, p -> {
            KefuChatItemContentMenuViewBinding b = KefuChatItemContentMenuViewBinding.inflate(LayoutInflater.from(p.getContext()), p, true);
            b.menuRecycler.setLayoutManager(new LinearLayoutManager(p.getContext()));
            return b;
        });
        RobotMenuInfo menu = MessageHelper.getRobotMenu(message);
        binding.menuTitle.setText(menu.getTitle());
        // A new adapter is set on every bind, so a recycled row shows this message's items and not
        // those of the message it last held.
        binding.menuRecycler.setAdapter(new ItemAdapter(menu.getItems(), listener));
    }

    /**
     * Lists one menu's items as rows; the list is only read, never changed, so its size is the row
     * count.
     */
    static class ItemAdapter extends RecyclerView.Adapter<ViewHolderBase<KefuChatMenuItemViewBinding>> {
        private final List<RobotMenuInfo.Item> items;
        private final MenuSelectListener listener;

        ItemAdapter(List<RobotMenuInfo.Item> items, MenuSelectListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public ViewHolderBase<KefuChatMenuItemViewBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolderBase<>(parent, KefuChatMenuItemViewBinding.class);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderBase<KefuChatMenuItemViewBinding> holder, int position) {
            RobotMenuInfo.Item item = items.get(position);
            holder.binding.menuItemText.setText(item.getName());
            // The click listener captures this row's item. The text it reports is the item's name,
            // which is the same text the row shows.
            holder.itemView.setOnClickListener(v -> listener.onMenuSelected(item.getId(), item.getName()));
        }
    }
}
