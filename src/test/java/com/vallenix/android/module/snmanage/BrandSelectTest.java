/*
 * Tests the brand picker, which shows either a list fragment or a search fragment in its fragment
 * holder. Brands come from the stub server's brand and hot-brand responses through the view model.
 * Each test waits for the view model's brands value before reading the index bar and the list.
 * Some tests swap held responses and restore them in finally blocks. Others check that recreating
 * the activity keeps exactly one page in the holder, and that the index bar's touched row is reset
 * when its letters change.
 */
package com.vallenix.android.module.snmanage;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.row;
import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.snmanage.brand.BrandSelectActivity;
import com.vallenix.android.module.snmanage.brand.SlideBar;
import com.vallenix.android.module.snmanage.brand.list.BrandListFragment;
import com.vallenix.android.module.snmanage.brand.search.BrandSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.ApiStubServer;

/** The brand picker: the sectioned list from the stand-in server, and search over it. */
@RunWith(RobolectricTestRunner.class)
public class BrandSelectTest {

    /**
     * Idles the main looper so pending fragment transactions run, then returns the fragment now in
     * the holder.
     */
    private static Fragment shown(BrandSelectActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    @Test
    public void listsBrandsBySectionAndSearchesThem() throws InterruptedException {
        ApiStubServer.start();
        TestAppConfig.install();
        BrandSelectActivity activity = Robolectric.buildActivity(BrandSelectActivity.class).setup().get();
        // Brands arrive asynchronously, so the list is read only after the view model's value is
        // set.
        idleUntil(() -> activity.viewModel.getBrands().getValue() != null);
        BrandListFragment list = (BrandListFragment) shown(activity);
        // The hot block, then one section a first letter of the sorted English names.
        assertArrayEquals(new String[]{"热", "A", "E", "L"}, list.binding.indexBar.getLetters());
        assertEquals(View.VISIBLE, list.binding.indexBar.getVisibility());
        // The adapter holds four items, as many as the index has letters.
        assertEquals(4, list.binding.listView.getAdapter().getItemCount());

        // Tapping the search bar replaces the list fragment with the search fragment.
        assertTrue(tap(list.binding.searchBar));
        BrandSearchFragment search = (BrandSearchFragment) shown(activity);
        // Typing one character narrows the results to two items, with no idle before the count is
        // read.
        search.binding.searchBar.getInputView().setText("兰");
        assertEquals(2, search.binding.listView.getAdapter().getItemCount());

        // Back from search brings the list fragment back into the holder.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof BrandListFragment);
    }

    @Test
    public void listsABrandWithoutAnEnglishNameUnderHash() {
        ApiStubServer.start();
        TestAppConfig.install();
        String key = "GET /android/batch-number/brands";
        String held = ApiStubServer.get().held(key).toString();
        // Blanks one brand's English name in the held response. Its section then shows as #
        // instead of A, second after the hot block.
        ApiStubServer.get().hold(key, held.replace("\"enName\":\"Aveda\"", "\"enName\":\"\""));
        try {
            BrandSelectActivity activity = Robolectric.buildActivity(BrandSelectActivity.class).setup().get();
            idleUntil(() -> activity.viewModel.getBrands().getValue() != null);
            BrandListFragment list = (BrandListFragment) shown(activity);
            assertArrayEquals(new String[]{"热", "#", "E", "L"}, list.binding.indexBar.getLetters());
            // Row 1, the first after the hot block, is the # section and is visible.
            assertEquals(View.VISIBLE, row(list.binding.listView, 1).getVisibility());
        } finally {
            ApiStubServer.get().hold(key, held);
        }
    }

    @Test
    public void drawsAnEmptyIndexBarWhenNoBrandsCome() {
        ApiStubServer.start();
        TestAppConfig.install();
        String all = "GET /android/batch-number/brands";
        String hot = "GET /android/batch-number/brands/hot";
        String heldAll = ApiStubServer.get().held(all).toString();
        String heldHot = ApiStubServer.get().held(hot).toString();
        // Both the full list and the hot list answer code 1 with empty data, so the index ends up
        // with zero letters, not even the hot one.
        ApiStubServer.get().hold(all, "{\"code\":1,\"msg\":\"\",\"data\":[]}");
        ApiStubServer.get().hold(hot, "{\"code\":1,\"msg\":\"\",\"data\":[]}");
        try {
            BrandSelectActivity activity = Robolectric.buildActivity(BrandSelectActivity.class).setup().get();
            idleUntil(() -> activity.viewModel.getBrands().getValue() != null);
            BrandListFragment list = (BrandListFragment) shown(activity);
            assertEquals(0, list.binding.indexBar.getLetters().length);
            // Lays the bar out at 40 by 600 and draws it onto a bitmap of the same size. With zero
            // letters, the test passes as long as neither call throws.
            list.binding.indexBar.layout(0, 0, 40, 600);
            list.binding.indexBar.draw(new Canvas(Bitmap.createBitmap(40, 600, Bitmap.Config.ARGB_8888)));
        } finally {
            ApiStubServer.get().hold(all, heldAll);
            ApiStubServer.get().hold(hot, heldHot);
        }
    }

    /**
     * Counts the fragments attached to the holder. More than one means a recreation added a page
     * over the restored one.
     */
    private static long pages(BrandSelectActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fragment_holder).count();
    }

    @Test
    public void aRecreatedPickerKeepsOnePageAndBackStillLeavesSearch() {
        ApiStubServer.start();
        TestAppConfig.install();
        ActivityController<BrandSelectActivity> controller = Robolectric.buildActivity(BrandSelectActivity.class).setup();
        idleUntil(() -> controller.get().viewModel.getBrands().getValue() != null);
        // After recreation the holder must still hold one page, not the restored list plus a new
        // one.
        controller.recreate();
        assertEquals(1, pages(controller.get()));
        assertTrue(tap(((BrandListFragment) shown(controller.get())).binding.searchBar));
        // Recreating while search is shown keeps search as the single page. Back then swaps it for
        // the list without adding a page.
        controller.recreate();
        BrandSelectActivity activity = controller.get();
        assertEquals(1, pages(activity));
        assertTrue(shown(activity) instanceof BrandSearchFragment);
        activity.onBackPressed();
        assertEquals(1, pages(activity));
        assertTrue(shown(activity) instanceof BrandListFragment);
    }

    @Test
    public void newLettersDropTheRowPickedAmongTheOld() {
        ApiStubServer.start();
        TestAppConfig.install();
        BrandSelectActivity activity = Robolectric.buildActivity(BrandSelectActivity.class).setup().get();
        idleUntil(() -> activity.viewModel.getBrands().getValue() != null);
        SlideBar bar = ((BrandListFragment) shown(activity)).binding.indexBar;
        // Gives the bar its 600-pixel height, so a touch at y = 580 falls in the last of the four
        // letter rows, index 3.
        bar.layout(0, 0, 40, 600);
        long now = SystemClock.uptimeMillis();
        // The last of the four rows ("L") is touched, then fewer letters come.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 580, 0));
        assertEquals(3, bar.selectedIndex);
        // Two letters leave index 3 out of range. After a style is set and the bar is drawn, the
        // selected index reads -1.
        bar.setLetters(new String[]{"热", "A"});
        bar.setChooseStyle(SlideBar.STYLE.CIRCLE);
        bar.draw(new Canvas(Bitmap.createBitmap(40, 600, Bitmap.Config.ARGB_8888)));
        assertEquals(-1, bar.selectedIndex);
    }
}
