package com.vallenix.android.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;

import unnamed.BroadcastRegistration;

/**
 * Base of the fragments: inflates its @ViewBinding field as its view and listens to the local
 * broadcasts that createBroadcastRegistration() names while it exists.
 */
public class BaseFragment extends FbFragment implements BroadcastRegistration.Receiver {

    private BroadcastRegistration broadcastRegistration;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastRegistration = createBroadcastRegistration();
        broadcastRegistration.register(LocalBroadcastManager.getInstance(requireContext()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = useViewBinding() ? BaseActivity.bindViews(this, inflater, container) : null;
        return view != null ? view : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViewsInflated();
        setupContent();
    }

    /** Runs once the fragment's views are inflated, before setupContent(). */
    public void afterViewsInflated() {
    }

    /** Fills the inflated views with the fragment's content. */
    public void setupContent() {
    }

    @Override
    public void onDestroy() {
        if (broadcastRegistration != null) {
            broadcastRegistration.unregister(LocalBroadcastManager.getInstance(requireContext()));
        }
        super.onDestroy();
    }

    /** Whether the view is the inflated @ViewBinding field's root. */
    public boolean useViewBinding() {
        return true;
    }

    public BroadcastRegistration createBroadcastRegistration() {
        return new BroadcastRegistration();
    }

    @Override
    public void onBroadcast(Intent intent) {
    }

    public FbActivity getFbActivity() {
        return (FbActivity) getActivity();
    }

    public DialogManager getDialogManager() {
        return getFbActivity().getDialogManager();
    }

    /** The id under which the page is tracked: by default the fragment's class name. */
    public String getPageId() {
        return getClass().getName();
    }
}
