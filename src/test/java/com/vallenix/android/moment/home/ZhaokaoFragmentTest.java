/*
 * Tests of the recruitment tab cover its feed order, the resume float's close being remembered in
 * preferences, the position list's status filter, and the feedback popup on a position. The feed
 * tests host a fresh ZhaokaoFragment in a plain FbActivity and wait for its first three items. The
 * position-list tests instead start from the discovery screen, tap "职位列表" on tab 5, and build the
 * activity from the intent that tap started. Filter saves are read back from the stub server's
 * last recorded post to the filters endpoint, which is decoded from its URL-encoded form.
 */
package com.vallenix.android.moment.home;

import static com.dalrovel.android.shouna.TestViews.hasText;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.RecommendInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.home.moment.DiscoveryFragment;
import com.vallenix.android.home.moment.DiscoveryFragmentTest;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.zhaokao.ZhaokaoFragment;
import com.vallenix.android.moment.home.feed.viewholder.zhaokaoheader.ZhaokaoFilterDialog;
import com.vallenix.android.moment.home.zhaokao.ZhaokaoViewModel;
import com.vallenix.android.moment.home.zhaokao.position.homelist.HomePositionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.ApiStubServer;
import unnamed.PrefStore;

/**
 * The zhaokao tab: header, filter row and the server's notices; closing the resume float keeps it
 * closed; its position list, opened from the app's start: the status filter confirmed narrows the
 * positions and reset shows them all again, a tap beside it closes it; a position's picture offers
 * 不感兴趣.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhaokaoFragmentTest {

    @Test
    public void showsTheHeaderTheFiltersAndTheNotices() {
        // The feed items come in a fixed order: the header at index 0, the filter row at 1, and
        // the first server notice at 2.
        ZhaokaoFragment fragment = open();
        assertTrue(fragment.adapter.getItem(0) instanceof ZhaokaoViewModel.ZhaokaoHeader);
        assertTrue(fragment.adapter.getItem(1) instanceof ZhaokaoViewModel.ZhaokaoHeaderFilter);
        assertEquals("2025年江苏省考公告", ((RecommendInfo) fragment.adapter.getItem(2)).getArticle().getTitle());

        // A height of 6000 pixels lays out enough rows that adapter position 2 has a view holder.
        // At a shorter height findViewHolderForAdapterPosition could return null.
        layout(fragment.binding.listView, 6000);
        View notice = fragment.binding.listView.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("2025年江苏省考公告", ((TextView) notice.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void closingTheResumeFloatKeepsItClosed() {
        ZhaokaoFragment fragment = open();
        assertTrue(fragment.resumeFloatShown);
        // A swipe past the header brings the float up.
        fragment.binding.listView.scrollBy(0, 300);
        // Tapping the float's close button both hides it and records the close in preferences,
        // which is what stops it from showing again later.
        assertTrue(tap(fragment.binding.resumeFloat.findViewById(R.id.close)));
        assertFalse(fragment.resumeFloatShown);
        // False is passed as the default, so the assertion only passes if the close actually wrote
        // true under that key.
        assertTrue(PrefStore.get("module.feed.pref", "KEY_HAS_CLOSE_ZHAOKAO_RESUME_FLOAT", Boolean.FALSE));
    }

    @Test
    public void theStatusFilterOfThePositionListIsConfirmedAndReset() {
        HomePositionListActivity list = positionList();
        // Each tap on the status label opens a new ZhaokaoFilterDialog, which is why each round
        // takes the latest dialog again.
        assertTrue(tap(list.binding.filterBanner.binding.statusLabel));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ZhaokaoFilterDialog);
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(tap(filter, "报名中"));
        assertTrue(tap(filter.findViewById(R.id.confirm)));
        // Both conditions are required together: the saved filter must name "报名中", and the list
        // must hold exactly the two matching positions, in this order.
        idleUntil(() -> lastSaved().contains("报名中") && names(list).equals(List.of("办公室科员", "执法岗")));
        // lastSaved() is the failure message, so a mismatch shows which filters were actually
        // posted.
        assertEquals(lastSaved(), List.of("办公室科员", "执法岗"), names(list));

        assertTrue(tap(list.binding.filterBanner.binding.statusLabel));
        // The old decor view is compared by identity, so the wait passes only once a new dialog
        // has replaced the first one.
        waitFor(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView() != filter);
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(tap(again.findViewById(R.id.reset)));
        assertTrue(tap(again.findViewById(R.id.confirm)));
        // Reset followed by confirm posts an empty category list, which decodes to
        // "categories=[]".
        waitFor(() -> lastSaved().equals("categories=[]"));
        assertTrue(list.binding.filterBanner.selectedTags.isEmpty());

        // A tap beside the choices closes the dialog.
        assertTrue(tap(list.binding.filterBanner.binding.statusLabel));
        waitFor(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView() != again);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // dialog_container is the area around the choices; a tap on it is expected to dismiss the
        // dialog at once, with no idle step needed.
        assertTrue(tap(dialog.findViewById(R.id.dialog_container)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPositionsPictureOffersNotInterested() {
        HomePositionListActivity list = positionList();
        RecyclerView rows = list.binding.listContainer.recyclerView;
        waitFor(() -> rows.getChildCount() > 0);
        assertTrue(tap(rows.getChildAt(0).findViewById(R.id.feedback)));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(hasText(popup.getContentView(), "不感兴趣"));
    }

    /** The position list, opened from the recruitment page of the app started from its launcher. */
    private static HomePositionListActivity positionList() {
        DiscoveryFragment community = DiscoveryFragmentTest.open();
        // false switches the pager without smooth scrolling, so no scroll needs settling before
        // tab 5 is looked up.
        community.binding.viewPager.setCurrentItem(1, false);
        // Tab 5 has to be a ZhaokaoFragment whose view already shows "职位列表" before the tap can
        // reach it.
        waitFor(() -> community.getFragmentAtTab(5) instanceof ZhaokaoFragment
                && hasText(community.getFragmentAtTab(5).requireView(), "职位列表"));
        assertTrue(tap(community.getFragmentAtTab(5).requireView(), "职位列表"));
        // started() returns the intent that the tap launched, and the list activity is built from
        // it as the app would start it.
        HomePositionListActivity list = Robolectric.buildActivity(HomePositionListActivity.class, started(community.requireActivity())).setup().get();
        // A list without items cannot be filtered or tapped, so callers get the activity only
        // after its first page has loaded.
        waitFor(() -> !list.viewModel.getItems().isEmpty());
        return list;
    }

    private static List<String> names(HomePositionListActivity list) {
        List<String> names = new ArrayList<>();
        list.viewModel.getItems().forEach(position -> names.add(position.positionName));
        return names;
    }

    /** The filters that the position list saved last. */
    private static String lastSaved() {
        // If nothing was posted, the default list holds a single empty string, so the method
        // returns "" instead of failing on an empty list.
        List<String> saved = ApiStubServer.get().posted.getOrDefault("POST /android/zhaokao/filters/3", List.of(""));
        // The body is form-encoded, so for example "categories%3D%5B%5D" decodes to
        // "categories=[]".
        return java.net.URLDecoder.decode(saved.get(saved.size() - 1), java.nio.charset.StandardCharsets.UTF_8);
    }

    private static ZhaokaoFragment open() {
        ApiStubServer.start();
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        ZhaokaoFragment fragment = new ZhaokaoFragment();
        // commitNow runs the transaction synchronously, so the fragment's view and adapter exist
        // when the wait below begins.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // At least three items means the header, the filter row and one notice have all arrived,
        // which every test on this helper relies on.
        idleUntil(() -> fragment.adapter.getDataCount() >= 3);
        return fragment;
    }
}
