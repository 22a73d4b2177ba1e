/*
 * Draws the mic state that a MicBasePresenter pushes through the MicView methods. The constructor
 * builds every row in code, and most rows start hidden until a bind or show call fills them.
 * bindTeacherVideo stores the teacher and the mute callback. renderVideoFrame and the mute switch
 * read these, and showAudioFiltered and showAudioUnfiltered keep audioFiltered and the switch
 * label in step. The speaker list is cleared and rebuilt in full on each showMicList.
 */
package com.vallenix.android.module.video.play.common.chat.mic;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.ke.common.video.audio.AudioVolumeController;
import com.vallenix.android.business.ke.common.video.yuvplayer.YUVVideoView;
import com.vallenix.android.module.video.databinding.VideoMicQueueFreemicItemViewBinding;
import com.vallenix.android.module.video.play.webrtc.normal.live.LiveMicButtonHolder;
import com.vallenix.android.module.video.play.webrtc.normal.live.LiveMicPresenter;
import com.vallenix.android.truman.common.data.GroupInfo;
import com.vallenix.android.truman.common.data.GroupUserInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.YUVData;

import java.util.List;

import unnamed.AccountManager;
import unnamed.Callback2;
import unnamed.DensityUtils;
import unnamed.MicView;
import unnamed.ScreenUtils;

/**
 * The room's mic panel, at the top of the chat: the discussion group's name, the teacher's row (the
 * teacher's video while it isn't on the large screen, and a mute switch where the room lets the user
 * mute the teacher), the countdown of the student speaking, the students on the mic with their
 * loudness and, in a live room, the user's own mic button.
 */
public class MicPanelView implements MicView {
    public final MicBasePresenter presenter;
    public final LinearLayout root;
    public final TextView groupName;
    public final YUVVideoView teacherVideo;
    public final TextView teacherName;
    public final TextView teacherMute;
    public final TextView countdown;
    public final LinearLayout speakerList;
    /** The user's own mic button; a live room's only. */
    public final LiveMicButtonHolder micButton;
    /**
     * The last teacher bound; renderVideoFrame draws only frames whose user id matches it.
     */
    public Speaker teacher;
    public Callback2<Boolean> muteCallback;
    /**
     * Set only by showAudioFiltered and showAudioUnfiltered; the mute switch requests its
     * opposite.
     */
    public boolean audioFiltered;

    public MicPanelView(Context context, MicBasePresenter presenter) {
        this.presenter = presenter;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp2px(8);
        root.setPadding(padding, 0, padding, 0);
        groupName = text(context, root);
        teacherVideo = new YUVVideoView(context);
        teacherVideo.setVisibility(View.GONE);
        // A fixed 160 by 90 dp box, a 16:9 shape.
        root.addView(teacherVideo, new LinearLayout.LayoutParams(DensityUtils.dp2px(160), DensityUtils.dp2px(90)));
        LinearLayout teacherRow = new LinearLayout(context);
        root.addView(teacherRow);
        teacherName = text(context, teacherRow);
        teacherMute = text(context, teacherRow);
        // The switch shows only when a callback was bound (see bindTeacherVideo). A tap asks for
        // the opposite filter state, and the label changes only when the presenter calls
        // showAudioFiltered or showAudioUnfiltered.
        teacherMute.setOnClickListener(v -> muteCallback.accept(!audioFiltered));
        countdown = text(context, root);
        speakerList = new LinearLayout(context);
        speakerList.setOrientation(LinearLayout.VERTICAL);
        root.addView(speakerList);
        // Any other presenter type leaves micButton null, and the mic status methods then do
        // nothing.
        if (presenter instanceof LiveMicPresenter) {
            micButton = new LiveMicButtonHolder(context, presenter);
            micButton.holder.name.setText("我");
            root.addView(micButton.holder.root);
        } else {
            micButton = null;
        }
    }

    /**
     * Adds a hidden text row to the parent in call order, so the order of these calls is the order
     * the rows appear in.
     */
    private static TextView text(Context context, LinearLayout parent) {
        TextView view = new TextView(context);
        int padding = DensityUtils.dp2px(4);
        view.setPadding(padding, padding, padding, padding);
        view.setVisibility(View.GONE);
        parent.addView(view);
        return view;
    }

    /**
     * The current user is shown as the fixed label, not by account name.
     */
    private static String nameOf(Speaker speaker) {
        return AccountManager.isCurrentUser(speaker.getId()) ? "我" : speaker.getName();
    }

