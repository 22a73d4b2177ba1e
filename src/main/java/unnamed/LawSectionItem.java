/*
 * A list section that shows the law entry attached to a solution. The constructor looks up a law
 * accessory and, when it has primary entries, installs a view-holder creator and becomes visible;
 * otherwise it stays hidden. The view holder lists the first primary law, and a tap opens a law
 * fragment over the activity content.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.business.question.data.Law;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.accessory.LawAccessory;
import com.vallenix.android.question.common.fragment.LawFragment;
import com.vallenix.android.question.common.render.SectionRender;

import java.util.Collections;

public class LawSectionItem extends ListPresenter {
    public LawSectionItem(String workId, Solution solution, FragmentActivity activity) {
        // The class hash serves as the view type id, so every instance of this section shares it.
        super(LawSectionItem.class.hashCode());

        final LawAccessory l = (LawAccessory) AccessoryUtils.findAccessory(solution.getSolutionAccessories(),
                Collections.singletonList(183));

        if (l != null && !StringUtils.isEmpty(l.getPrimary())) {
            viewHolderCreator = (ViewGroup parent) -> createLawViewHolder(l, activity, workId, parent);
            setVisible(true);
            return;
        }
        setVisible(false);
    }

    public static RecyclerView.ViewHolder createLawViewHolder(LawAccessory l, FragmentActivity fa, String workId, ViewGroup parent) {
        return ViewHolders.create(new SectionRender(fa, "法条",
                new IdNameSelector(fa, new IdName[]{Law.toIdName(l.getPrimary()[0])}, (IdName i) -> openLawFragment(fa, workId, l, i))));
    }

    public static void openLawFragment(FragmentActivity fa, String workId, LawAccessory l, IdName i) {
        // The fragment is placed in android.R.id.content, the activity's root content view, so it
        // covers the whole screen content.
        FragmentUtils.add(fa.getSupportFragmentManager(), LawFragment.newInstance(workId, l), android.R.id.content, 0, false);
    }
}
