/*
 * Puts a solution section into an activity, with a text view as its content, and taps its head and
 * bottom control. The head toggles the content container between visible and gone, and the bottom
 * control hides with it. The bottom control collapses the section, and the head then reopens it. A
 * content render holding null gives no view at all.
 */
package com.vallenix.android.question.common.render;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ContentRender;

/** A solution section shows its content under its title and collapses and expands from its head. */
@RunWith(RobolectricTestRunner.class)
public class SectionRenderTest {

    @Test
    public void theHeadTogglesTheContentAndTheBottomControlCollapsesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView content = new TextView(activity);
        // Built with the visibility collapse style, so a collapse shows as View.GONE on the
        // container checked below.
        SectionRender section = new SectionRender(activity, "解析", new ContentRender(content),
                new SectionRender.VisibilityCollapseStyle(), true, true, false);

        // Setting the view as content attaches the section, so its views can take taps.
        activity.setContentView(section.getView());
        // The content view is placed directly as the container's first child.
        assertEquals(content, section.contentContainer.getChildAt(0));
        assertEquals(View.VISIBLE, section.bottomCollapseView.getVisibility());

        assertTrue(tap(section.headView));
        assertEquals(View.GONE, section.contentContainer.getVisibility());
        // The bottom control is hidden together with the content, so it only shows while the
        // section is open.
        assertEquals(View.GONE, section.bottomCollapseView.getVisibility());
        assertTrue(tap(section.headView));
        assertEquals(View.VISIBLE, section.contentContainer.getVisibility());

        // From the open state, the bottom control collapses the section just as the head does.
        assertTrue(tap(section.bottomCollapseView));
        assertEquals(View.GONE, section.contentContainer.getVisibility());
    }

    @Test
    public void aSectionWithoutContentHasNoView() {
        // Uses the three-argument constructor with a null content view.
        SectionRender section = new SectionRender(RuntimeEnvironment.getApplication(), "解析", new ContentRender(null));
        // With nothing to show, the render returns null instead of a section with an empty body.
        assertNull(section.getView());
    }

    @Test
    public void theHeadExpandsASectionThatTheBottomControlCollapsed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SectionRender section = new SectionRender(activity, "解析", new ContentRender(new TextView(activity)),
                new SectionRender.VisibilityCollapseStyle(), true, true, false);
        activity.setContentView(section.getView());

        // Collapsing with the bottom control first means the head's next tap has to open the
        // section, not close it again.
        assertTrue(tap(section.bottomCollapseView));
        assertTrue(tap(section.headView));
        assertEquals(View.VISIBLE, section.contentContainer.getVisibility());
    }
}
