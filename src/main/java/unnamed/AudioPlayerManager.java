/*
 * Keeps at most one MediaPlayer. play stops the previous one, then prepares and starts the new
 * file synchronously. stop releases the player and runs the pending callback, whether playback
 * finished, failed or was replaced.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

/** Plays one audio file at a time; starting another stops the one playing and tells its listener. */
public class AudioPlayerManager {
    private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();
    private MediaPlayer player;
    private Runnable onComplete;

    public static AudioPlayerManager getInstance() {
        return INSTANCE;
    }

    public void play(String path, Runnable onComplete) {
        stop();
        this.onComplete = onComplete;
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> stop());
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Log.w("AudioPlayer", "can't play " + path, e);
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (onComplete != null) {
            // The field is cleared before the callback runs, so a stop or play called from inside
            // it finds nothing left to run twice.
            Runnable done = onComplete;
            onComplete = null;
            done.run();
        }
    }
}
