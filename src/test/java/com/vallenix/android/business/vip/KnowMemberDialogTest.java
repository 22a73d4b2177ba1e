/*
 * Shows KnowMemberDialog over a plain FbActivity and reads its views through the dialog's binding
 * field after show(). It checks the title and content text picked for a module, the member type
 * after creation, the close button, and the popup keys the dialog reports and builds. Each test
 * builds its own activity in setUp, so no dialog carries over between tests.
 */
package com.vallenix.android.business.vip;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.vallenix.android.business.vip.databinding.VipKnowMemberBinding;
import com.vallenix.android.common.activity.FbActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The member explanation dialog names the module it was opened from and closes on its buttons. */
@RunWith(RobolectricTestRunner.class)
public class KnowMemberDialogTest {

    private FbActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FbActivity.class).setup().get();
    }

    @Test
    public void showsTheWeeklyReportExplanationAndClosesOnTheCloseButton() {
        // From the expectations, the second argument is the member type, passed here as 0 so its
        // fallback can be seen, and the third is the module; module 3 gives the weekly-report
        // title and text.
        KnowMemberDialog dialog = new KnowMemberDialog(activity, 0, 3);
        dialog.show();
        VipKnowMemberBinding binding = dialog.binding;

        assertTrue(dialog.isShowing());
        assertEquals("会员周报", binding.titleView.getText().toString());
        assertEquals("会员周报为会员专享权益，成为会员享12余项尊贵权益", binding.contentView.getText().toString());
        // A member type of 0 falls back to 2 once the dialog is created.
        assertEquals(2, dialog.getMemberType());
        // tap reports whether the view took the click; the dialog must no longer be showing
        // afterwards.
        assertTrue(tap(binding.closeView));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void radioModuleGetsItsOwnTextAndOnlyListedModulesGetAPopupKey() {
        // Module 16 gets the radio text, which differs from module 3's in its second half, and has
        // no popup key of its own.
        KnowMemberDialog dialog = new KnowMemberDialog(activity, 5, 16);
        dialog.show();
        TextView content = dialog.binding.contentView;

        assertEquals("备考电台为会员专享权益，成为会员享多项会员权益", content.getText().toString());
        // getPopupKey is null for this dialog, yet buildPopupKey still forms keys from the two
        // numbers it is given: (5, 2) and (7, 8) give the two strings below, the second with a
        // double underscore before its number.
        assertNull(dialog.getPopupKey());
        assertEquals("dailyreading_rightpop_5", dialog.buildPopupKey(5, 2));
        assertEquals("dailyexercise_popup__7", dialog.buildPopupKey(7, 8));
    }
}
