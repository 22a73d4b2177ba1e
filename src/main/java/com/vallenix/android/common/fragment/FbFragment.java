package com.vallenix.android.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: the content view comes from createView (or onCreateContentView),
 * and its ButterKnife bindings are made on it and released with it.
 */
public class FbFragment extends Fragment {

    private Unbinder unbinder;

    public FbActivity getFbActivity() {
        return (FbActivity) getActivity();
    }

    /** Whether the fragment is a page of a view pager, whose user-visible hint tells when it shows. */
    public boolean isInViewPager() {
        return false;
    }

    public DialogManager getDialogManager() {
        return getFbActivity().getDialogManager();
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return innerCreateView(inflater, container, savedInstanceState);
    }

    /** The content view, for a fragment that inflates it itself. */
    public View innerCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Answers true when it handles the back press itself. */
    public interface BackPressedListener {
        boolean onBackPressed();
    }

    /** Back goes to the listener while the view lives; what it doesn't handle goes on to the activity. */
    public void setBackPressedListener(BackPressedListener listener) {
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (!listener.onBackPressed()) {
                            setEnabled(false);
                            requireActivity().getOnBackPressedDispatcher().onBackPressed();
                            setEnabled(true);
                        }
                    }
                });
    }
}
