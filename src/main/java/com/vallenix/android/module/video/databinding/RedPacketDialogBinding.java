/*
 * Holds the red packet dialog's views in public final fields, looked up once by id in the
 * constructor, so the dialog code can drive them directly. A binding comes either from an already
 * inflated view through the public constructor or from inflate, which creates the layout with no
 * parent.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.vallenix.android.module.video.R;

import unnamed.RootViewProvider;

/** Binding for red_packet_dialog: the packet, its open button and animations, and the result. */
public final class RedPacketDialogBinding implements RootViewProvider {
    @NonNull
    public final View rootView;
    @NonNull
    public final ConstraintLayout packet;
    @NonNull
    public final ViewGroup couponContainer;
    @NonNull
    public final View resultTitle;
    @NonNull
    public final View openButton;
    @NonNull
    public final View failedHint;
    @NonNull
    public final SVGAImageView idleAnimation;
    @NonNull
    public final View openText;
    @NonNull
    public final SVGAImageView openAnimation;
    @NonNull
    public final View close;
    @NonNull
    public final ViewGroup teacherInfoContainer;

    /**
     * Each field comes from a plain findViewById on the root, which also matches the root itself
     * and yields null for an id the layout lacks. Nothing here checks for an absent view. Because
     * findViewById is generic, a view of the wrong type fails with ClassCastException at the
     * assignment, such as idleAnimation not being an SVGAImageView.
     */
    public RedPacketDialogBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.packet = rootView.findViewById(R.id.packet);
        this.couponContainer = rootView.findViewById(R.id.coupon_container);
        this.resultTitle = rootView.findViewById(R.id.result_title);
        this.openButton = rootView.findViewById(R.id.open_button);
        this.failedHint = rootView.findViewById(R.id.failed_hint);
        this.idleAnimation = rootView.findViewById(R.id.idle_animation);
        this.openText = rootView.findViewById(R.id.open_text);
        this.openAnimation = rootView.findViewById(R.id.open_animation);
        this.close = rootView.findViewById(R.id.close);
        this.teacherInfoContainer = rootView.findViewById(R.id.teacher_info_container);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot turn the root's own layout_ attributes into
        // layout params, so whatever later adds this view decides its size and position.
        return new RedPacketDialogBinding(inflater.inflate(R.layout.red_packet_dialog, null, false));
    }
}
