package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.chat.mic.MicBasePresenter;
import com.vallenix.android.truman.common.data.Speaker;

/**
 * A mic row: the speaker's name, their video state and the user's mic button. Subclasses bind the
 * button for each mic status and tell the user of their own mic state.
 */
public abstract class MicButtonHolder {

    /** The row's views. */
    public static class Holder {
        public final View root;
        public final TextView name;
        public final ImageView videoState;
        public final TextView button;

        public Holder(View root) {
            this.root = root;
            this.name = root.findViewById(R.id.mic_user_name);
            this.videoState = root.findViewById(R.id.mic_user_video_state);
            this.button = root.findViewById(R.id.mic_user_button);
        }
    }

    public final Context context;
    public final MicBasePresenter presenter;
    public final Holder holder;

    public MicButtonHolder(Context context, MicBasePresenter presenter) {
        this(context, presenter, null);
    }

    public MicButtonHolder(Context context, MicBasePresenter presenter, ViewGroup container) {
        this.context = context;
        this.presenter = presenter;
        View root = LayoutInflater.from(context).inflate(R.layout.video_mic_speaker_item, container, false);
        if (container != null) {
            container.addView(root);
        }
        this.holder = new Holder(root);
    }

    public abstract void updateMicButton(int status);

    public abstract void onMicStateChanged(@Speaker.MicState int state);

    /** Shows the speaker ("我" for the user) with their video state and the button for the status. */
    public void bindSpeaker(Speaker speaker, @Speaker.MicState int state) {
        holder.name.setText(AccountManager.isCurrentUser(speaker.getId()) ? "我" : speaker.getName());
        holder.videoState.setImageResource(speaker.isVideoOpen()
                ? R.drawable.video_player_mic_camera_on : R.drawable.video_player_mic_camera_off);
        updateMicButton(state);
    }
}
