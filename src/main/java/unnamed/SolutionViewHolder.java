package unnamed;

import android.content.Context;

import com.vallenix.android.question.common.view.QuestionViewHelper;

/** The views of a recite page: those of a question's page. */
public class SolutionViewHolder extends QuestionViewHelper.QuestionViewHolder {

    public SolutionViewHolder(Context context) {
        super(context);
    }
}
