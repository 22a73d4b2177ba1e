/*
 * Routes to /im/viewLongText with a two-line content param, checks that the route resolves to the
 * long-text activity, then starts it and compares the shown text with the param. Tapping the copy
 * button must put exactly the same text, newline included, in the first item of the clipboard's
 * primary clip.
 */
package com.vallenix.android.im;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.vallenix.android.im.chat.subpage.text.ViewLongTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.RouteRequest;
import unnamed.Router;

/** /im/viewLongText shows the routed text and copies all of it. */
@RunWith(RobolectricTestRunner.class)
public class ViewLongTextActivityTest {

    @Test
    public void showsAndCopiesTheRoutedText() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Router.getInstance().open(from, new RouteRequest.Builder()
                .url("/im/viewLongText").param("content", "第一行\n第二行").build()));
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the component's class name proves the route resolves to this activity, not
        // merely to some screen.
        assertEquals(ViewLongTextActivity.class.getName(), intent.getComponent().getClassName());

        ViewLongTextActivity activity = Robolectric.buildActivity(ViewLongTextActivity.class, intent).setup().get();
        TextView content = activity.findViewById(R.id.long_text_content);
        assertEquals("第一行\n第二行", content.getText().toString());

        // The tap has to be handled for the clipboard check below to mean anything.
        assertTrue(tap(activity.findViewById(R.id.copy_long_text)));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第一行\n第二行", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
