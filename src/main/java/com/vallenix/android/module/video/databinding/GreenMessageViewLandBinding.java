/*
 * Binds the green_message_view_land layout to a holder of its root ConstraintLayout and eleven
 * child views: the at-me text, arrow and container, the filter and switch status views, the input
 * bar with its button, divider and tips, the message ShadowRecyclerView, and the
 * ExploreMessageTipsView. Both inflate methods end in bind, which can also take a root inflated
 * elsewhere. bind finds each child by id in a fixed order and throws on the first one that is
 * absent, so a binding built this way never holds a null view. The portrait binding adds an empty
 * view and a gradient background that this one lacks.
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

public final class GreenMessageViewLandBinding implements RootViewProvider {
    /**
     * Returned by getRoot; bind fills it with the passed root, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView atMeText;
    @NonNull
    public final ImageView atMeArrow;
    /**
     * bind casts this view to ConstraintLayout, so at_me_container must be that class or a
     * subclass in the layout.
     */
    @NonNull
    public final ConstraintLayout atMeContainer;
    @NonNull
    public final TextView filterStatus;
    @NonNull
    public final ConstraintLayout inputBar;
    @NonNull
    public final ConstraintLayout inputButton;
    /**
     * Held as a plain View with no cast in bind, so the layout may use any view type for
     * msg_input_divider.
     */
    @NonNull
    public final View inputDivider;
    @NonNull
    public final TextView inputTips;
    /**
     * msg_recycler_view must be a ShadowRecyclerView or a subclass, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ShadowRecyclerView messageRecyclerView;
    @NonNull
    public final ImageView switchStatus;
    /**
     * msg_tips must be an ExploreMessageTipsView for bind to succeed.
     */
    @NonNull
    public final ExploreMessageTipsView messageTips;

    /**
     * Assigns the views as given, with no null checks of its own; bind verifies that every view
     * exists before calling this.
     */
    public GreenMessageViewLandBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextView atMeText, @NonNull ImageView atMeArrow,
                                       @NonNull ConstraintLayout atMeContainer, @NonNull TextView filterStatus,
                                       @NonNull ConstraintLayout inputBar,
                                       @NonNull ConstraintLayout inputButton, @NonNull View inputDivider,
                                       @NonNull TextView inputTips,
                                       @NonNull ShadowRecyclerView messageRecyclerView,
                                       @NonNull ImageView switchStatus, @NonNull ExploreMessageTipsView messageTips) {
        this.rootView = rootView;
        this.atMeText = atMeText;
        this.atMeArrow = atMeArrow;
        this.atMeContainer = atMeContainer;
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
    public static GreenMessageViewLandBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the inflater builds no layout params for the root
        // until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GreenMessageViewLandBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The parent only supplies layout
        // params, and the attach happens below, so attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.green_message_view_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GreenMessageViewLandBinding bind(@NonNull View rootView) {
        // Each block below follows one pattern: look up the id under rootView, treat null as a
        // missing view, and throw with the id's full resource name, such as package:id/at_me here.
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

        final int filterStatusId = R.id.msg_filter_status;
        TextView filterStatus = (TextView) ViewFinder2.findViewByIdRecursive(rootView, filterStatusId);
        if (filterStatus == null) {
            String missingId = rootView.getResources().getResourceName(filterStatusId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        final int inputBarId = R.id.msg_input_bar;
        // inputBar and inputButton are both cast to ConstraintLayout; an id naming another view
        // type throws ClassCastException rather than the missing-view error.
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
        // The cast happens before the null check, and casting null succeeds, so an absent view
        // still reaches the missing-view message.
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
        // This is the last check. When several ids are absent, only the first in this order, from
        // at_me to msg_tips, is named.
        if (messageTips == null) {
            String missingId = rootView.getResources().getResourceName(messageTipsId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only here, after every child has been found, so a root that is not a
        // ConstraintLayout fails after all the lookups.
        return new GreenMessageViewLandBinding((ConstraintLayout) rootView, atMeText, atMeArrow, atMeContainer,
                filterStatus, inputBar, inputButton, inputDivider, inputTips, messageRecyclerView, switchStatus,
                messageTips);
    }
}
