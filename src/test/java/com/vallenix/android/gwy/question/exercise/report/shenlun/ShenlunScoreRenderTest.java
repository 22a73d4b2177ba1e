/*
 * Renders a score of 32.5 out of 50 through ShenlunScoreRender onto a ReportScorePanel in a bare
 * FbActivity and checks the score text. It then taps the panel's last child, the help icon, and
 * reads the rule text from the dialog that opens.
 */
package com.vallenix.android.gwy.question.exercise.report.shenlun;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.vallenix.android.business.question.view.report.ReportScorePanel;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.gwy.question.exercise.report.ScoreRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shenlun score panel gets a help icon that shows the score rule, the built-in one when the report gives none. */
@RunWith(RobolectricTestRunner.class)
public class ShenlunScoreRenderTest {

    @Test
    public void theHelpIconShowsTheScoreRule() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        ReportScorePanel panel = new ReportScorePanel(activity);
        // Setting the panel as content attaches it, so its children can take taps.
        activity.setContentView(panel);
        // Only score and fullMark are set, so the data carries no rule of its own.
        ScoreRender.Data data = new ScoreRender.Data();
        data.score = 32.5;
        data.fullMark = 50;
        new ShenlunScoreRender(activity, activity, panel).render(panel, data);
        // Score and full mark are joined with " / ", so 32.5 and 50 read "32.5 / 50", with 50
        // shown without a decimal.
        assertEquals("32.5 / 50", panel.scoreView.getText().toString());

        // The help icon is the panel's last child, so render must add it after the other children.
        assertTrue(tap(panel.getChildAt(panel.getChildCount() - 1)));
        // The dialog appears only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String rule = ((TextView) dialog.findViewById(R.id.rule_text)).getText().toString();
        // Only the opening of the rule text is compared.
        assertTrue(rule.startsWith("1. 单选题满分1分"));
    }
}
