/*
 * Exercises the member radio screen opened from its route, with the member types passed as a
 * URL-encoded JSON array. open() waits until both the article list and the member's list info are
 * shown. The tests then switch tabs, start playback, and filter by a timeline month. The playback
 * test runs AudioPlayService itself from the start intent the screen recorded. It stops the
 * process-wide player at the end.
 */
package com.vallenix.android.module.vip.radio;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.route;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.vallenix.android.business.moment.auido.AudioPlayController;
import com.vallenix.android.business.moment.auido.AudioPlayService;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.vip.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import stubs.ApiStubServer;

/** The member radio (/member/radio/list): its article audio list and video tab from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RadioMainTest {

    /**
     * Title of the newest article; seeing it means the full list has loaded, and its absence shows
     * that a month filter applied.
     */
    private static final String NEWEST = "晨读：申论热点十二月第二期";
    /**
     * An article title that the November filter keeps.
     */
    private static final String NOVEMBER = "晨读：行测技巧十一月第三期";

    @Before
    public void start() {
        ApiStubServer.start();
        TestAppConfig.install();
    }

    /** Opens the radio from its route, for the member type 2 that the user is a member of. */
    private static RadioMainActivity open() {
        // "%5B2%5D" decodes to "[2]".
        Intent intent = route("/member/radio/list?memberTypes=%5B2%5D");
        assertEquals(RadioMainActivity.class.getName(), intent.getComponent().getClassName());
        RadioMainActivity activity = Robolectric.buildActivity(RadioMainActivity.class, intent).setup().get();
        // The list and, once the member states are in, the member's list info.
        assertTrue(idleUntil(() -> texts(root(activity)).contains(NEWEST)
                && texts(root(activity)).contains("更新了4篇文章")));
        return activity;
    }

    private static View root(RadioMainActivity activity) {
        // The decor view covers the whole window, title bar included, so texts() finds the title
        // as well.
        return activity.getWindow().getDecorView();
    }

    @Test
    public void listsTheServersArticlesForAMember() {
        RadioMainActivity activity = open();
        List<String> texts = texts(root(activity));
        assertTrue(texts.contains(activity.getString(R.string.vip_radio_title)));
        assertTrue(texts.contains("更新了4篇文章"));
        assertTrue(texts.contains(NOVEMBER));
        assertTrue(texts.contains(activity.getString(R.string.vip_article_play_all)));
        // The menu shows on the article tab; the video tab test checks that it is hidden there.
        assertEquals(View.VISIBLE, activity.<View>findViewById(R.id.title_bar_menu).getVisibility());
    }

    @Test
    public void aNonMemberGetsTheListInfoToo() {
        // Member type 3: the user was a member of it once and is not now.
        RadioMainActivity activity = Robolectric.buildActivity(RadioMainActivity.class,
                route("/member/radio/list?memberTypes=%5B3%5D")).setup().get();
        // Even for a past member, both the list and the list info load.
        assertTrue(idleUntil(() -> texts(root(activity)).contains(NEWEST)
                && texts(root(activity)).contains("更新了4篇文章")));
        assertEquals(activity.getString(R.string.vip_article_play_all),
                activity.<android.widget.TextView>findViewById(R.id.play_button).getText().toString());
    }

    @Test
    public void theVideoTabShowsTheRadioVideosAndHidesTheMenu() {
        RadioMainActivity activity = open();
        // The second tab is the video tab.
        assertTrue(tap(activity.findViewById(R.id.second_tab)));
        assertTrue(idleUntil(() -> texts(root(activity)).contains("申论热点直播解读")));
        assertEquals(View.GONE, activity.<View>findViewById(R.id.title_bar_menu).getVisibility());
    }

    @Test
    public void playingMarksTheArticleInTheList() {
        RadioMainActivity activity = open();
        String url = "http://127.0.0.1/audio/501.mp3";
        // Registers the URL with the shadow MediaPlayer, with a 300000 ms duration and 0 ms
        // preparation delay, so it can prepare this source at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(300000, 0));
        // The tap asks for the service to start; Robolectric records that request and does not run
        // the service.
        assertTrue(tap(activity.findViewById(R.id.play_button)));

        // getNextStartedService takes the recorded start intent, which must name AudioPlayService.
        Intent command = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioPlayService.class.getName(), command.getComponent().getClassName());
        // Creating the service and delivering the command, with flags 0 and start id 1, is what
        // actually begins playback.
        Robolectric.buildService(AudioPlayService.class, command).create().startCommand(0, 1);

        assertTrue(idleUntil(() -> texts(root(activity)).contains("正在播放")));
        // Once playing, the button offers to resume rather than to play all.
        assertEquals(activity.getString(R.string.vip_article_play_resume),
                activity.<android.widget.TextView>findViewById(R.id.play_button).getText().toString());
        // The player is one for the process: the audio started is stopped, so no later test finds it playing.
        AudioPlayController.getInstance().stop();
    }

    @Test
    public void pickingAMonthOnTheTimelineListsOnlyItsArticles() {
        RadioMainActivity activity = open();
        // Opens the timeline; its month labels appear asynchronously.
        assertTrue(tap(activity.findViewById(R.id.time_line_button)));
        assertTrue(idleUntil(() -> texts(root(activity)).contains("2026年11月")));
        // The search is limited to the timeline container, so a matching text elsewhere on screen
        // is not tapped.
        View november = findText(activity.findViewById(R.id.time_line_container), "2026年11月");
        assertTrue(tap(november));

        // Both halves must hold: the chosen month's article is shown and the newest one is gone.
        assertTrue(idleUntil(() -> texts(root(activity)).contains(NOVEMBER)
                && !texts(root(activity)).contains(NEWEST)));
        // Picking a month closes the timeline.
        assertEquals(View.GONE, activity.findViewById(R.id.time_line_container).getVisibility());
    }

    /**
     * Depth-first search that returns the first TextView with exactly this text, or null when none
     * matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
