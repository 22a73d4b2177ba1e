/*
 * A chat panel that keeps its messages in a list backing a RecyclerView, and shows an empty state
 * when that list is cleared. Taps on the input button, the fold switch and the clear control are
 * only forwarded to the delegate, and each does nothing while no delegate is set. The panel
 * changes its own state only through its public methods. expand() and collapse() set the list's
 * visibility. enableInput(), disableInput() and showBanned() set the input button and its tip, and
 * setInputBtnVisible() hides or shows the whole input bar.
 */
package com.vallenix.android.module.video.play.webrtc.green.common.messgae;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.video.databinding.GreenMessageViewPortBinding;
import com.vallenix.android.truman.common.data.Message;

import java.util.ArrayList;
import java.util.List;

import unnamed.LandscapeMessageHolder;

/**
 * The chat panel of the green rooms: the room's messages, newest at the bottom, the input button
 * (or the reason it is off), and the switch that folds the list away. What the user does here goes
 * to the room through its listener.
 */
public class ExploreMessageView extends FrameLayout {

    /** The room behind the panel. */
    public interface Listener {
        boolean isLive();

        default void onCollapse() {
        }

        default void onInputClick() {
        }

        default void onInputEnabledChanged(boolean inputShown) {
        }

        default void onClearMessages() {
        }

        default void onExpandChanged(boolean expanded) {
        }
    }

    public final GreenMessageViewPortBinding binding;
    /**
     * The adapter reads this list directly, so change it only through addMessage() or
     * clearMessages(); those methods send the matching adapter notifications.
     */
    public final List<Message> messages = new ArrayList<>();
    public final RecyclerView.Adapter<LandscapeMessageHolder> adapter;
    public Listener delegate;
    /**
     * This flag starts true and only expand() and collapse() change it; the fold switch reads it
     * but never writes it.
     */
    public boolean expanded = true;

    public ExploreMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = GreenMessageViewPortBinding.inflate(LayoutInflater.from(context), this, true);
        adapter = new RecyclerView.Adapter<LandscapeMessageHolder>() {
            @NonNull
            @Override
            public LandscapeMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new LandscapeMessageHolder(parent);
            }

            @Override
            public void onBindViewHolder(@NonNull LandscapeMessageHolder holder, int position) {
                // Rows are bound by position straight from messages, so the list and the adapter's
                // notifications must stay in step.
                holder.bind(messages.get(position));
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        };
        // The LinearLayoutManager is vertical by default, so index 0 is the oldest message at the
        // top.
        binding.messageRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.messageRecyclerView.setAdapter(adapter);
        binding.inputButton.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onInputClick();
            }
        });
        // The switch reports the opposite of the current state and, when the list is open, also
        // calls onCollapse(). It neither flips expanded nor hides the list; those changes happen
        // only if expand() or collapse() is called.
        binding.switchStatus.setOnClickListener(v -> {
            if (delegate == null) {
                return;
            }
            delegate.onExpandChanged(!expanded);
            if (expanded) {
                delegate.onCollapse();
            }
        });
        // A tap here only asks the delegate; the list is emptied only if clearMessages() or
        // resetMessages() is called.
        binding.filterStatus.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onClearMessages();
            }
        });
        // A new panel starts with the button enabled and the default prompt.
        enableInput();
    }

    public void setDelegate(Listener delegate) {
        this.delegate = delegate;
    }

    public void addMessage(Message message) {
        messages.add(message);
        // The new message is always the last item: with three messages before the add, size
        // becomes 4 and the insertion is reported at index 3.
        adapter.notifyItemInserted(messages.size() - 1);
        // Scrolling to the same index keeps the newest message in view.
        binding.messageRecyclerView.scrollToPosition(messages.size() - 1);
        binding.emptyView.setVisibility(View.GONE);
    }

    /** The user cleared the screen. */
    public void clearMessages() {
        messages.clear();
        // Every row is gone, so a full refresh is reported instead of per-item removals.
        adapter.notifyDataSetChanged();
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    /** A replay jumped: its messages come again from the new point. */
    public void resetMessages() {
        // This does the same as clearMessages(), including showing the empty view.
        clearMessages();
    }

    public void expand() {
        expanded = true;
        binding.messageRecyclerView.setVisibility(View.VISIBLE);
    }

    public void collapse() {
        expanded = false;
        binding.messageRecyclerView.setVisibility(View.GONE);
    }

    public void enableInput() {
        binding.inputButton.setEnabled(true);
        binding.inputTips.setText("说点什么吧");
    }

    public void disableInput() {
        binding.inputButton.setEnabled(false);
        // disableInput() and showBanned() both disable the button and differ only in the tip text.
        binding.inputTips.setText("暂不能发言");
    }

    public void showBanned() {
        binding.inputButton.setEnabled(false);
        binding.inputTips.setText("你已被禁言");
    }

    public void setInputBtnVisible(boolean visible) {
        // This hides the whole input bar, whatever the enabled state set above.
        binding.inputBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
