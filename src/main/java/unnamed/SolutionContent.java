package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.question.common.render.SectionRender;

import java.util.ArrayList;
import java.util.List;

/** What a solution page lists: the question with the user's answer, the answer's result, then the solution's sections. */
public class SolutionContent {
    public final ListPresenter questionSection;
    public final ListPresenter answerResultSection;
    public final List<ListPresenter> sections;

    public SolutionContent(ListPresenter questionSection, ListPresenter answerResultSection, List<ListPresenter> sections) {
        this.questionSection = questionSection;
        this.answerResultSection = answerResultSection;
        this.sections = sections;
    }

    /** All items in page order. */
    public List<ListPresenter> items() {
        List<ListPresenter> items = new ArrayList<>();
        items.add(questionSection);
        items.add(answerResultSection);
        items.addAll(sections);
        return items;
    }

    /** A titled section showing one text (HTML allowed). */
    public static RecyclerView.ViewHolder textHolder(ViewGroup group, String title, CharSequence text) {
        Context context = group.getContext();
        CharSequence shown = text instanceof String ? Html.fromHtml((String) text, Html.FROM_HTML_MODE_COMPACT) : text;
        return ViewHolders.create(new SectionRender(context, title, new ContentRender(context, shown.toString(), null, group)));
    }
}
