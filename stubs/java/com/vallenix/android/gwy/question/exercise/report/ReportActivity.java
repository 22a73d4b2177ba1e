// Stand-in for the exercise report page of the larger program (not in this code) that
// VallenixRouter_gwy_question names: it loads the exercise's report from its question bank and shows
// the score on the report's score panel (ReportScorePanel) through ScoreRender, or, for an essay bank,
// through the first commit's ShenlunScoreRender (the score rule behind its help icon). 查看解析 opens
// the exercise's solution. A report that can't be loaded closes the page.
package com.vallenix.android.gwy.question.exercise.report;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.view.report.ReportScorePanel;
import com.vallenix.android.gwy.question.exercise.report.shenlun.ShenlunScoreRender;
import com.vallenix.android.router.annotation.PathVariable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.DensityUtils;
import unnamed.ExerciseApi;
import unnamed.Router;

public class ReportActivity extends BaseActivity {
    @PathVariable
    public String tiCourse;
    @PathVariable
    public long exerciseId;
    public ReportScorePanel scorePanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        scorePanel = new ReportScorePanel(this);
        column.addView(scorePanel, LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(120));
        Button solution = new Button(this);
        solution.setText("查看解析");
        solution.setOnClickListener(v -> Router.getInstance().open(this, String.format("/%s/exercise/%s/solution", tiCourse, exerciseId)));
        column.addView(solution);
        setContentView(column);
        ScoreRender render = "shenlun".equals(tiCourse) ? new ShenlunScoreRender(this, this, column) : new ScoreRender(this, this, column);
        ExerciseApi.create(tiCourse).getReport(exerciseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(report -> {
                    ScoreRender.Data data = new ScoreRender.Data();
                    data.score = report.score;
                    data.fullMark = report.fullMark;
                    render.render(scorePanel, data);
                }, error -> finish());
    }
}
