/*
 * Opens SearchActivity, types into the search bar's input or leaves it empty, and sends an Enter
 * key-up to search. It then reads the first row title of a tab's result list. firstResult polls
 * the fragment at a given tab until its list has items and lays it out so rows exist. It reads
 * R.id.title, or android.R.id.text1 when a row has no R.id.title.
 */
package com.vallenix.android.moment;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;

import com.dalrovel.android.shouna.TestViews;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.moment.R;
import com.vallenix.android.moment.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/**
 * The community search: suggestions while typing, the results of the open tab, the same query on
 * another tab, and the default query searched on its own tab when the field is left empty.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void suggestsAndSearchesTheOpenTabThenTheNextOne() {
        ApiStubServer.start();
        SearchActivity activity = TestViews.open(SearchActivity.class, "/moment/search");
        EditText input = activity.searchBar.getInputView();
        input.setText("省考");
        RecyclerView suggest = activity.suggestView;
        // The suggestion list has no adapter until suggestions for the typed text arrive.
        idleUntil(() -> suggest.getAdapter() != null);
        assertEquals(View.VISIBLE, suggest.getVisibility());
        assertEquals(2, suggest.getAdapter().getItemCount());

        // Enter hides the suggestions and fills the results of the tab that is open, tab 0.
        enter(input);
        assertEquals(View.GONE, suggest.getVisibility());
        assertEquals("省考行测终于上了80分", firstResult(activity, 0));

        // Moving the pager to tab 2 shows the same query's results on that tab.
        activity.viewPager.setCurrentItem(2);
        assertEquals("2025年江苏省考公告", firstResult(activity, 2));
    }

    @Test
    public void anEmptySearchRunsTheDefaultQueryOnItsTab() {
        ApiStubServer.start();
        SearchActivity activity = TestViews.open(SearchActivity.class, "/moment/search");
        EditText input = activity.searchBar.getInputView();
        // The hint is set after the page loads and may still be null; null is compared as an empty
        // string.
        idleUntil(() -> "省考".contentEquals(input.getHint() == null ? "" : input.getHint()));
        // With the field empty, Enter copies the hint into the field and moves the pager to tab 2.
        enter(input);
        assertEquals("省考", input.getText().toString());
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals("2025年江苏省考公告", firstResult(activity, 2));
    }

    /**
     * Only an ACTION_UP event is sent; the activity is expected to search on key-up alone.
     */
    private static void enter(EditText input) {
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static String firstResult(SearchActivity activity, int tab) {
        // A one-element array lets the polling lambda hand the found list back out, since a lambda
        // cannot assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> {
            // The fragment's view is null until the pager has created that page.
            View page = activity.adapter.getFragment(tab).getView();
            list[0] = page == null ? null : findList(page);
            // An empty list is not laid out; polling goes on until its adapter has items and a row
            // view exists.
            if (list[0] == null || list[0].getAdapter().getItemCount() == 0) {
                return false;
            }
            list[0].measure(1080, 1920);
            list[0].layout(0, 0, 1080, 1920);
            return list[0].getChildCount() > 0;
        });
        View row = list[0].getChildAt(0);
        TextView title = row.findViewById(R.id.title);
        return (title != null ? title : (TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    private static RecyclerView findList(View page) {
        // A page is either the list itself or a group whose first child is the list.
        return page instanceof RecyclerView ? (RecyclerView) page
                : (RecyclerView) ((android.view.ViewGroup) page).getChildAt(0);
    }
}
