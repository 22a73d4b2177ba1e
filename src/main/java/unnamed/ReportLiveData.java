package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.question.common.data.shenlun.report.ShenlunExerciseReport;

/** Holds the shenlun report of an exercise, which the report request posts when it arrives. */
public class ReportLiveData {
    private final MutableLiveData<ShenlunExerciseReport> report = new MutableLiveData<>();

    public static MutableLiveData<ShenlunExerciseReport> getReport(ReportLiveData reportLiveData) {
        return reportLiveData.report;
    }
}
