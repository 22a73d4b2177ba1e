/*
 * Renders a chat message that carries a robot menu: a title above a flowing set of button items,
 * one of which the user can pick. The views are inflated once per parent and then reused. Each
 * bind refreshes the title, items, click handler, enabled state and selection from the message's
 * ext map. A tap stores the chosen id back into the message ext, redraws the list, and reports the
 * id and name to the MenuSelectListener.
 */
package unnamed;

import java.util.function.Consumer;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kefu.R;
import com.vallenix.android.kefu.chat.viewholder.BaseMsgViewHolder;
import com.vallenix.android.kefu.chat.viewholder.FlowLayoutManager;
import com.vallenix.android.ui.RoundCornerButton;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.RobotMenuInfo;

import java.util.ArrayList;
import java.util.List;

public class RobotMenuViewHolder extends BaseMsgViewHolder {

    /**
     * These views are assigned during the first bindContent for a parent and stay null until then.
     */
    public TextView titleView;
    public RecyclerView recyclerView;
    public MenuAdapter adapter;
    public MenuEventHub.MenuSelectListener listener;

    public static class MenuAdapter extends RecyclerView.Adapter {

        public List<RobotMenuInfo.Item> items;
        public boolean enabled = true;
        /**
         * An empty id means nothing is selected.
         */
        public String selectedId = "";
        public Consumer<RobotMenuInfo.Item> clickListener;

        public void setClickListener(Consumer<RobotMenuInfo.Item> listener) {
            this.clickListener = listener;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setItems(List<RobotMenuInfo.Item> items) {
            this.items = items;
        }

        public void setSelectedId(String selectedId) {
            this.selectedId = selectedId;
        }

        @Override
        public int getItemCount() {
            // A null or empty item list shows no buttons.
            if (StringUtils.isEmpty(items)) {
                return 0;
            }

            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RobotMenuInfo.Item item = items.get(position);
            ((MenuItemViewHolder) holder).bind(item, enabled, item.getId().equals(selectedId), clickListener);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuItemViewHolder(parent);
        }
    }

    public static class MenuItemViewHolder extends RecyclerView.ViewHolder {

        public MenuItemViewHolder(@NonNull ViewGroup parent) {
            super(ScreenUtils.inflate(parent, R.layout.kefu_chat_flow_menu_item_view, false));
        }

        public void bind(RobotMenuInfo.Item item, boolean enabled, boolean selected, Consumer<RobotMenuInfo.Item> listener) {
            // The cast assumes the inflated item layout's root view is a RoundCornerButton.
            RoundCornerButton btView = (RoundCornerButton) itemView;
            btView.setEnabled(enabled);
            btView.setText(item.getName());

            // The selected style takes priority over the enabled flag, so a chosen item keeps its
            // highlight after the menu is disabled. Unselected items get an enabled or a disabled
            // style.
            if (selected) {
                btView.setTextColor(0xFFFFFFFF);
                btView.setFillColor(0xFF3C7CFC);
            } else {
                if (enabled) {
                    btView.setTextColor(0xFF3C7CFC);
                    btView.setFillColor(0x0A3C7CFC);
                } else {
                    btView.setTextColor(0xFF8A9095);
                    btView.setFillColor(0xFFF9F9FB);
                }
            }

            btView.invalidate();
            // A disabled button does not deliver clicks, so the listener can be set without
            // checking enabled.
            itemView.setOnClickListener(v -> listener.accept(item));
        }
    }

    public RobotMenuViewHolder(@NonNull ViewGroup parent, MenuEventHub.MenuSelectListener l) {
        super(parent);
        listener = l;
    }

    private void onMenuItemSelected(Message msg, RobotMenuInfo.Item item) {
        // Storing the id in the message ext lets the selection survive rebinding, because
        // bindContent reads this key back.
        msg.ext().put("fb.custom.menu.course.select", item.getId());
        adapter.setSelectedId(item.getId());
        // A full refresh removes the highlight from the previously selected button.
        adapter.notifyDataSetChanged();
        listener.onMenuSelected(item.getId(), item.getName());
    }

    @Override
    public void bindContent(ViewGroup parent, Message msg, boolean fromRight) {
        Context context = parent.getContext();
        // An empty parent means this holder has not inflated its content yet. Later binds on the
        // same parent skip this setup and reuse the stored views and adapter.
        if (parent.getChildCount() == 0) {
            ScreenUtils.inflateInto(parent, R.layout.kefu_chat_item_content_flow_menu_view);
            titleView = parent.findViewById(R.id.flow_menu_title);
            recyclerView = parent.findViewById(R.id.flow_menu_recycler);

            recyclerView.setLayoutManager(new FlowLayoutManager(context, true));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                public int offset = DimenUtils.dpToPx(10);

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Adds 10 dp of space above and to the left of each menu button.
                    outRect.top += offset;
                    outRect.left += offset;
                }
            });
            adapter = new MenuAdapter();
            recyclerView.setAdapter(adapter);
        }

        RobotMenuInfo menuInfo = MessageHelper.getRobotMenu(msg);
        titleView.setText(menuInfo.getTitle());
        // The click handler is replaced on every bind so it captures the message currently shown.
        adapter.setClickListener(item -> onMenuItemSelected(msg, item));

        // 菜单选项；fb.custom.enable 为 false 时只能查看，不能再选择
        List<RobotMenuInfo.Item> items = new ArrayList<>(menuInfo.getItems());
        // The adapter gets its own copy of the items, not the list object held by menuInfo.
        adapter.setItems(items);
        boolean enabled = true;
        // Items default to enabled. When the key exists, its value must be a Boolean for the cast
        // to succeed.
        if (msg.ext().containsKey("fb.custom.enable")) {
            enabled = (boolean) msg.ext().get("fb.custom.enable");
        }
        adapter.setEnabled(enabled);
        // Selection is reapplied on every bind and reset to empty when the key is absent, so a
        // reused holder does not keep a previous message's choice.
        if (msg.ext().containsKey("fb.custom.menu.course.select")) {
            adapter.setSelectedId(msg.ext().get("fb.custom.menu.course.select").toString());
        } else {
            adapter.setSelectedId("");
        }

        adapter.notifyDataSetChanged();
    }
}
