package unnamed;

import com.vallenix.android.business.question.data.Exercise;

import java.io.Serializable;
import java.util.Map;

/** Hands a solution screen the per-question extras of an exercise in place of its report's analyses. */
public interface SolutionExtraProvider extends Serializable {
    Map<Long, Object> provide(String tiCourse, Exercise exercise);
}
