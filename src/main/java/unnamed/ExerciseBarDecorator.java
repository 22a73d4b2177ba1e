package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.vallenix.android.gwy.question.R;

/** The bar of a class exercise that the teacher runs: no download and no menu, only the clock and the answer card. */
public class ExerciseBarDecorator {

    public static void decorate(FrameLayout bar) {
        for (int id : new int[]{R.id.question_bar_download, R.id.question_bar_more}) {
            View item = bar.findViewById(id);
            if (item != null) {
                item.setVisibility(View.GONE);
            }
        }
    }
}
