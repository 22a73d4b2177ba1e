/*
 * Controls the scratch button for an exercise: whether it shows, and which Scratch object clicks
 * pass on. Visibility comes from the options' analysis flag, and the scratch is keyed by the
 * exercise unless it is submitted. bindView and bindBar attach click handlers through the
 * ClickWrapper, and each click hands the scratch to the callback before recording it with Sensors
 * analytics.
 */
package unnamed;

import android.view.View;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.scratch.Scratch;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.question.common.view.ExerciseBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ScratchEntrance {
    public final boolean showScratch;
    public final Scratch scratch;
    public final ClickWrapper clickWrapper;

    public ScratchEntrance(Exercise exercise, ExerciseOptions options, ClickWrapper clickWrapper) {
        // Submitted exercises all share the ScratchKeys.SUBMITTED scratch; others get one keyed by
        // the id as text, so id 123 uses "123".
        this(
                options.isAnalysisVisible(),
                exercise.isSubmitted() ? new Scratch(ScratchKeys.SUBMITTED) : new Scratch(String.valueOf(exercise.getId()))
                , clickWrapper);
    }

    public ScratchEntrance(String type, Exercise exercise) {
        // Builds options from the type and the exercise, and uses a fresh ClickWrapper.
        this(exercise, new ExerciseOptions(type, exercise), new ClickWrapper());
    }

    public ScratchEntrance(boolean showScratch, Scratch scratch) {
        this(showScratch, scratch, new ClickWrapper());
    }

    public ScratchEntrance(boolean showScratch, Scratch scratch, ClickWrapper clickWrapper) {
        this.showScratch = showScratch;
        this.scratch = scratch;
        this.clickWrapper = clickWrapper;
    }

    /**
     * 将方法封装到一个view的点击事件中
     *
     * @param view                  绑定该点击事件的view
     * @param scratchClickCallback  方法内容
     */
    public void bindView(View view, ValueCallback2<Scratch> scratchClickCallback) {
        view.setVisibility(showScratch ? View.VISIBLE : View.GONE);
        // A hidden view gets no listener at all.
        if (showScratch) {
            view.setOnClickListener(clickWrapper.wrap(v -> onViewScratchClick(scratchClickCallback, v)));
        }
    }

    /**
     * 将方法绑定到 question_bar_scratch 组件上的点击事件
     *
     * @param exerciseBar           该组件所在的 ExerciseBar
     * @param scratchClickCallback  方法内容
     */
    public void bindBar(ExerciseBar exerciseBar, ValueCallback2<Scratch> scratchClickCallback) {
        // The bar item gets a listener even when it is hidden, unlike bindView.
        exerciseBar.setItemVisible(R.id.question_bar_scratch, showScratch)
                .setItemClickListener(R.id.question_bar_scratch, clickWrapper.wrap(v -> onBarScratchClick(scratchClickCallback, v)));
    }

    public void reset() {
        scratch.clear();
    }

    public void hideBar(ExerciseBar exerciseBar) {
        exerciseBar.setItemVisible(R.id.question_bar_scratch, false);
    }

    @SensorsDataInstrumented
    private void onBarScratchClick(ValueCallback2<Scratch> scratchClickCallback, View v) {
        // Every click passes this same final scratch instance, which reset clears.
        scratchClickCallback.accept(scratch);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onViewScratchClick(ValueCallback2<Scratch> scratchClickCallback, View v) {
        scratchClickCallback.accept(scratch);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
