/*
 * Builds a TagFilterView inside a Robolectric activity with one tag group whose first tag is the
 * "all" option, taps tags by their shown names, and checks the selected ids, the all option's
 * state and the ids the listener received.
 */
package com.vallenix.android.ke.my.detail.filter;

import static com.dalrovel.android.shouna.TestViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.SelectableTag;

/** The tag filter's "all" rule, and each tag clicked in its panel reaching the filter's listener. */
@RunWith(RobolectricTestRunner.class)
public class TagFilterViewTest {

    @Test
    public void aTagTakesAwayItsGroupsAllAndAllClearsTheGroupsTags() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagFilterView view = new TagFilterView(activity);
        activity.setContentView(view);
        // Holds the id of every tapped tag in tap order, including the all option and taps that
        // deselect, so the last assertion shows each tap reaches onTagClick.
        List<String> heard = new ArrayList<>();
        view.setListener(new TagFilterView.OnTagFilterListener() {
            @Override
            public void onTagClick(SelectableTag<TagGroup.Tag> tag) {
                heard.add(tag.getData().getId());
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        });
        TagGroup group = new TagGroup();
        // The group's first tag is the all option and starts selected; the other two start
        // unselected (see tag below).
        group.setSelectableList(Arrays.asList(tag("ALL", "全部", true), tag("t1", "原则", false), tag("t2", "实操", false)));
        view.setTagGroups(Collections.singletonList(group));

        // Selecting two ordinary tags must leave the all option unselected, which the check after
        // the ids confirms.
        assertTrue(tap(view, "原则"));
        assertTrue(tap(view, "实操"));
        assertEquals(Arrays.asList("t1", "t2"), view.getSelectedTagIds());
        assertTrue(!group.getSelectableList().get(0).isSelected());
        // Tapping 原则 a second time still reaches the listener; tapping 全部 after it must empty the
        // selected ids and select the all option again.
        assertTrue(tap(view, "原则"));
        assertTrue(tap(view, "全部"));
        assertEquals(Collections.emptyList(), view.getSelectedTagIds());
        assertTrue(group.getSelectableList().get(0).isSelected());
        assertEquals(Arrays.asList("t1", "t2", "t1", "ALL"), heard);
    }

    /**
     * Wraps a TagGroup.Tag in a SelectableTag whose selected state equals its all flag, so a group
     * built from these starts with only its all option chosen.
     */
    private static SelectableTag<TagGroup.Tag> tag(String id, String name, boolean all) {
        SelectableTag<TagGroup.Tag> tag = new SelectableTag<>();
        tag.setData(new TagGroup.Tag(id, name, true));
        tag.setAllOption(all);
        tag.setSelected(all);
        return tag;
    }
}
