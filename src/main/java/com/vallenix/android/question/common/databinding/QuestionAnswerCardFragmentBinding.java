/*
 * Looks up the answer card layout's views once and keeps them as fields. inflate builds the layout
 * and hands its root to bind, which finds each view by id and fails at once if one is missing.
 * Every field refers into the same inflated tree.
 */
package com.vallenix.android.question.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.question.common.R;

import unnamed.RootViewProvider;
import unnamed.ViewFinder2;

/**
 * Binding for question_answer_card_fragment: the answer card (header, grid of questions), its
 * action row and submit button, over a dimmed background.
 */
public final class QuestionAnswerCardFragmentBinding implements RootViewProvider {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout sceneRoot;
    @NonNull
    public final View backgroundView;
    /**
     * AnswerCardHelper.adjustContentHeight takes cardContainer and contentGroup and reads the
     * difference of their heights as the card's fixed extra.
     */
    @NonNull
    public final LinearLayout cardContainer;
    @NonNull
    public final ConstraintLayout contentGroup;
    @NonNull
    public final TextView headerView;
    @NonNull
    public final RecyclerView answerCardRecycler;
    @NonNull
    public final LinearLayout actionContainer;
    @NonNull
    public final TextView actionBtn;
    @NonNull
    public final TextView submitBtn;

    private QuestionAnswerCardFragmentBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView,
                                              @NonNull LinearLayout cardContainer, @NonNull ConstraintLayout contentGroup,
                                              @NonNull TextView headerView, @NonNull RecyclerView answerCardRecycler,
                                              @NonNull LinearLayout actionContainer, @NonNull TextView actionBtn,
                                              @NonNull TextView submitBtn) {
        this.rootView = rootView;
        // sceneRoot is the same FrameLayout as the root, kept under this name for callers that
        // need a transition's scene root, such as AnswerCardAnimator.hide.
        this.sceneRoot = rootView;
        this.backgroundView = backgroundView;
        this.cardContainer = cardContainer;
        this.contentGroup = contentGroup;
        this.headerView = headerView;
        this.answerCardRecycler = answerCardRecycler;
        this.actionContainer = actionContainer;
        this.actionBtn = actionBtn;
        this.submitBtn = submitBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionAnswerCardFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which bind needs; the root is
        // then attached by hand. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.question_answer_card_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionAnswerCardFragmentBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout. Each view's type is inferred from its constructor
        // parameter, so a view of another class fails here with a ClassCastException.
        return new QuestionAnswerCardFragmentBinding((FrameLayout) rootView,
                required(rootView, R.id.background_view), required(rootView, R.id.card_container),
                required(rootView, R.id.content_group), required(rootView, R.id.header_view),
                required(rootView, R.id.answer_card_recycler), required(rootView, R.id.action_container),
                required(rootView, R.id.action_btn), required(rootView, R.id.submit_btn));
    }

    /**
     * Throws a NullPointerException naming the missing id's resource, so a layout that lacks one
     * view fails at bind rather than on first use.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = ViewFinder2.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
