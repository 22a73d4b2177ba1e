/*
 * Builds the binding of the room page from one inflated view. The constructor casts the root to
 * ConstraintLayout, then resolves each required child through the private generic find. Any absent
 * id stops construction with a NullPointerException naming that id. inflate inflates the page
 * layout, optionally attaches it, and passes the root to the constructor.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.mark.MarkListView;
import com.vallenix.android.module.video.play.common.ui.SpeedSwitchView;
import com.vallenix.android.module.video.play.webrtc.green.common.messgae.ExploreMessageView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binds the views of R.layout.video_green_activity, the green live and replay rooms: the video,
 * the message panel below it with its pinned message, the bars over the video and the panels that
 * open over the page. contentRoot is the root itself.
 */
public final class VideoGreenActivityBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout contentRoot;
    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final ExploreMessageView messageView;
    @NonNull
    public final LinearLayout topMessageContainer;
    @NonNull
    public final TextView topMessageText;
    @NonNull
    public final FrameLayout seekHintContainer;
    @NonNull
    public final View lockMask;
    @NonNull
    public final LinearLayout titleBarContainer;
    @NonNull
    public final LinearLayout middleBarContainer;
    @NonNull
    public final LinearLayout bottomBarContainer;
    @NonNull
    public final SpeedSwitchView speedLayout;
    @NonNull
    public final MarkListView markListView;
    @NonNull
    public final LinearLayout moreMenuContainer;
    @NonNull
    public final LinearLayout inputContainer;

    /**
     * Views are resolved in field order, so the first missing id aborts the rest. The root cast
     * throws ClassCastException if the layout's top element is not a ConstraintLayout.
     */
    public VideoGreenActivityBinding(@NonNull View root) {
        contentRoot = (ConstraintLayout) root;
        videoContainer = find(root, R.id.video_container);
        messageView = find(root, R.id.message_view);
        topMessageContainer = find(root, R.id.top_message_container);
        topMessageText = find(root, R.id.top_message_text);
        seekHintContainer = find(root, R.id.seek_hint_container);
        lockMask = find(root, R.id.lock_mask);
        titleBarContainer = find(root, R.id.title_bar_container);
        middleBarContainer = find(root, R.id.middle_bar_container);
        bottomBarContainer = find(root, R.id.bottom_bar_container);
        speedLayout = find(root, R.id.speed_layout);
        markListView = find(root, R.id.mark_list_view);
        moreMenuContainer = find(root, R.id.more_menu_container);
        inputContainer = find(root, R.id.input_container);
    }

    /** A view the layout must hold; a missing one names its id. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The result is cast to T without a runtime check because of erasure. The real type check
        // happens where the constructor assigns it to a typed field, so a layout that puts a plain
        // view under speed_layout fails with ClassCastException there, not here.
        View view = ViewFinder2.findViewByIdRecursive(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return contentRoot;
    }

    @NonNull
    public static VideoGreenActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params. addView attaches, so attachToParent true with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.video_green_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new VideoGreenActivityBinding(root);
    }
}
