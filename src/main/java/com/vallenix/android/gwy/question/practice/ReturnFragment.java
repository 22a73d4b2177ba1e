/*
 * Shows a note with two buttons whose texts come from the fragment arguments, and passes the taps
 * to the hosting activity when that activity implements ActionListener. Two static helpers scan
 * the live activity list for a class whose simple name is ExerciseHistoryActivity. One finishes
 * the activities listed before that match. The other only reports whether such an activity exists.
 * Build instances through newInstance, because innerCreateView reads its texts from the arguments
 * that factory sets.
 */
package com.vallenix.android.gwy.question.practice;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.gwy.question.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.LinkedList;
import java.util.List;

import unnamed.CollectionHelper;
import unnamed.ViewHelper;

public class ReturnFragment extends FbFragment {
    /**
     * The note text is stored under the key "title". The three keys must match the ones
     * innerCreateView reads back.
     */
    public static ReturnFragment newInstance(String note, String back, String refresh) {
        Bundle bundle = new Bundle();
        bundle.putString("title", note);
        bundle.putString("back", back);
        bundle.putString("refresh", refresh);

        ReturnFragment fragment = new ReturnFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // Finishes activities from the bottom of the stack up to the exercise history page, always keeping the top one
    public static void finishActivitiesAboveExerciseHistory() {
        List<Activity> activities = com.blankj.utilcode.util.ActivityUtils.getActivityList();
        if (CollectionHelper.isEmpty(activities)) {
            return;
        }
        // The loop walks its own LinkedList copy, so its indices do not depend on any later change
        // to the list the utility returned.
        List<Activity> destroyActivities = new LinkedList<>(activities);
        // The bound size() - 1 never reaches the last entry. With three activities and no history
        // page, only indices 0 and 1 are finished. If the history page sits at index 1, only index
        // 0 is finished.
        for (int i = 0; i < destroyActivities.size() - 1; i++) {
            Activity acivity = destroyActivities.get(i);
            // Matching is done on the simple class name only, so a class with this name in any
            // package stops the loop.
            if (TextUtils.equals(
                    "ExerciseHistoryActivity",
                    acivity.getClass().getSimpleName()
            )) {
                break;
            }
            acivity.finish();
        }
    }

    /**
     * An empty or missing list gives false. Unlike the loop above, the last entry is also checked
     * here.
     */
    public static boolean hasExerciseHistoryActivity() {
        List<Activity> activities = com.blankj.utilcode.util.ActivityUtils.getActivityList();
        if (CollectionHelper.isNotEmpty(activities)) {
            for (Activity activity : activities) {
                if (TextUtils.equals(
                        "ExerciseHistoryActivity",
                        activity.getClass().getSimpleName()
                )) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public View innerCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.question_return_fragment, viewGroup, false);

        ViewHelper helper = new ViewHelper(view);
        // getArguments() is only filled when the fragment was built with newInstance. A key that
        // is absent yields null text.
        helper.setText(R.id.note, getArguments().getString("title"))
                .setText(R.id.back, getArguments().getString("back"))
                .setText(R.id.browse_again, getArguments().getString("refresh"))
                .setOnClickListener(R.id.back, this::onBackClick)
                .setOnClickListener(R.id.browse_again, this::onRefreshClick);

        return view;
    }

    @SensorsDataInstrumented
    private void onBackClick(View btnView) {
        // A host that does not implement ActionListener simply finishes itself on back.
        if (getActivity() instanceof ActionListener) {
            ((ActionListener) (getActivity())).goBack();
        } else {
            getActivity().finish();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(btnView);
    }

    @SensorsDataInstrumented
    private void onRefreshClick(View btnView) {
        // Refresh has no fallback: without an ActionListener host the tap only gets tracked.
        if (getActivity() instanceof ActionListener) {
            ((ActionListener) (getActivity())).refresh();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(btnView);
    }

    public interface ActionListener {
        void goBack();

        void refresh();
    }
}
