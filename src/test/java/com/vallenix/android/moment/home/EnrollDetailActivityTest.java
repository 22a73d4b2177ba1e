/*
 * Robolectric tests of the enrolment detail screen, run against the stub API server with article
 * id 5001, checking what it shows once its data has been bound. The first test reads the title,
 * the block list, which tables are shown and the position table's sort label, then taps the sort
 * and counts the options in the dialog it opens. The second swaps the default locale for Germany
 * before building the activity, waits for the load, then lays out and draws the region chart,
 * restoring the saved locale in a finally block so later tests see the original default.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.enroll.detail.EnrollDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import stubs.ApiStubServer;

/** The enrolment detail of a notice shows the server's figures and tables; a table's sort opens its options. */
@RunWith(RobolectricTestRunner.class)
public class EnrollDetailActivityTest {

    @Test
    public void showsTheNoticeFiguresAndTables() {
        // The stub has to be up before setup(), because the activity asks for its data while it is
        // being created.
        ApiStubServer.start();
        // The route /moment/gonggao/enroll/detail/{articleId} hands the path variable over as text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnrollDetailActivity.class)
                .putExtra("articleId", "5001");
        // setup() takes the activity through create, start and resume; the data comes later, so
        // every assertion waits on the title below.
        EnrollDetailActivity activity = Robolectric.buildActivity(EnrollDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.title_text);
        // A non-empty title is the sign that the server's answer has been bound; without this wait
        // the checks below would race the load.
        idleUntil(() -> title.getText().length() > 0);

        // The extra went in as the text "5001" and comes back as the long 5001L, so this checks
        // that the text is parsed.
        assertEquals(5001L, activity.getArticleId());
        assertEquals("2025年江苏省考报名人数统计", title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scroll_view).getVisibility());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.block_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.department_table).getVisibility());
        // With the stub's figures, the department table is shown and the unpopular table is
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.unpopular_table).getVisibility());
        TextView sort = activity.findViewById(R.id.position_table).findViewById(R.id.sort);
        assertEquals("报名人数", sort.getText().toString());

        // Tapping the sort label opens a dialog listing two sort options.
        assertTrue(tap(sort));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** On a device whose numbers take a decimal comma, the region chart draws its "k" scale (5300 enrolled). */
    @Test
    public void theRegionChartDrawsUnderACommaLocale() {
        ApiStubServer.start();
        // The default is saved first so that the finally block can put it back even if the
        // activity or the drawing throws.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnrollDetailActivity.class)
                    .putExtra("articleId", "5001");
            EnrollDetailActivity activity = Robolectric.buildActivity(EnrollDetailActivity.class, intent).setup().get();
            View chart = activity.findViewById(R.id.region_view);
            assertTrue(idleUntil(() -> ((TextView) activity.findViewById(R.id.title_text)).getText().length() > 0));
            // The chart is laid out 720 high and drawn into a 1080 by 720 bitmap; no assertion
            // follows, so the test fails only if measuring or drawing throws.
            layout(chart, 720).draw(new Canvas(Bitmap.createBitmap(1080, 720, Bitmap.Config.ARGB_8888)));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
