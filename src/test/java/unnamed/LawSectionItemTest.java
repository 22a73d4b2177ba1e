/*
 * Builds LawSectionItem from two solutions. One has no accessories and is hidden with no
 * viewHolderCreator. The other has a law accessory parsed from JSON, so it is visible and renders
 * a section. Two recursive helpers search the rendered view tree by text. Tapping the article's
 * name adds a LawFragment to the activity, and that fragment's view shows the article's content.
 */
package unnamed;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.business.question.data.accessory.LawAccessory;
import com.vallenix.android.question.common.fragment.LawFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** A solution's law section: shown only for a law accessory with articles; tapping the article opens its text. */
@RunWith(RobolectricTestRunner.class)
public class LawSectionItemTest {

    /**
     * Depth-first over the whole tree. It is true once any TextView contains the text as a
     * substring.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Depth-first, matching the text exactly. It returns the first match in child order, or null
     * when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void lawSectionShowsTheCitedArticleAndOpensIt() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Solution plain = new Solution();
        plain.solutionAccessories = new ArrayList<>();
        // "w1" is passed the same way to both items.
        LawSectionItem none = new LawSectionItem("w1", plain, activity);
        assertFalse(none.isVisible());
        // An invisible item also has no view creator, so there is nothing to render.
        assertNull(none.viewHolderCreator);

        // Parsed through JsonUtils, so the type and the primary articles are filled as the app
        // parses server data.
        LawAccessory laws = JsonUtils.fromJson("{\"type\":183,\"primary\":[{\"id\":3,\"name\":\"民法典第一条\",\"content\":\"为了保护民事主体的合法权益\"}]}",
                LawAccessory.class);
        Solution cited = new Solution();
        // The accessory list is typed as Accessory, so the law accessory sits among general
        // accessories.
        cited.solutionAccessories = new ArrayList<>(Collections.<Accessory>singletonList(laws));
        LawSectionItem item = new LawSectionItem("w1", cited, activity);
        assertTrue(item.isVisible());
        FrameLayout list = new FrameLayout(activity);
        // The container is set as the activity's content, so the section is attached to a window
        // before it is tapped and the fragment is shown.
        activity.setContentView(list);
        View section = item.viewHolderCreator.invoke(list).itemView;
        // The section must be added to the attached container before tapping.
        list.addView(section);
        assertTrue(shows(section, "法条"));
        assertTrue(tap(find(section, "民法典第一条")));
        // Idling the main looper lets the fragment transaction started by the tap run before the
        // fragments are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The opened fragment is expected to be the first one in the activity's fragment manager.
        LawFragment opened = (LawFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shows(opened.requireView(), "为了保护民事主体的合法权益"));
    }
}