    @Override
    public void bindTeacherVideo(Speaker teacher, boolean micOn, Callback2<Boolean> muteCallback) {
        this.teacher = teacher;
        this.muteCallback = muteCallback;
        ScreenUtils.setVisible(teacherName, teacher != null);
        if (teacher != null) {
            teacherName.setText("老师 " + teacher.getName());
        }
        // The video shows only with a teacher bound and their mic on; setShown follows the same
        // condition.
        ScreenUtils.setVisible(teacherVideo, teacher != null && micOn);
        teacherVideo.setShown(teacher != null && micOn);
        ScreenUtils.setVisible(teacherMute, teacher != null && micOn && muteCallback != null);
        // The label comes from the stored filter state, so it stays right when the teacher is
        // bound again.
        teacherMute.setText(audioFiltered ? "取消静音" : "静音");
    }

    @Override
    public void clearMicList() {
        speakerList.removeAllViews();
        countdown.setVisibility(View.GONE);
    }

    @Override
    public void showMicList(boolean micOpen, int micMode, List<Speaker> speakers) {
        // Cleared before the checks, so a closed mic or a null list leaves the list empty.
        speakerList.removeAllViews();
        if (!micOpen || speakers == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        for (Speaker speaker : speakers) {
            VideoMicQueueFreemicItemViewBinding row = VideoMicQueueFreemicItemViewBinding.inflate(inflater, speakerList, true);
            // Mic ids count from 0, so mic id 0 is shown as "1. name".
            row.micQueueName.setText(String.format("%s. %s", speaker.getMicId() + 1, nameOf(speaker)));
            // Each row gets its own controller that drives the row's loudness animation from the
            // presenter's engine.
            new AudioVolumeController(row.micUserItemAudioAnimStatus, presenter.getEngine()).setSpeaker(speaker);
        }
    }

    @Override
    public void showMicCountdown(Speaker speaker, int remainSeconds) {
        countdown.setVisibility(View.VISIBLE);
        // Example: 125 seconds left shows as 02:05.
        countdown.setText(String.format("%s 发言中 %02d:%02d", nameOf(speaker), remainSeconds / 60, remainSeconds % 60));
    }

    /** Lists the speakers of the user's group (all of them when the user is in none). */
    @Override
    public void showGroupInfo(GroupInfo group, List<Speaker> speakers, int teacherId) {
        if (group != null) {
            // Edits the caller's list in place: a speaker stays only if some group member has the
            // same id. A null group leaves every speaker.
            speakers.removeIf(speaker -> {
                for (GroupUserInfo member : group.getMembers()) {
                    if (member.getId() == speaker.getId()) {
                        return false;
                    }
                }
                return true;
            });
        }
        // Always drawn as an open mic, with -1 as the mode.
        showMicList(true, -1, speakers);
    }

    /** The group whose discussion the teacher joins; shown bold when it is the user's. */
    @Override
    public void setGroupName(String name, boolean mine) {
        ScreenUtils.setVisible(groupName, name != null);
        groupName.setText(name);
        groupName.setTypeface(null, mine ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void setSpeakerMicStatus(int status) {
        if (micButton == null) {
            return;
        }
        // When the user is among the room's speakers, the button is bound to that entry; otherwise
        // only the button state changes.
        Speaker mine = presenter.getRoomInfo().getSpeakerByUid(AccountManager.getInstance().getUserId());
        if (mine != null) {
            micButton.bindSpeaker(mine, status);
        } else {
            micButton.updateMicButton(status);
        }
    }

    /** The user's mic status as the engine approves it: the button and the tip for it. */
    @Override
    public void setMicStatus(int status) {
        if (micButton != null) {
            micButton.updateMicButton(status);
            // Both the button state and its tip follow the approved status.
            micButton.onMicStateChanged(status);
        }
    }

    @Override
    public void showAudioFiltered() {
        audioFiltered = true;
        teacherMute.setText("取消静音");
    }

    @Override
    public void showAudioUnfiltered() {
        audioFiltered = false;
        teacherMute.setText("静音");
    }

    /** The panel shows the teacher's video; another user's frames have no place here. */
    @Override
    public void renderVideoFrame(int userId, YUVData.Frame frame) {
        // Frames are dropped while no teacher is bound.
        if (teacher != null && userId == teacher.getId()) {
            teacherVideo.pushFrame(frame);
        }
    }
}
