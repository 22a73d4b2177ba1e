/*
 * Opens the room's input component with send as its callback, records the tap with LiveTracker,
 * and hands the typed text to the message presenter, showing a toast when it refuses. startInput
 * is the entry point, and send runs later when the input returns its text, so the fields must stay
 * valid until then.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.common.chat.msg.MessagePresenter;
import com.vallenix.android.module.video.play.common.input.InputComponent;

/** Opens the room's input for a chat message and sends what the user typed. */
public class ChatPresenter {

    public final FbActivity activity;
    public final MessagePresenter messagePresenter;
    public final Episode episode;
    public final int pageType;
    public final InputComponent inputComponent;

    public ChatPresenter(@NonNull FbActivity activity, @NonNull MessagePresenter messagePresenter,
                         @NonNull Episode episode, int pageType, InputComponent inputComponent) {
        this.activity = activity;
        this.messagePresenter = messagePresenter;
        this.episode = episode;
        this.pageType = pageType;
        this.inputComponent = inputComponent;
    }

    public void startInput() {
        // Without an input component nothing opens and no tap is tracked.
        if (inputComponent == null) {
            return;
        }
        inputComponent.showInput(100, this::send);
        LiveTracker.track(episode, "fb_course_live_click", "chat.input", pageType, 0);
    }

    public void send(String content) {
        // Null or empty text is dropped silently, with no toast.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        // sendMessage reports failure through its boolean, and only a false return shows the
        // failure toast.
        if (!messagePresenter.sendMessage(content)) {
            ToastHelper.show("发送失败");
        }
    }
}
