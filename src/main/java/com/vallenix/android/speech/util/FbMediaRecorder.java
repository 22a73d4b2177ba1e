package com.vallenix.android.speech.util;

import android.media.MediaRecorder;

/** Records the microphone into a file; stopRecord ends the recording and frees the recorder. */
public class FbMediaRecorder {
    private MediaRecorder recorder;

    /** Starts recording the microphone into the file (AAC in MPEG-4). */
    public void startRecord(String path) {
        stopRecord();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
        }
    }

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
