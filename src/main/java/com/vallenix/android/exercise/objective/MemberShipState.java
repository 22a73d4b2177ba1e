package com.vallenix.android.exercise.objective;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.business.vip.MemberViewModel;
import com.vallenix.android.business.vip.data.UserMemberState;

/**
 * The user's member state in a question bank, shared by the pages of a screen: loaded on the first
 * ask, then kept.
 */
public class MemberShipState {
    private final MemberViewModel viewModel;

    public MemberShipState(FragmentActivity activity) {
        this.viewModel = new ViewModelProvider(activity).get(MemberViewModel.class);
    }

    public LiveData<UserMemberState> getMemberState(String tiCourse) {
        LiveData<UserMemberState> state = viewModel.getStateSubject(tiCourse);
        if (viewModel.getMemberState(tiCourse) == null) {
            viewModel.loadMemberState(tiCourse);
        }
        return state;
    }
}
