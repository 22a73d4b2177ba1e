/*
 * Supplies the fragments of a legacy exercise's pager. Page-state positions map to a chapter cover
 * or a question page, and one extra position after them gives the answer card, built by the
 * supplied function from the host's submitted flag. Question pages pick a legacy fragment by
 * question type. The plain page builds its views in code, reads the question from the activity's
 * data provider, and writes choice answers and option states back to it as the user changes them.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.business.question.data.Chapter;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.exercise.objective.exercise.questions.numberrelationship.LegacyNumberRelationshipFragment;
import com.vallenix.android.exercise.objective.solution.examine.interviewexamine.LegacyExamineQuestionFragment;
import com.vallenix.android.question.common.view.OptionPanel;

import java.util.function.Function;

/**
 * The pages of a legacy exercise: each chapter's cover and each question in the sheet's order,
 * then the answer card (made read-only once the exercise is submitted).
 */
public class QuestionPagerAdapter extends BasePagerAdapter {

    public final QuestionHost host;
    public final Function<Boolean, ? extends Fragment> answerCardFactory;

    public QuestionPagerAdapter(FragmentManager fm, QuestionHost host, Function<Boolean, ? extends Fragment> answerCardFactory) {
        super(fm);
        this.host = host;
        this.answerCardFactory = answerCardFactory;
    }

    @Override
    public int getCount() {
        // The +1 is the answer card's page. With 5 page-state pages the pager has 6, and position
        // 5 is the card.
        return host.getPageState().getCount() + 1;
    }

    @Override
    public Fragment getItem(int position) {
        ExercisePageState pageState = host.getPageState();
        // Any position at or past the page state's count gives the answer card, so the card is the
        // last page.
        if (position >= pageState.getCount()) {
            return answerCardFactory.apply(host.isSubmitted());
        }
        Chapter chapter = pageState.getChapter(position);
        // A chapter cover is built with question id 0, which the page fragment reads as the sign
        // to show the chapter name instead of a question.
        return chapter != null ? QuestionPageFragment.newInstance(0, chapter.name)
                : createQuestionPage(host, pageState.getQuestionId(position));
    }

    /**
     * A question's page: a number-relationship (type 92) or interview-examine (type 93) question in
     * its legacy fragment, any other in the plain page.
     */
    public static Fragment createQuestionPage(QuestionHost host, long questionId) {
        Question question = host.getQuestion(questionId);
        // A question that is not loaded counts as type 0 and falls through to the plain page.
        int type = question == null ? 0 : question.type;
        if (type == 92) {
            return LegacyNumberRelationshipFragment.newInstance(questionId, null);
        }
        if (type == 93) {
            return LegacyExamineQuestionFragment.create(questionId, null);
        }
        return QuestionPageFragment.newInstance(questionId, null);
    }

    /** One page: a chapter's name, or a question's content with its number (and the options of a choice question). */
    public static class QuestionPageFragment extends FbFragment {

        /**
         * Both values go into the arguments bundle, so a fragment recreated by the system shows
         * the same question or chapter.
         */
        public static QuestionPageFragment newInstance(long questionId, String chapterName) {
            QuestionPageFragment fragment = new QuestionPageFragment();
            Bundle args = new Bundle();
            args.putLong("questionId", questionId);
            args.putString("chapterName", chapterName);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout layout = new LinearLayout(inflater.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            int padding = DensityUtils.dp2px(20);
            layout.setPadding(padding, padding, padding, padding);
            TextView title = new TextView(inflater.getContext());
            title.setTextColor(Color.parseColor("#3C7CFC"));
            layout.addView(title);
            TextView content = new TextView(inflater.getContext());
            content.setTextColor(Color.parseColor("#222222"));
            content.setTextSize(16);
            layout.addView(content);

            // 0 marks a chapter page, so a real question must not have id 0.
            long questionId = requireArguments().getLong("questionId");
            // The host is taken only when the activity is an ExerciseActivityHost. Otherwise a
            // question page leaves both its title and content empty.
            QuestionHost host = requireActivity() instanceof ExerciseActivityHost
                    ? ((ExerciseActivityHost) requireActivity()).getDataProvider() : null;
            if (questionId == 0) {
                title.setText(requireArguments().getString("chapterName"));
            } else if (host != null) {
                int index = host.getQuestionIds().indexOf(questionId);
                // The number is 1-based over the sheet's ids, so the third id of 10 reads "3/10".
                // An id missing from the sheet gives indexOf -1 and reads "0/10".
                title.setText(String.format("%s/%s", index + 1, host.getQuestionCount()));
                Question question = host.getQuestion(questionId);
                if (question != null && question.content != null) {
                    content.setText(Html.fromHtml(question.content));
                }
                if (question != null && (ChoiceTypeUtils.isChoice(question.type) || ChoiceTypeUtils.isTrueOrFalse(question.type))) {
                    // A choice is saved as the question's answer (and queued for the answer sync) as it changes.
                    OptionPanel options = OptionPanel.create(inflater.getContext(), question.type);
                    options.render(question.type, AccessoryUtils.findOptionAccessory(question.accessories), host.getOptionStates(questionId));
                    // A null choice array is saved as an empty choice string rather than skipped,
                    // so clearing the options still records an answer.
                    options.setChoiceChangedListener(choices -> host.saveAnswer(questionId,
                            new ChoiceAnswer(choices == null ? "" : IntArrayUtils.toChoiceString(choices))));
                    // Option states are kept on the host so that a re-created page can render the
                    // panel in the same state.
                    options.setStateChangeListener(states -> host.setOptionStates(questionId, states));
                    layout.addView(options);
                }
            }
            ScrollView scrollView = new ScrollView(inflater.getContext());
            scrollView.addView(layout);
            return scrollView;
        }
    }
}
