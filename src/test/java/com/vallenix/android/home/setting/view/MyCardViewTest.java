/*
 * Registers MyCardView for MyCardData in a MultiTypeAdapter, gives it one item parsed from JSON
 * and lays the list out, so each test reads the card built for that JSON. The first JSON carries
 * an assistant status with show true, a member banner and one episode. The second has only the
 * member banner, which selects the single member layout and hides the episode part.
 */
package com.vallenix.android.home.setting.view;

import static com.dalrovel.android.shouna.TestViews.layout;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.home.setting.data.MyCardData;
import com.vallenix.android.setting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.JsonUtils;

/**
 * The profile's "my card": the member part alone, or beside the assistant part when the assistant
 * shows, with today's episodes under it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCardViewTest {

    private static View show(String json) {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        // MyCardView is registered as an item binder, so its card is only produced through an
        // adapter in a list.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(MyCardData.class, new MyCardView(activity));
        adapter.setItems(Collections.singletonList(JsonUtils.fromJson(json, MyCardData.class)));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Laying out at 4000 pixels tall makes the list create the card's row, which getChildAt(0)
        // returns; without it the list would have no child.
        layout(list, 4000);
        return list.getChildAt(0);
    }

    @Test
    public void showsTheMemberAndAssistantPartsWithTodaysEpisodes() {
        View card = show("{\"userAssistStatus\":{\"show\":true,\"bindStatus\":true,\"msgList\":[\"班主任提醒你今晚上课\"]},"
                + "\"userMemberEntry\":{\"banners\":[{\"title\":\"会员专享直播\",\"memberType\":3}]},"
                + "\"periodEpisodesWrapper\":{\"episodes\":[{\"kePrefix\":\"shjn\",\"episode\":{\"id\":5,\"title\":\"玄关收纳\","
                + "\"playStatus\":3,\"teacher\":{\"name\":\"李老师\"}}}]}}");
        // show true in userAssistStatus selects the combined member-and-assistant block and hides
        // the single member block.
        assertEquals(View.VISIBLE, card.findViewById(R.id.vip_and_instructor).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.single_vip).getVisibility());
        // Each news line is the first message or banner title followed by " >".
        assertEquals("班主任提醒你今晚上课 >", ((TextView) card.findViewById(R.id.instructor_news)).getText().toString());
        assertEquals("会员专享直播 >", ((TextView) card.findViewById(R.id.vip_news)).getText().toString());
        RecyclerView episodes = card.findViewById(R.id.episode_list);
        // The card's own episode list holds the single episode from periodEpisodesWrapper.
        assertEquals(1, episodes.getAdapter().getItemCount());
    }

    @Test
    public void withoutTheAssistantOnlyTheMemberPartShows() {
        View card = show("{\"userMemberEntry\":{\"banners\":[{\"title\":\"会员专享直播\",\"memberType\":3}]}}");
        assertEquals(View.VISIBLE, card.findViewById(R.id.single_vip).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.vip_and_instructor).getVisibility());
        // Without the assistant, the banner title follows a bullet instead of ending with " >".
        assertEquals("• 会员专享直播", ((TextView) card.findViewById(R.id.news_old)).getText().toString());
        // The JSON has no periodEpisodesWrapper, and the today's episodes block is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.card_my_episode_today).getVisibility());
    }
}
