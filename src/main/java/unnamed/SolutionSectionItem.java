/*
 * List item that shows a solution's described flags as a text section. If the description is
 * empty, the item is hidden and no view holder creator is set. Otherwise it becomes visible with a
 * creator that wraps the text in a SectionRender.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.question.common.render.SectionRender;

public class SolutionSectionItem extends ListPresenter {
    public SolutionSectionItem(Solution solution) {
        super(SolutionSectionItem.class.hashCode());
        String flags = MultiChoiceTypeUtils.describe(solution.getFlags());
        if(StringUtils.isEmpty(flags)){
            setVisible(false);
            return ;
        }
        viewHolderCreator = (group) -> createHolder(flags, group);
        setVisible(true);
    }

    public static RecyclerView.ViewHolder createHolder(String flags, ViewGroup viewGroup) {
        return ViewHolders.create(new SectionRender(
                viewGroup.getContext(), "说明", new SectionTextView(viewGroup.getContext(), flags)
        ));
    }
}
