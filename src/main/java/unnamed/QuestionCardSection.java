/*
 * Shows a question's extra services as one text row, or hides itself when there are none. The
 * deferred init observes the question's card from the repository for as long as the owner's
 * lifecycle allows. On each value it maps the service codes to names, then either hides the
 * section or swaps in a holder that shows the joined names.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.question.common.extra_service.QuestionCard;

import java.util.ArrayList;
import java.util.List;

/** A "本题服务" section naming the extra services that a question offers (1 quick ask, 2 video), once its card is loaded. */
public class QuestionCardSection extends ListPresenter {
    public final String tiCourse;
    public final long questionId;

    public QuestionCardSection(String tiCourse, long questionId, EpisodeRepository<Long, QuestionCard> cards, LifecycleOwner owner) {
        // Every instance passes the same class hash code to the superclass.
        super(QuestionCardSection.class.hashCode());
        this.tiCourse = tiCourse;
        this.questionId = questionId;
        deferredInit = p -> {
            cards.get(questionId).observe(owner, card -> {
                List<String> names = new ArrayList<>();
                if (card != null && card.services != null) {
                    for (int service : card.services) {
                        // Codes other than 1 and 2 keep their number, so code 3 shows as "服务3".
                        names.add(service == 1 ? "快速提问" : service == 2 ? "视频讲解" : "服务" + service);
                    }
                }
                // Both a null card and a card without services end up here, so the section stays
                // hidden until real services arrive.
                if (names.isEmpty()) {
                    setVisible(false);
                    return;
                }
                // Codes [1, 2] give "快速提问、视频讲解".
                viewHolderCreator = group -> SolutionContent.textHolder(group, "本题服务", String.join("、", names));
                setVisible(true);
            });
            // The deferred init is a Kotlin function, so it has to return Unit.
            return kotlin.Unit.INSTANCE;
        };
    }
}
