/*
 * Checks the paper analysis row by itself, outside the center: it hosts PaperAnalysisViewContent
 * in a bare FbActivity and binds Rights parsed from inline JSON together with a fresh
 * UserMemberState. It then lays out the row's list by hand, reads the first card, and taps play to
 * see that the action is blocked.
 */
package com.vallenix.android.module.vip;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.vip.rights.data.Rights;
import com.vallenix.android.module.vip.rights.item.PaperAnalysisViewContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.JsonUtils;

/** The member center's paper analysis row: its cards, locked to users who are no members. */
@RunWith(RobolectricTestRunner.class)
public class PaperAnalysisTest {

    @Test
    public void showsTheAnalysesAndKeepsThemLockedToNonMembers() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        PaperAnalysisViewContent row = new PaperAnalysisViewContent(activity);
        activity.setContentView(row);
        // Module type 14 with one episode, titled "资料分析精讲" and with avgScore 4.5, which the card
        // shows as "4.5".
        Rights rights = JsonUtils.fromJson("{\"memberModuleType\":14,\"hint\":\"真题逐题精讲\",\"content\":{\"userEpisodeTikus\":"
                + "[{\"tikuPrefix\":\"xingce\",\"episodeId\":9,\"userEpisode\":{\"title\":\"资料分析精讲\",\"episodeStat\":{\"avgScore\":4.5}}}]}}",
                Rights.class);
        // A newly built UserMemberState is the user's state; the toast below shows it counts as
        // having no membership.
        row.bindRights(rights, new UserMemberState());
        RecyclerView list = row.findViewById(R.id.rights_list);
        // The RecyclerView creates child views only when measured and laid out, here exactly 1080
        // wide and at most 800 high, so that getChildAt(0) is the first card.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 800);
        View card = list.getChildAt(0);
        assertEquals("资料分析精讲", ((TextView) card.findViewById(R.id.title)).getText().toString());
        assertEquals("4.5", ((TextView) card.findViewById(R.id.score_text)).getText().toString());

        assertTrue(tap(card.findViewById(R.id.play)));
        // Idling the main looper lets the posted toast show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开通会员后观看", toastText());
        // No activity is started, so the locked card opens no player.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
