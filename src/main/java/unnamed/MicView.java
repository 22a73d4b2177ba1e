package unnamed;

import com.vallenix.android.truman.common.data.GroupInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.YUVData;

import java.util.List;

/** The room's mic panel: the teacher's tile, the mic queue or group, and the user's own mic state. */
public interface MicView {
    void bindTeacherVideo(Speaker teacher, boolean micOn, Callback2<Boolean> muteCallback);

    void clearMicList();

    void showMicList(boolean micOpen, int micMode, List<Speaker> speakers);

    void showMicCountdown(Speaker speaker, int remainSeconds);

    void showGroupInfo(GroupInfo group, List<Speaker> speakers, int teacherId);

    void setGroupName(String name, boolean mine);

    void setSpeakerMicStatus(int status);

    void setMicStatus(int status);

    void showAudioFiltered();

    void showAudioUnfiltered();

    void renderVideoFrame(int userId, YUVData.Frame frame);
}
