package com.vallenix.android.speech.util;

import android.media.MediaRecorder;

/** Records the microphone into a file; stopRecord ends the recording and frees the recorder. */
public class FbMediaRecorder {
    private MediaRecorder recorder;

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio came in: the file holds nothing.
        }
        recorder.release();
        recorder = null;
    }
}
