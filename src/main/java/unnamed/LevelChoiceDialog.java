/*
 * Shows a dialog that loads one picker based on level, writes the user's pick into the shared
 * ResumeInfo, runs onFinish and then closes. Level 1 shows a RegionView with the tip hidden, and
 * level 10 shows a MajorView for the resume's degree id with a tip shown. Any other level adds no
 * picker. A region pick goes to household when choiceType is 2 and to sourceRegion when it is 17.
 * A major pick always goes to majors. Tapping the close view or the root dismisses the dialog
 * without writing anything or calling onFinish.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.databinding.MomentResumeLevelChoiceDialogBinding;
import com.vallenix.android.moment.home.zhaokao.data.ResumeInfo;
import com.vallenix.android.moment.home.zhaokao.resume.dialog.levelchoice.LevelChoiceView;
import com.vallenix.android.moment.home.zhaokao.resume.dialog.levelchoice.major.MajorView;
import com.vallenix.android.moment.home.zhaokao.resume.dialog.levelchoice.region.RegionView;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class LevelChoiceDialog extends BaseDialog {
    public int choiceType;
    public int level;
    public FbActivity activity;
    public ResumeInfo resumeInfo;
    public Runnable onFinish;

    /**
     * Nothing in this class assigns binding, yet onCreate reads it right after super.onCreate, so
     * it must be set by then.
     */
    @ViewBinding
    private MomentResumeLevelChoiceDialogBinding binding;

    public LevelChoiceDialog(@NonNull FbActivity activity, int choiceType, int level,
                             ResumeInfo resumeInfo, Runnable onFinish) {
        super(activity, activity.getDialogManager(), null);
        this.activity = activity;
        this.choiceType = choiceType;
        this.level = level;
        this.resumeInfo = resumeInfo;
        this.onFinish = onFinish;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler named for confirm is bound to the close view. Like the root handler, it only
        // dismisses.
        binding.close.setOnClickListener(this::onConfirmClick);
        binding.getRoot().setOnClickListener(this::onRootClick);

        LevelChoiceView view = null;
        if (level == 1) {
            binding.tipContainer.setVisibility(View.GONE);
            view = new RegionView(activity);
            ((RegionView) view).setOnSelectOverListener(this::onRegionSelected);
            ((RegionView) view).loadData(activity, 1, 0L);
        } else if (level == 10) {
            String tip = getContext().getString(R.string.moment_major_tip);
            binding.tipContainer.setVisibility(View.VISIBLE);
            binding.tip.setText(tip);

            // resumeInfo and its degree must be non-null here, because the picker is loaded with
            // resumeInfo.degree.getId().
            view = new MajorView(activity);
            ((MajorView) view).setOnSelectOverListener(this::onMajorSelected);
            ((MajorView) view).loadData(activity, 10, resumeInfo.degree.getId());
        }

        // view is still null when level is neither 1 nor 10, so the container stays empty.
        if (view != null) {
            binding.container.addView(view);
        }
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        this.dismiss(); 
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRootClick(View view) {
        this.dismiss(); 
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The picked list replaces the field and is not merged. With choiceType 5, for example,
     * nothing is stored, but onFinish still runs and the dialog still closes.
     */
    private void onRegionSelected(List list) {
        if (choiceType == 2) {
            resumeInfo.household = list; 
        } else if (choiceType == 17) {
            resumeInfo.sourceRegion = list; 
        }
        // onFinish runs before dismiss, so it sees the updated resumeInfo while the dialog is
        // still showing.
        if (onFinish != null) {
            onFinish.run();
        }
        this.dismiss(); 
    }

    private void onMajorSelected(List list) {
        resumeInfo.majors = list; 
        if (onFinish != null) {
            onFinish.run();
        }
        this.dismiss(); 
    }
}
