package unnamed;

import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.vip.MemberViewModel;
import com.vallenix.android.exercise.objective.MemberShipState;

/**
 * Hears the member videos of an exercise's solutions: a video watched on trial uses one of the
 * user's trials, so the member state of the bank is loaded again for every page that shows it.
 */
public class MemberStateHelper implements MemberUpdater {
    public final String tiCourse;
    public final Exercise exercise;
    public final SolutionRepository solutionRepository;
    public final MemberShipState memberShipState;
    public final BaseActivity baseActivity;

    public MemberStateHelper(String tiCourse, Exercise exercise, SolutionRepository solutionRepository,
            MemberShipState memberShipState, BaseActivity baseActivity) {
        this.tiCourse = tiCourse;
        this.exercise = exercise;
        this.solutionRepository = solutionRepository;
        this.memberShipState = memberShipState;
        this.baseActivity = baseActivity;
    }

    @Override
    public void update(long questionId, Boolean member, Boolean trial) {
        if (Boolean.TRUE.equals(trial)) {
            new ViewModelProvider(baseActivity).get(MemberViewModel.class).loadMemberState(tiCourse);
        }
    }
}
