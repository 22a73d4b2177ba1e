package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of actions shown from the bottom of the screen, with a cancel entry under them; picking
 * an action tells its position (in addItem order) and the item.
 */
public class ActionMenu {
    private final List<ActionMenuItem> items = new ArrayList<>();
    private CharSequence cancelText;
    private OnItemClickListener onItemClickListener;
    private View.OnClickListener onCancelClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, ActionMenuItem item);
    }

    /** One entry of the menu. */
    public static class ActionMenuItem {
        public final CharSequence title;
        /** The id that addItem gave the action. */
        public int actionId;

        public ActionMenuItem(CharSequence title) {
            this.title = title;
        }
    }

    public ActionMenu addItem(CharSequence title) {
        return addItem(title, items.size());
    }

    /** An action that tells the listener the given id (its position where none is given). */
    public ActionMenu addItem(CharSequence title, int actionId) {
        items.add(new ActionMenuItem(title));
        items.get(items.size() - 1).actionId = actionId;
        return this;
    }

    public ActionMenu setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ActionMenu setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public ActionMenu setOnItemClick(OnItemClickListener listener) {
        return setOnItemClickListener(listener);
    }

    public ActionMenu setOnCancelClickListener(View.OnClickListener listener) {
        this.onCancelClickListener = listener;
        return this;
    }

    public void show(View anchor) {
        List<CharSequence> titles = new ArrayList<>();
        for (ActionMenuItem item : items) {
            titles.add(item.title);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(anchor.getContext())
                .setAdapter(new ArrayAdapter<>(anchor.getContext(), android.R.layout.simple_list_item_1, titles),
                        (dialog, which) -> {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(which, items.get(which));
                            }
                        });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, (dialog, which) -> {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(anchor);
                }
            });
        }
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(android.view.Gravity.BOTTOM);
        }
        dialog.show();
    }
}
