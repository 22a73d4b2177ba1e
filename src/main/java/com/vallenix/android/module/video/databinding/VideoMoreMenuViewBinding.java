/*
 * Binds the video_more_menu_view layout. Its ConstraintLayout root holds background, brightness
 * and volume containers, brightness and volume SeekBars with icons, and icon-and-text pairs for
 * complain, pip switch and scroll message switch. inflate creates the tree and hands it to bind,
 * which looks up thirteen children by id in a fixed order and then builds the holder. The root is
 * stored twice, in root and in rootView, and bind passes the same object for both. The first child
 * that cannot be found ends binding with a NullPointerException naming its id.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class VideoMoreMenuViewBinding implements RootViewProvider {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout backgroundContainer;
    @NonNull
    public final ConstraintLayout brightnessContainer;
    @NonNull
    public final ImageView brightnessIcon;
    @NonNull
    public final SeekBar brightnessSeekBar;
    @NonNull
    public final ImageView complainIcon;
    @NonNull
    public final TextView complainText;
    @NonNull
    public final ImageView pipSwitchIcon;
    @NonNull
    public final TextView pipSwitchText;
    /**
     * Not looked up by id: bind fills it with the root view itself, so for every instance made
     * through bind, rootView and root are the same object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView scrollMessageSwitchIcon;
    @NonNull
    public final TextView scrollMessageSwitchText;
    @NonNull
    public final ConstraintLayout volumeContainer;
    @NonNull
    public final ImageView volumeIcon;
    @NonNull
    public final SeekBar volumeSeekBar;

    /**
     * Takes the root twice, first as root and later as rootView. bind passes one object for both,
     * while a direct caller could pass different ones.
     */
    public VideoMoreMenuViewBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout backgroundContainer,
            @NonNull ConstraintLayout brightnessContainer,
            @NonNull ImageView brightnessIcon,
            @NonNull SeekBar brightnessSeekBar,
            @NonNull ImageView complainIcon,
            @NonNull TextView complainText,
            @NonNull ImageView pipSwitchIcon,
            @NonNull TextView pipSwitchText,
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView scrollMessageSwitchIcon,
            @NonNull TextView scrollMessageSwitchText,
            @NonNull ConstraintLayout volumeContainer,
            @NonNull ImageView volumeIcon,
            @NonNull SeekBar volumeSeekBar) {
        this.root = root;
        this.backgroundContainer = backgroundContainer;
        this.brightnessContainer = brightnessContainer;
        this.brightnessIcon = brightnessIcon;
        this.brightnessSeekBar = brightnessSeekBar;
        this.complainIcon = complainIcon;
        this.complainText = complainText;
        this.pipSwitchIcon = pipSwitchIcon;
        this.pipSwitchText = pipSwitchText;
        this.rootView = rootView;
        this.scrollMessageSwitchIcon = scrollMessageSwitchIcon;
        this.scrollMessageSwitchText = scrollMessageSwitchText;
        this.volumeContainer = volumeContainer;
        this.volumeIcon = volumeIcon;
        this.volumeSeekBar = volumeSeekBar;
    }

    /**
     * Returns the root field, not rootView; the two are the same view when the instance came from
     * bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static VideoMoreMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoMoreMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only gives the root its layout params, and the
        // addView below attaches when asked. attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.video_more_menu_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoMoreMenuViewBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block, skipping the constructor. id keeps the failed
        // id, so the first missing view in lookup order is the one reported.
        missingId: {
            id = R.id.background_container;
            ConstraintLayout backgroundContainer = (ConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
            if (backgroundContainer == null) {
                break missingId;
            }

            id = R.id.brightness_container;
            ConstraintLayout brightnessContainer = (ConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
            if (brightnessContainer == null) {
                break missingId;
            }

            id = R.id.brightness_icon;
            ImageView brightnessIcon = (ImageView) ViewFinder2.findChildViewById(rootView, id);
            if (brightnessIcon == null) {
                break missingId;
            }

            id = R.id.brightness_seek_bar;
            // The SeekBar cast throws ClassCastException if a different kind of view carries this
            // id.
            SeekBar brightnessSeekBar = (SeekBar) ViewFinder2.findChildViewById(rootView, id);
            if (brightnessSeekBar == null) {
                break missingId;
            }

            id = R.id.complain_icon;
            ImageView complainIcon = (ImageView) ViewFinder2.findChildViewById(rootView, id);
            if (complainIcon == null) {
                break missingId;
            }

            id = R.id.complain_text;
            TextView complainText = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (complainText == null) {
                break missingId;
            }

            id = R.id.pip_switch_icon;
            ImageView pipSwitchIcon = (ImageView) ViewFinder2.findChildViewById(rootView, id);
            if (pipSwitchIcon == null) {
                break missingId;
            }

            id = R.id.pip_switch_text;
            TextView pipSwitchText = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (pipSwitchText == null) {
                break missingId;
            }

            // Casts the root for the rootView field between the pip and scroll-message lookups. A
            // root that is not a ConstraintLayout throws ClassCastException here, before the
            // remaining five lookups run. If an earlier child is missing, though, the missing-view
            // error is raised first.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;

            id = R.id.scroll_message_switch_icon;
            ImageView scrollMessageSwitchIcon = (ImageView) ViewFinder2.findChildViewById(rootView, id);
            if (scrollMessageSwitchIcon == null) {
                break missingId;
            }

            id = R.id.scroll_message_switch_text;
            TextView scrollMessageSwitchText = (TextView) ViewFinder2.findChildViewById(rootView, id);
            if (scrollMessageSwitchText == null) {
                break missingId;
            }

            id = R.id.volume_container;
            ConstraintLayout volumeContainer = (ConstraintLayout) ViewFinder2.findChildViewById(rootView, id);
            if (volumeContainer == null) {
                break missingId;
            }

            id = R.id.volume_icon;
            ImageView volumeIcon = (ImageView) ViewFinder2.findChildViewById(rootView, id);
            if (volumeIcon == null) {
                break missingId;
            }

            id = R.id.volume_seek_bar;
            SeekBar volumeSeekBar = (SeekBar) ViewFinder2.findChildViewById(rootView, id);
            if (volumeSeekBar == null) {
                break missingId;
            }

            // The root is cast again for the root field. The cast into rootView2 has already
            // succeeded, so this one cannot fail.
            return new VideoMoreMenuViewBinding((ConstraintLayout) rootView, backgroundContainer,
                    brightnessContainer, brightnessIcon, brightnessSeekBar, complainIcon,
                    complainText, pipSwitchIcon, pipSwitchText, rootView2, scrollMessageSwitchIcon,
                    scrollMessageSwitchText, volumeContainer, volumeIcon, volumeSeekBar);
        }
        // Resolves the failed id to its resource name; a missing volume_seek_bar gives a message
        // ending in id/volume_seek_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
