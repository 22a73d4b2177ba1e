package com.vallenix.android.setting.base.welcome;

import com.vallenix.android.common.data.BaseData;

/**
 * The welcome audio the user picked: its id and the teacher who speaks it.
 */
public class SavedAudioInfo extends BaseData {
    private long audioId;
    private String teacherName;

    public long getAudioId() {
        return audioId;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
