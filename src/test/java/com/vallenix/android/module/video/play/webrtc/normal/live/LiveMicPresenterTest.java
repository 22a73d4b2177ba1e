/*
 * Drives LiveMicPresenter without a live room. A LiveEngine built on a bare FbActivity gets a
 * CallbackHandler, and the room info fed to that handler reaches the presenter, which reports to a
 * recording MicView. The recording view keeps only the mic mode, the listed mic ids and the group
 * label with its flag, and ignores every other call, so the assertions see just those. A second
 * test calls LiveMicButtonHolder.bindMicButton on its own with a series of statuses, then reads
 * the label and click listener it leaves on a TextView.
 */
package com.vallenix.android.module.video.play.webrtc.normal.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.truman.common.data.GroupInfo;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.YUVData;
import com.vallenix.android.truman.engine.CallbackHandler;
import com.vallenix.android.truman.engine.LiveEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.Callback2;
import unnamed.JsonUtils;
import unnamed.MicView;
import unnamed.VideoController;

/** The live room's mic panel as the engine's room info drives it, and the user's mic button. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vallenix.android.truman.engine")
public class LiveMicPresenterTest {

    /** Keeps what the presenter last showed. */
    static class ShownMicView implements MicView {
        int micMode;
        /**
         * Grows with each showMicList call and is emptied only by clearMicList, so an assertion on
         * it sees every id listed since the last clear.
         */
        List<Integer> micIds = new ArrayList<>();
        String groupName;
        boolean mine;

        @Override
        public void bindTeacherVideo(Speaker teacher, boolean micOn, Callback2<Boolean> muteCallback) {
        }

        @Override
        public void clearMicList() {
            micIds.clear();
        }

        @Override
        public void showMicList(boolean micOpen, int micMode, List<Speaker> speakers) {
            // Only the latest mode is kept; the mic-open flag passed in is not recorded.
            this.micMode = micMode;
            for (Speaker speaker : speakers) {
                micIds.add(speaker.getMicId());
            }
        }

        @Override
        public void showMicCountdown(Speaker speaker, int remainSeconds) {
        }

        @Override
        public void showGroupInfo(GroupInfo group, List<Speaker> speakers, int teacherId) {
        }

        /**
         * Both values are overwritten on each call, so the assertions read the label from the
         * latest room info.
         */
        @Override
        public void setGroupName(String name, boolean mine) {
            this.groupName = name;
            this.mine = mine;
        }

        @Override
        public void setSpeakerMicStatus(int status) {
        }

        @Override
        public void setMicStatus(int status) {
        }

        @Override
        public void showAudioFiltered() {
        }

        @Override
        public void showAudioUnfiltered() {
        }

        @Override
        public void renderVideoFrame(int userId, YUVData.Frame frame) {
        }
    }

    /**
     * A VideoController whose methods do nothing and whose getSpeakerId always reports 0, so calls
     * from the presenter on the video side leave no trace.
     */
    static class NoVideo implements VideoController {
        @Override
        public void playBackgroundVideo(String path) {
        }

        @Override
        public void onVideoFrame(int userId, YUVData.Frame frame) {
        }

        @Override
        public int getSpeakerId() {
            return 0;
        }

        @Override
        public void onSpeakerChanged(Speaker speaker) {
        }

        @Override
        public void onSpeakerCleared() {
        }

        @Override
        public void onMicSpeakerChanged(Speaker speaker, boolean cameraEnabled) {
        }

        @Override
        public void showCurrentSpeaker(int micMode, boolean isVideoMicOpen, Speaker speaker) {
        }
    }

    /**
     * Four speakers: uid 7 with type 1, and three with type 2 whose channels come in the order 3,
     * 1, 2. The group room infos below name uid 7 or uid 3 as the only member.
     */
    private static final String SPEAKERS = "\"speakingUserList\":[{\"uid\":7,\"type\":1},"
            + "{\"uid\":3,\"type\":2,\"channel\":3},{\"uid\":1,\"type\":2,\"channel\":1},{\"uid\":2,\"type\":2,\"channel\":2}]";

    @Test
    public void theMicListAndGroupFollowTheRoomInfo() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        LiveEngine engine = new LiveEngine(activity);
        CallbackHandler handler = new CallbackHandler();
        // The room info sent to this handler below is what reaches the presenter, which is built
        // on this same engine.
        engine.setCallback(handler);
        Episode episode = JsonUtils.fromJson("{\"id\":3001}", Episode.class);
        // The no-op lambda and NoVideo keep the presenter's other collaborators silent, and the
        // episode carries only id 3001.
        LiveMicPresenter presenter = new LiveMicPresenter(activity, engine, () -> { }, new NoVideo(), episode, 11);
        ShownMicView view = new ShownMicView();
        presenter.setMicView(view);

        // Free-mic mode lists the students only, by mic id.
        handler.onRoomInfo(JsonUtils.fromJson("{\"isMicrophoneQueueOpen\":true,\"micMode\":1," + SPEAKERS + "}",
                RoomInfo.class));
        assertEquals(1, view.micMode);
        // Three ids for the three type-2 entries, in rising order although the JSON lists their
        // channels as 3, 1, 2; the type-1 entry adds none.
        assertEquals(List.of(1, 2, 3), view.micIds);

        // With discussion groups the label is the teacher's group, or everyone when the teacher is in none.
        handler.onRoomInfo(JsonUtils.fromJson("{\"micMode\":1," + SPEAKERS + ",\"discGroupInfos\":["
                + "{\"id\":1,\"name\":\"第一组\",\"members\":[{\"user_id\":7}]}]}", RoomInfo.class));
        assertEquals("第一组", view.groupName);
        // Here the group's only member is uid 7, the type-1 entry, so the label takes the group's
        // name and the flag stays false.
        assertFalse(view.mine);
        handler.onRoomInfo(JsonUtils.fromJson("{\"micMode\":1," + SPEAKERS + ",\"discGroupInfos\":["
                + "{\"id\":1,\"name\":\"第一组\",\"members\":[{\"user_id\":3}]}]}", RoomInfo.class));
        // With uid 3 as the only member, the label falls back to 全员 and the flag turns true.
        assertEquals("全员", view.groupName);
        assertTrue(view.mine);
    }

    @Test
    public void theMicButtonFollowsTheUsersMicStatus() {
        TextView button = new TextView(Robolectric.buildActivity(FbActivity.class).setup().get());
        // Status 0 leaves no click listener, so the button cannot be pressed. The null third
        // argument is accepted for every status tried here.
        LiveMicButtonHolder.bindMicButton(button, 0, null);
        assertEquals("禁止发言", button.getText().toString());
        assertFalse(button.hasOnClickListeners());
        LiveMicButtonHolder.bindMicButton(button, 10, null);
        assertEquals("申请发言", button.getText().toString());
        // Only status 10 is checked for a listener; 12 and 21 are checked by label alone.
        assertTrue(button.hasOnClickListeners());
        LiveMicButtonHolder.bindMicButton(button, 12, null);
        assertEquals("退出发言", button.getText().toString());
        LiveMicButtonHolder.bindMicButton(button, 21, null);
        // This check uses contains, so other text around 关麦 in the label does not fail it.
        assertTrue(button.getText().toString().contains("关麦"));
        // A status with no case keeps the last label.
        LiveMicButtonHolder.bindMicButton(button, 99, null);
        assertTrue(button.getText().toString().contains("关麦"));
    }
}
