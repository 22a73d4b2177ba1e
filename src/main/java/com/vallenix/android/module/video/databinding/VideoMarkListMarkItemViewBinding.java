/*
 * Holds the views of one mark row: its image, type icon, time, expandable text, label, action
 * buttons and note panel controls. They are looked up once in the constructor and kept in public
 * final fields. A binding comes from an existing view through the public constructor or from
 * inflate.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.ui.ExpandableTextView;

import unnamed.RootViewProvider;

/** Binding for video_mark_list_mark_item_view: a mark's picture, time, text, actions and note panel. */
public final class VideoMarkListMarkItemViewBinding implements RootViewProvider {
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView markImage;
    @NonNull
    public final ImageView typeIcon;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ExpandableTextView markText;
    @NonNull
    public final View customLabel;
    @NonNull
    public final View keyButton;
    @NonNull
    public final View questionButton;
    @NonNull
    public final View noteToggle;
    @NonNull
    public final View notePanel;
    @NonNull
    public final View noteClose;

    /**
     * Lookups use findViewById on the root, which matches the root too and gives null for an
     * absent id. The generic return means a wrong widget type, such as mark_text not being an
     * ExpandableTextView, throws ClassCastException at the assignment.
     */
    public VideoMarkListMarkItemViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.markImage = rootView.findViewById(R.id.mark_image);
        this.typeIcon = rootView.findViewById(R.id.type_icon);
        this.timeText = rootView.findViewById(R.id.time_text);
        this.markText = rootView.findViewById(R.id.mark_text);
        this.customLabel = rootView.findViewById(R.id.custom_label);
        this.keyButton = rootView.findViewById(R.id.key_button);
        this.questionButton = rootView.findViewById(R.id.question_button);
        this.noteToggle = rootView.findViewById(R.id.note_toggle);
        this.notePanel = rootView.findViewById(R.id.note_panel);
        this.noteClose = rootView.findViewById(R.id.note_close);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoMarkListMarkItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the layout params of the row, for example inside a RecyclerView.
        // Attaching is left to addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.video_mark_list_mark_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new VideoMarkListMarkItemViewBinding(root);
    }
}
