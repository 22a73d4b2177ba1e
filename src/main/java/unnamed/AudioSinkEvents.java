/*
 * Four static hooks take an ExoPlayer AudioSink.Listener and an underrun size, flush, reset or
 * error. No body forwards its arguments to the listener.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioSink;

/**
 * Listener event hooks; all of them do nothing.
 */
public final class AudioSinkEvents {

    public static void notifyUnderrun(AudioSink.Listener listener, long bufferSize) {
    }

    public static void notifySinkFlushed(AudioSink.Listener listener) {
    }

    public static void notifySinkReset(AudioSink.Listener listener) {
    }

    public static void notifyError(AudioSink.Listener listener, Exception error) {
    }
}
