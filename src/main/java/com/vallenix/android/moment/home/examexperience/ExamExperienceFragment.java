/*
 * Creates exam experience pages: newInstance packs the tab id, page id and examId into the
 * arguments, and createViewModel reads examId back to build an ExamExperienceViewModel.
 */
package com.vallenix.android.moment.home.examexperience;

import android.os.Bundle;

import com.vallenix.android.moment.home.feed.RecommendFragment;
import com.vallenix.android.moment.home.feed.RecommendViewModel;

/**
 * One exam's page of the exam experience tab: the experience feed (tab 100) of that exam.
 */
public class ExamExperienceFragment extends RecommendFragment {
    public static final int EXPERIENCE_TAB_ID = 100;

    public static ExamExperienceFragment newInstance(int examId) {
        ExamExperienceFragment fragment = new ExamExperienceFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("tabId", EXPERIENCE_TAB_ID);
        arguments.putString("pageId", RecommendViewModel.getFeedSource(EXPERIENCE_TAB_ID));
        arguments.putInt("examId", examId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public RecommendViewModel createViewModel(int tabId) {
        // Bundle.getInt yields 0 when examId is absent, as on a fragment not made by newInstance.
        return new ExamExperienceViewModel(tabId, requireArguments().getInt("examId"));
    }
}
