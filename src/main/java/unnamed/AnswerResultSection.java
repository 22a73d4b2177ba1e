package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.question.data.QuestionMeta;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;

/**
 * The result of the user's answer: the right answer, the user's and whether it was right, then how
 * all users did on the question once its statistics come in.
 */
public class AnswerResultSection extends ListPresenter {
    /** What the result shows beside the answers. */
    public static class Config {
        public boolean showStatistics = true;
    }

    public final String tiCourse;
    public final Solution solution;
    public final UserAnswer userAnswer;

    public AnswerResultSection(String tiCourse, Solution solution, UserAnswer userAnswer,
            EpisodeRepository<Long, QuestionMeta> metas, Config config, LifecycleOwner owner) {
        super(AnswerResultSection.class.hashCode());
        this.tiCourse = tiCourse;
        this.solution = solution;
        this.userAnswer = userAnswer;
        show(null);
        if (config.showStatistics) {
            deferredInit = p -> {
                metas.get(solution.id).observe(owner, this::show);
                return kotlin.Unit.INSTANCE;
            };
        }
    }

    private void show(QuestionMeta meta) {
        String text = resultText(solution, userAnswer);
        if (meta != null && meta.answerCount > 0) {
            text += "\n全站正确率 " + meta.getCorrectRatio() + "%，共 " + meta.answerCount + " 人作答";
        }
        String shown = text;
        viewHolderCreator = group -> SolutionContent.textHolder(group, "答题结果", shown);
        setVisible(true);
    }

    /** "正确答案 B，你的答案 C，回答错误"; a question without a choice answer tells only whether it was answered. */
    public static String resultText(Solution solution, UserAnswer userAnswer) {
        Answer given = userAnswer == null ? null : userAnswer.getAnswer();
        StringBuilder text = new StringBuilder();
        if (solution.correctAnswer instanceof ChoiceAnswer) {
            text.append("正确答案 ").append(letters((ChoiceAnswer) solution.correctAnswer)).append("，");
        }
        if (given == null || !given.isAnswered()) {
            return text.append("未作答").toString();
        }
        text.append("你的答案 ").append(given instanceof ChoiceAnswer ? letters((ChoiceAnswer) given) : "已作答");
        if (solution.correctAnswer != null) {
            text.append(given.isCorrect(solution.correctAnswer) ? "，回答正确" : "，回答错误");
        }
        return text.toString();
    }

    /** The option letters of a choice ("0,2" is "AC"). */
    public static String letters(ChoiceAnswer answer) {
        StringBuilder letters = new StringBuilder();
        if (answer.choice != null) {
            for (String index : answer.choice.split(",")) {
                if (!index.trim().isEmpty()) {
                    letters.append((char) ('A' + Integer.parseInt(index.trim())));
                }
            }
        }
        return letters.toString();
    }
}
