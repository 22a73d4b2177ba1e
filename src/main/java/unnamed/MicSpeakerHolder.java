package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.vallenix.android.module.video.play.common.chat.mic.MicBasePresenter;

/** A mic row added to a speaker list. */
public abstract class MicSpeakerHolder extends MicButtonHolder {

    public MicSpeakerHolder(Context context, MicBasePresenter presenter, ViewGroup container) {
        super(context, presenter, container);
    }
}
