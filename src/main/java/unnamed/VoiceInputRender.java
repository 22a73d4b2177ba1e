/*
 * Records a clip while the panel is held and either sends or deletes it on release. A touch-down
 * creates a fresh .m4a file under the voice folder and starts the recorder, and lifting or
 * cancelling stops it. The path and startTime fields carry the state from start() to finish(), so
 * finish() without a prior start() does nothing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.TextView;

import com.vallenix.android.speech.util.FbMediaRecorder;

import java.io.File;
import java.util.UUID;

/**
 * The "hold to talk" button of a chat's input bar: holding records a clip into the chat's voice
 * folder, letting go sends it (with its length in seconds), sliding off cancels it.
 */
public class VoiceInputRender {
    private final ChatHost host;
    private final TextView voicePanel;
    private final FbMediaRecorder recorder = new FbMediaRecorder();
    private String path;
    private long startTime;

    public VoiceInputRender(ChatHost host, TextView voicePanel) {
        this.host = host;
        this.voicePanel = voicePanel;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        voicePanel.setText("按住 说话");
        // Every action returns true, so the panel keeps receiving the rest of the gesture; MOVE
        // events fall to default and do nothing.
        voicePanel.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    start();
                    return true;
                case MotionEvent.ACTION_UP:
                    // y is relative to the panel, so only a release above its top edge (y < 0)
                    // cancels.
                    finish(event.getY() >= 0);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    finish(false);
                    return true;
                default:
                    return true;
            }
        });
    }

    private void start() {
        File dir = new File(VoiceConverter.VOICE_DIR);
        dir.mkdirs();
        // A random UUID gives each press its own file name.
        path = new File(dir, UUID.randomUUID() + ".m4a").getPath();
        startTime = System.currentTimeMillis();
        recorder.startRecord(path);
        voicePanel.setText("松开 结束");
    }

    private void finish(boolean send) {
        // A release with no recording under way, such as a CANCEL arriving after an UP, does
        // nothing.
        if (path == null) {
            return;
        }
        recorder.stopRecord();
        voicePanel.setText("按住 说话");
        // Integer division truncates: a 2,900 ms hold gives 2, and anything under 1,000 ms gives
        // 0.
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        if (send) {
            host.sendVoice(duration, path);
        } else {
            new File(path).delete();
        }
        // Cleared so that a later finish() without a new start() returns early.
        path = null;
    }
}
