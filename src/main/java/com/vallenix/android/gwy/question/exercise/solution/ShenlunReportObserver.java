package com.vallenix.android.gwy.question.exercise.solution;

import com.vallenix.android.question.common.data.shenlun.report.ShenlunExerciseReport;
import com.vallenix.android.retrofit.observer.ApiObserver;

import unnamed.ReportLiveData;

/**
 * Passes a loaded shenlun report to the report value held by reportLiveData.
 */
class ShenlunReportObserver extends ApiObserver<ShenlunExerciseReport> {
    public ReportLiveData reportLiveData;

    @Override
    public void onSuccess(final ShenlunExerciseReport shenlunExerciseReport) {
        // postValue is used so the report can be delivered from a background thread.
        ReportLiveData.getReport(this.reportLiveData).postValue(shenlunExerciseReport);
    }
}
