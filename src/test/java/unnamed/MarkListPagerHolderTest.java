/*
 * Puts a MarkListPagerHolder on an activity page and shows one parsed mark. After the list lays
 * out, the mark's row shows its key button, and tapping its question button sends one
 * MarkSelectEvent with action 2 that carries the mark. Removing that only mark hides the list
 * contents and shows the empty hint text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.ke.data.Mark;
import com.vallenix.android.common.activity.FbActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A page of the episode's marks: its rows, a row's question action, and the hint once it is empty. */
@RunWith(RobolectricTestRunner.class)
public class MarkListPagerHolderTest {

    @Test
    public void marksAreListedPickedAndRemoved() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        MarkListPagerHolder holder = new MarkListPagerHolder(page);
        page.addView(holder.itemView);
        List<MarkSelectEvent> picked = new ArrayList<>();
        // Parsed through JsonUtils as server data. Its markType 3 matches the first argument
        // passed to showMarks below.
        Mark mark = JsonUtils.fromJson("{\"id\":9,\"markType\":3,\"relativeTime\":65000,\"mark\":\"重点\"}", Mark.class);
        List<Mark> marks = new ArrayList<>();
        marks.add(mark);
        // Each selection event is collected into picked.
        holder.showMarks(3, null, marks, picked::add);
        assertEquals(View.VISIBLE, holder.binding.markList.getVisibility());

        RecyclerView list = holder.binding.markList;
        // The RecyclerView lays out and binds rows only once the main looper runs. Before that,
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        MarkListPagerHolder.MarkItemHolder row = (MarkListPagerHolder.MarkItemHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.binding.keyButton.getVisibility());
        assertTrue(TestViews.tap(row.binding.questionButton));
        assertEquals(1, picked.size());
        assertEquals(2, picked.get(0).getAction());
        assertNotNull(picked.get(0).getMark());

        // This removes the only mark, so the page has nothing to list and the hint must show.
        holder.removeMark(mark);
        assertEquals(View.VISIBLE, holder.binding.emptyHint.getVisibility());
        assertEquals("暂无标记～", holder.binding.emptyHint.getText().toString());
    }
}
