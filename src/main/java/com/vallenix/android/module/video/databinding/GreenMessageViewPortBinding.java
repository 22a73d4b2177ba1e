/*
 * Binds the green_message_view_port layout to a holder of its root ConstraintLayout and thirteen
 * child views: the at-me text, arrow and container, an empty-state ImageView, a gradient
 * background, the filter and switch status views, the input bar with its button, divider and tips,
 * the message ShadowRecyclerView, and the ExploreMessageTipsView. Both inflate methods end in
 * bind, which can also take a root inflated elsewhere. bind finds each child by id in a fixed
 * order and throws on the first absent one, so no field of a bound instance is null. It matches
 * the landscape binding plus empty_view and gradient_bg.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.webrtc.green.common.messgae.ExploreMessageTipsView;
import com.vallenix.android.module.video.play.webrtc.green.common.messgae.ShadowRecyclerView;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

public final class GreenMessageViewPortBinding implements RootViewProvider {
    /**
     * getRoot returns this; bind sets it to the passed root, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView atMeText;
    @NonNull
    public final ImageView atMeArrow;
    @NonNull
    public final ConstraintLayout atMeContainer;
    /**
     * One of the two views this binding has beyond the landscape one; empty_view must be an
     * ImageView.
     */
    @NonNull
    public final ImageView emptyView;
    /**
     * Held as a plain View with no cast, so gradient_bg may be any view type in the layout.
     */
    @NonNull
    public final View gradientBg;
    @NonNull
    public final TextView filterStatus;
    @NonNull
    public final ConstraintLayout inputBar;
    @NonNull
    public final ConstraintLayout inputButton;
    /**
     * Also uncast, so msg_input_divider may be any view type.
     */
    @NonNull
    public final View inputDivider;
    @NonNull
    public final TextView inputTips;
    /**
     * msg_recycler_view must be a ShadowRecyclerView or a subclass; any other type makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final ShadowRecyclerView messageRecyclerView;
    @NonNull
    public final ImageView switchStatus;
    /**
     * msg_tips must be an ExploreMessageTipsView, or the cast in bind fails.
     */
    @NonNull
    public final ExploreMessageTipsView messageTips;

    /**
     * Stores the views without checking them; bind is what confirms that each one exists before it
     * calls this.
     */
    public GreenMessageViewPortBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextView atMeText, @NonNull ImageView atMeArrow,
                                       @NonNull ConstraintLayout atMeContainer, @NonNull ImageView emptyView,
                                       @NonNull View gradientBg, @NonNull TextView filterStatus,
                                       @NonNull ConstraintLayout inputBar, @NonNull ConstraintLayout inputButton,
                                       @NonNull View inputDivider, @NonNull TextView inputTips,
                                       @NonNull ShadowRecyclerView messageRecyclerView,
                                       @NonNull ImageView switchStatus, @NonNull ExploreMessageTipsView messageTips) {
        this.rootView = rootView;
        this.atMeText = atMeText;
        this.atMeArrow = atMeArrow;
        this.atMeContainer = atMeContainer;
        this.emptyView = emptyView;
        this.gradientBg = gradientBg;
        this.filterStatus = filterStatus;
        this.inputBar = inputBar;
        this.inputButton = inputButton;
        this.inputDivider = inputDivider;
        this.inputTips = inputTips;
        this.messageRecyclerView = messageRecyclerView;
        this.switchStatus = switchStatus;
        this.messageTips = messageTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GreenMessageViewPortBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater builds no parent layout params for the root, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static GreenMessageViewPortBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here, since attachToRoot is false. Attaching is done
        // by hand below and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.green_message_view_port, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static GreenMessageViewPortBinding bind(@NonNull View rootView) {
        // Every block below follows one pattern: look up the id under rootView, treat null as
        // missing, and throw with the id's full resource name, such as package:id/at_me for this
        // first check.
        final int atMeTextId = R.id.at_me;
        TextView atMeText = (TextView) ViewFinder2.findViewByIdRecursive(rootView, atMeTextId);
        if (atMeText == null) {
            String missingId = rootView.getResources().getResourceName(atMeTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int atMeArrowId = R.id.at_me_arrow;
        ImageView atMeArrow = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, atMeArrowId);
        if (atMeArrow == null) {
            String missingId = rootView.getResources().getResourceName(atMeArrowId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int atMeContainerId = R.id.at_me_container;
        ConstraintLayout atMeContainer = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, atMeContainerId);
        if (atMeContainer == null) {
            String missingId = rootView.getResources().getResourceName(atMeContainerId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The empty-state image is required in this layout; without it, bind throws here rather
        // than leaving the field null.
        final int emptyViewId = R.id.empty_view;
        ImageView emptyView = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, emptyViewId);
        if (emptyView == null) {
            String missingId = rootView.getResources().getResourceName(emptyViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int gradientBgId = R.id.gradient_bg;
        // No cast, because the field is a plain View.
        View gradientBg = ViewFinder2.findViewByIdRecursive(rootView, gradientBgId);
        if (gradientBg == null) {
            String missingId = rootView.getResources().getResourceName(gradientBgId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int filterStatusId = R.id.msg_filter_status;
        TextView filterStatus = (TextView) ViewFinder2.findViewByIdRecursive(rootView, filterStatusId);
        if (filterStatus == null) {
            String missingId = rootView.getResources().getResourceName(filterStatusId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int inputBarId = R.id.msg_input_bar;
        // inputBar and inputButton are cast to ConstraintLayout, so a wrongly typed view throws
        // ClassCastException instead of the missing-view error.
        ConstraintLayout inputBar = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, inputBarId);
        if (inputBar == null) {
            String missingId = rootView.getResources().getResourceName(inputBarId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int inputButtonId = R.id.msg_input_btn;
        ConstraintLayout inputButton = (ConstraintLayout) ViewFinder2.findViewByIdRecursive(rootView, inputButtonId);
        if (inputButton == null) {
            String missingId = rootView.getResources().getResourceName(inputButtonId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int inputDividerId = R.id.msg_input_divider;
        View inputDivider = ViewFinder2.findViewByIdRecursive(rootView, inputDividerId);
        if (inputDivider == null) {
            String missingId = rootView.getResources().getResourceName(inputDividerId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int inputTipsId = R.id.msg_input_tips;
        TextView inputTips = (TextView) ViewFinder2.findViewByIdRecursive(rootView, inputTipsId);
        if (inputTips == null) {
            String missingId = rootView.getResources().getResourceName(inputTipsId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int messageRecyclerViewId = R.id.msg_recycler_view;
        // Casting happens before the null check; a null result survives the cast, so an absent
        // view still gets the missing-view message.
        ShadowRecyclerView messageRecyclerView = (ShadowRecyclerView) ViewFinder2.findViewByIdRecursive(rootView,
                messageRecyclerViewId);
        if (messageRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(messageRecyclerViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int switchStatusId = R.id.msg_switch_status;
        ImageView switchStatus = (ImageView) ViewFinder2.findViewByIdRecursive(rootView, switchStatusId);
        if (switchStatus == null) {
            String missingId = rootView.getResources().getResourceName(switchStatusId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int messageTipsId = R.id.msg_tips;
        ExploreMessageTipsView messageTips = (ExploreMessageTipsView) ViewFinder2.findViewByIdRecursive(rootView,
                messageTipsId);
        // This is the last check. When several ids are missing, only the first in this order, from
        // at_me to msg_tips, is reported.
        if (messageTips == null) {
            String missingId = rootView.getResources().getResourceName(messageTipsId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after all the children are found, so a root that is not a
        // ConstraintLayout throws ClassCastException after the lookups.
        return new GreenMessageViewPortBinding((ConstraintLayout) rootView, atMeText, atMeArrow, atMeContainer,
                emptyView, gradientBg, filterStatus, inputBar, inputButton, inputDivider, inputTips,
                messageRecyclerView, switchStatus, messageTips);
    }
}
