package unnamed;

import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.YUVData;

/** The room's large video: who is shown there, their frames, and the current speaker's label. */
public interface VideoController extends PlayerStateListener {
    void playBackgroundVideo(String path);

    void onVideoFrame(int userId, YUVData.Frame frame);

    /** The user shown in the large video, 0 for none. */
    int getSpeakerId();

    /** The teacher (or the large-video user) takes the large video. */
    void onSpeakerChanged(Speaker speaker);

    void onSpeakerCleared();

    /** A speaker on the mic takes the large video; cameraEnabled shows the ppt/video switch. */
    void onMicSpeakerChanged(Speaker speaker, boolean cameraEnabled);

    void showCurrentSpeaker(int micMode, boolean isVideoMicOpen, Speaker speaker);
}
