package unnamed;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.question.common.view.ExerciseBar;

import java.util.List;

/**
 * Links an ExerciseBar to paging, either through a ViewPager2 or through the deprecated ViewPager
 * form that also takes the exercise ids. All arguments must be non-null.
 */
public interface ExerciseBarBinder {

    /**
     * 将 {@link ExerciseBar} 绑定到 {@link ViewPager2}
     *
     * @param exerciseBar ExerciseBar
     * @param viewPager   ViewPager2
     */
    void bindPager(@NonNull ExerciseBar exerciseBar, @NonNull ViewPager2 viewPager);

    /**
     * 通过ids信息将 {@link ExerciseBar} 绑定到 {@link ViewPager}
     * 临时接口
     *
     * @param exerciseBar ExerciseBar
     * @param viewPager   ViewPager
     */
    @Deprecated
    void bindPagerWithIds(@NonNull ExerciseBar exerciseBar, @NonNull ViewPager viewPager,
                          @NonNull List<Long> exerciseIds);
}
