/*
 * Drives the member center screen under Robolectric against ApiStubServer, opening it either from
 * a route or from an explicit intent with a member type extra. The shared helpers do the waiting
 * and lookup. open() builds the activity and returns once its title has text. page() finds a group
 * page in the pager. The tests then poll with idleUntil until the asynchronously loaded texts
 * appear, and only then assert. One test swaps a held server response before a tab tap and
 * restores it afterwards.
 */
package com.vallenix.android.module.vip;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.route;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.vip.rights.MemberRightsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.ApiStubServer;

/** The member center (/member/center) with its groups and rights from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MemberRightsTest {

    /**
     * Runs before each test, so the stub server is up and the test app config is installed before
     * any activity is built.
     */
    @Before
    public void start() {
        ApiStubServer.start();
        TestAppConfig.install();
    }

    private static MemberRightsActivity open(Intent intent) {
        // A route that resolves to another screen fails here, instead of producing a wrong
        // activity in the line below.
        assertEquals(MemberRightsActivity.class.getName(), intent.getComponent().getClassName());
        // setup() moves the activity through create, start, resume and visible before it is
        // returned.
        MemberRightsActivity activity = Robolectric.buildActivity(MemberRightsActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.vip_rights_title);
        // The title gets its text only after the center has loaded, so callers receive a loaded
        // screen; the boolean result is not checked here, and later assertions catch a load that
        // never happens.
        idleUntil(Duration.ofMillis(20), () -> title.getText().length() > 0);
        return activity;
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), MemberRightsActivity.class);
    }

    /** The view of the group page at this index of the center's pager. */
    static View page(MemberRightsActivity activity, int index) {
        // The tag "android:switcher:<pager id>:<index>" is the one a FragmentPagerAdapter gives
        // its fragments; index 1, for example, gives "android:switcher:<id>:1".
        androidx.fragment.app.Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vip_rights_pager + ":" + index);
        // Until the fragment exists and has a view, an empty View is returned: texts() on it finds
        // nothing and findViewById gives null, so polling conditions stay false rather than
        // throwing.
        return fragment != null && fragment.getView() != null ? fragment.getView() : new View(activity);
    }

    /**
     * The caller must already have waited for the page; on the empty fallback view the lookup is
     * null and this throws.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns every TextView whose text equals the given string exactly,
     * in tree order; the list is empty when nothing matches.
     */
    private static List<View> findText(View view, String text) {
        List<View> out = new ArrayList<>();
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(findText(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return out;
    }

    @Test
    public void showsTheGroupOfTheTypeWithItsValidRights() {
        MemberRightsActivity activity = open(route("/member/center?memberType=1"));
        assertEquals("公务员", ((TextView) activity.findViewById(R.id.vip_rights_title)).getText().toString());
        // The rights of type 1 load after the title, so the test waits for one of them before
        // reading page 0.
        idleUntil(Duration.ofMillis(20), () -> texts(page(activity, 0)).contains("专属助教"));
        View page = page(activity, 0);
        List<String> shown = texts(page);
        // Passing the full text list as the message shows everything on screen when the check
        // fails.
        assertTrue(shown.toString(), shown.contains("行测会员") && shown.contains("申论会员"));
        assertTrue(shown.toString(), shown.contains("会员专享海报") && shown.contains("专属助教") && shown.contains("考情分析"));
        // A module whose content doesn't hold what its type needs is left out.
        assertFalse(shown.toString(), shown.contains("每日必背"));
        // A non-member with a trial left is offered it; the head counts the type's members.
        assertEquals("免费领7天", text(page, R.id.vip_header_pay));
        // The member count is shown with a grouping separator, so 12800 reads "12,800".
        assertTrue(text(page, R.id.vip_header_member_status).startsWith("12,800"));
    }

    @Test
    public void aMembersTypeShowsItsExpiryAndOffersRenewal() {
        // The extra alone picks the same group as the route's memberType=1 query.
        MemberRightsActivity activity = open(intent().putExtra("memberType", 1));
        idleUntil(Duration.ofMillis(20), () -> texts(page(activity, 0)).contains("专属助教"));
        View page = page(activity, 0);
        // tap returns false when it cannot tap the text, which makes a missing tab fail here and
        // not in the wait.
        assertTrue(tap(page, "申论会员"));
        idleUntil(Duration.ofMillis(20), () -> texts(page).contains("申论助教"));
        assertEquals("立即续费", text(page, R.id.vip_header_pay));
        assertTrue(text(page, R.id.vip_header_member_status).endsWith("到期"));
    }

    @Test
    public void anotherTypesProductGroupsTitleTheProductTabs() {
        MemberRightsActivity activity = open(intent().putExtra("memberType", 1));
        // Waits until the type's product list is shown, before the held products response is
        // changed.
        idleUntil(Duration.ofMillis(20), () -> texts(page(activity, 0)).contains("超值年卡"));
        View page = page(activity, 0);
        // The stub server keys its responses as "METHOD path".
        String key = "GET /android/v3/member_centers/sale_center";
        String held = ApiStubServer.get().held(key).toString();
        JsonObject products = JsonParser.parseString(held).getAsJsonObject();
        // deepCopy keeps the first product unchanged while its copy is retitled "季度卡" and appended
        // as a third entry.
        JsonObject third = products.getAsJsonArray("data").get(0).getAsJsonObject().deepCopy();
        third.addProperty("title", "季度卡");
        products.getAsJsonArray("data").add(third);
        // The response is replaced before the tab tap, so the tap's reload receives three
        // products.
        ApiStubServer.get().hold(key, products.toString());
        // The finally block restores the held response even when an assertion fails, so later
        // requests get the original two products.
        try {
            assertTrue(tap(page, "申论会员"));
            idleUntil(Duration.ofMillis(20), () -> texts(page).contains("季度卡"));
            List<String> shown = texts(page);
            assertTrue(shown.toString(), shown.contains("连续包月") && shown.contains("超值年卡") && shown.contains("季度卡"));
        } finally {
            ApiStubServer.get().hold(key, held);
        }
    }

    @Test
    public void aTrialIsClaimedFromTheHeadAndItsTypeBecomesMember() {
        // Member type 3 is shown on the pager's second page, index 1, which is why the test reads
        // page(activity, 1).
        MemberRightsActivity activity = open(intent().putExtra("memberType", 3));
        // page() gives an empty view until page 1 exists, so the header lookup stays null until
        // then.
        idleUntil(Duration.ofMillis(20), () -> page(activity, 1).findViewById(R.id.vip_header_pay) != null);
        TextView pay = page(activity, 1).findViewById(R.id.vip_header_pay);
        assertEquals("免费领3天", pay.getText().toString());
        assertTrue(tap(pay));
        // getLatestDialog is the most recently shown dialog; the wait ends once it holds the claim
        // text.
        idleUntil(Duration.ofMillis(20), () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("3天教师会员会员权益"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("领取成功"));

        // The center opened again shows the type's membership and offers no trial.
        MemberRightsActivity again = open(intent().putExtra("memberType", 3));
        idleUntil(Duration.ofMillis(20), () -> page(again, 1).findViewById(R.id.vip_header_pay) != null);
        assertEquals("立即续费", text(page(again, 1), R.id.vip_header_pay));
        assertTrue(text(page(again, 1), R.id.vip_header_member_status).endsWith("到期"));
    }

    @Test
    public void theRadioModuleShowsTheVideosOfItsType() {
        MemberRightsActivity activity = open(intent().putExtra("memberType", 2));
        // Unlike the other tests, this one asserts the wait's result, so a video that never
        // appears fails at this line.
        assertTrue(idleUntil(Duration.ofMillis(20), () -> texts(page(activity, 0)).contains("申论热点直播解读")));
        assertTrue(texts(page(activity, 0)).contains("会员电台"));
    }

    @Test
    public void theFirstNumericMemberTypeChoosesTheGroupAndAnotherGroupIsPicked() {
        // "a" is not numeric and is skipped; 3 is the first numeric type, and it chooses the group
        // titled "教师" on page 1.
        MemberRightsActivity activity = open(intent().putExtra("memberTypes", "a,3"));
        TextView title = activity.findViewById(R.id.vip_rights_title);
        assertEquals("教师", title.getText().toString());
        idleUntil(Duration.ofMillis(20), () -> texts(page(activity, 1)).contains("教师会员海报"));
        assertTrue(texts(page(activity, 1)).contains("教师会员海报"));

        // Tapping the title opens a dialog that lists the groups.
        assertTrue(tap(title));
        shadowOf(Looper.getMainLooper()).idle();
        View rows = null;
        // Every dialog shown so far is checked; the last one containing "公务员" is kept. If none
        // matches, rows stays null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!findText(dialog.getWindow().getDecorView(), "公务员").isEmpty()) {
                rows = dialog.getWindow().getDecorView();
            }
        }
        assertTrue(tap(rows, "公务员"));
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the row switches the center to that group, and the title follows.
        assertEquals("公务员", title.getText().toString());
    }
}
