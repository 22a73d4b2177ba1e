/*
 * Opens EnrollDetailActivity for article 5001 against ApiStubServer and waits for the position
 * table's sort label to load. It then taps the label to open the sort dialog and picks another
 * option. The table's text order is checked before and after the pick: under the first sort 科员
 * comes before 执法岗, and under the picked sort the order flips. Finally exactly one of the
 * activity's sort types is selected, the second, with id 2.
 */
package unnamed;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.data.EnrollSortType;
import com.vallenix.android.moment.home.zhaokao.enroll.detail.EnrollDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.ApiStubServer;

/** Picking a sort in the enrolment table's dialog selects it alone, closes and re-sorts the table. */
@RunWith(RobolectricTestRunner.class)
public class EnrollSortDialogTest {

    @Test
    public void pickingASortSelectsOnlyItAndReloadsTheTable() {
        ApiStubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnrollDetailActivity.class)
                .putExtra("articleId", "5001");
        EnrollDetailActivity activity = Robolectric.buildActivity(EnrollDetailActivity.class, intent).setup().get();
        TextView sort = activity.findViewById(R.id.position_table).findViewById(R.id.sort);
        // The label is empty until the first load fills it, so the test waits on its text.
        idleUntil(() -> sort.getText().length() > 0);
        assertEquals("报名人数", sort.getText().toString());
        View table = activity.findViewById(R.id.position_table);
        // texts collects the table's visible text; indexOf compares where the two positions appear
        // in it.
        assertTrue(texts(table).indexOf("科员") < texts(table).indexOf("执法岗"));

        assertTrue(tap(sort));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The option is tapped by its text inside the dialog's decor view.
        assertTrue(tap(dialog.getWindow().getDecorView(), "招考人数"));

        // The dialog closes on the pick itself, before the reload finishes.
        assertFalse(dialog.isShowing());
        idleUntil(() -> "招考人数".equals(sort.getText().toString()));
        assertEquals("招考人数", sort.getText().toString());
        // The new order arrives with a reload, so it is waited for rather than read at once.
        idleUntil(() -> texts(table).indexOf("执法岗") < texts(table).indexOf("科员"));
        assertTrue(texts(table).indexOf("执法岗") < texts(table).indexOf("科员"));
        // Counting the selected types checks that the pick cleared the earlier selection.
        int selected = 0;
        for (EnrollSortType type : activity.getPositionSortTypes()) {
            selected += type.isSelected() ? 1 : 0;
        }
        assertEquals(1, selected);
        assertEquals(2, activity.getPositionSortTypes().get(1).getId());
        assertTrue(activity.getPositionSortTypes().get(1).isSelected());
    }
}
