/*
 * Binds the video_mic_queue_freemic_item_view layout, a ConstraintLayout root holding a name
 * TextView and an AudioVolumeView. Either inflate overload creates the tree and passes it to bind.
 * bind finds both children by id, mic_queue_name first and then mic_user_item_audio_anim_status,
 * and builds the holder only when both exist.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.common.video.audio.AudioVolumeView;
import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoMicQueueFreemicItemViewBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView micQueueName;
    @NonNull
    public final AudioVolumeView micUserItemAudioAnimStatus;

    public VideoMicQueueFreemicItemViewBinding(@NonNull ConstraintLayout root,
            @NonNull TextView micQueueName,
            @NonNull AudioVolumeView micUserItemAudioAnimStatus) {
        this.root = root;
        this.micQueueName = micQueueName;
        this.micUserItemAudioAnimStatus = micUserItemAudioAnimStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoMicQueueFreemicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoMicQueueFreemicItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and attaching is done afterwards by addView, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.video_mic_queue_freemic_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoMicQueueFreemicItemViewBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks to the shared error path below. id keeps the failing id, so if
        // only the audio view is missing, the message names mic_user_item_audio_anim_status.
        missingId: {
            id = R.id.mic_queue_name;
            TextView micQueueName = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (micQueueName == null) {
                break missingId;
            }

            id = R.id.mic_user_item_audio_anim_status;
            // The found view must be an AudioVolumeView or a subclass of it; any other view with
            // this id throws ClassCastException.
            AudioVolumeView micUserItemAudioAnimStatus = (AudioVolumeView) ViewFinder2.findChildViewById(rootView, id);
            if (micUserItemAudioAnimStatus == null) {
                break missingId;
            }

            return new VideoMicQueueFreemicItemViewBinding((ConstraintLayout) rootView, micQueueName,
                    micUserItemAudioAnimStatus);
        }
        // Resolves the failing id to its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
