/*
 * Builds a ReturnFragment inside a bare FragmentActivity and checks its note text. It then taps
 * browse-again and back in that order, so the test can tell that only the back tap starts
 * finishing the host.
 */
package com.vallenix.android.gwy.question.practice;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.gwy.question.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The last page of a practice shows its note and buttons; back closes a host that is no practice
 * screen, and browse-again leaves it open.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnFragmentTest {

    @Test
    public void backClosesAHostThatIsNoPracticeScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReturnFragment fragment = ReturnFragment.newInstance("你已经浏览完当前考点的所有题目", "返回上一级", "再看一遍");
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line without idling the main looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals("你已经浏览完当前考点的所有题目", ((TextView) host.findViewById(R.id.note)).getText().toString());
        // Browse-again is tapped first: once back has finished the host, isFinishing could no
        // longer show what browse-again did.
        assertTrue(tap(host.findViewById(R.id.browse_again)));
        assertFalse(host.isFinishing());
        assertTrue(tap(host.findViewById(R.id.back)));
        assertTrue(host.isFinishing());
        // Asserted false after back, with a bare FragmentActivity as the only activity built.
        assertFalse(ReturnFragment.hasExerciseHistoryActivity());
    }
}
