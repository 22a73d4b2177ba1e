/*
 * Row view for one phrase in the list. The constructor inflates the row layout against the parent
 * and binds its fields with ButterKnife. bind fills title, content and formatted update time, then
 * sets three click listeners. Each listener passes the bound phrase to the matching ActionListener
 * callback.
 */
package com.vallenix.android.im.chat.subpage.phrase.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.subpage.phrase.Phrase;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ChatTimeFormatUtils;

public class PhraseListItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    public TextView titleView;
    @BindView(R.id.content)
    public TextView contentView;
    @BindView(R.id.time)
    public TextView timeView;
    @BindView(R.id.edit)
    public TextView editView;
    @BindView(R.id.delete)
    public ImageView deleteView;
    @BindView(R.id.send)
    public ImageView sendView;

    public PhraseListItemViewHolder(ViewGroup parent) {
        // Passing attachToRoot false lets RecyclerView add the row itself while the parent still
        // supplies layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_phrase_list_item, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bind(@NonNull Phrase phrase, ActionListener listener) {
        titleView.setText(phrase.getTitle());
        contentView.setText(phrase.getContent());
        timeView.setText(ChatTimeFormatUtils.format(phrase.getUpdatedTime()));
        // Listeners are replaced on every bind, so a recycled holder always reports the phrase it
        // currently shows.
        editView.setOnClickListener(v -> onEditClick(listener, phrase, v));
        deleteView.setOnClickListener(v -> onDeleteClick(listener, phrase, v));
        sendView.setOnClickListener(v -> onSendClick(listener, phrase, v));
    }

    @SensorsDataInstrumented
    public static void onEditClick(ActionListener listener, Phrase phrase, View v) {
        // A null listener only skips the callback; the click is still recorded by the tracking
        // call below.
        if (listener != null) {
            listener.onEdit(phrase);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onDeleteClick(ActionListener listener, Phrase phrase, View v) {
        if (listener != null) {
            listener.onDelete(phrase);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public static void onSendClick(ActionListener listener, Phrase phrase, View v) {
        if (listener != null) {
            listener.onSend(phrase);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Implemented by the list screen: edit opens the edit route, delete and send each show a
     * confirm dialog first.
     */
    public interface ActionListener {
        void onEdit(Phrase phrase);

        void onDelete(Phrase phrase);

        void onSend(Phrase phrase);
    }
}
