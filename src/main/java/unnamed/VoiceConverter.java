package unnamed;

import com.tencent.imsdk.TIMSoundElem;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.utils.FileUtils;
import com.vallenix.android.speech.tencent.RecognizeRequest;
import com.vallenix.android.speech.tencent.TencentAsrClient;

import java.io.File;

import io.reactivex.Observable;

/**
 * Voice clips of the chat: where this app records them, and their text from the speech service
 * (the clip on this device, or fetched first by its uuid).
 */
public class VoiceConverter {
    public static final String SOUND_DIR_NAME = "sound";
    public static final String VOICE_DIR = FileUtils.SOUND_DIR;

    public static Observable<String> convert(Message message) {
        TIMSoundElem elem = (TIMSoundElem) message.getTimMessage().getElement(0);
        File file = new File(elem.getPath());
        if (!file.exists()) {
            file = new File(FileUtils.getSoundPath(elem.getUuid()));
        }
        DownloadTask task = new DownloadTask(elem.getUuid(), RecognizeRequest.RATE_16K, RecognizeRequest.FORMAT_MP3);
        task.file = file;
        return TencentAsrClient.getInstance().recognize(task)
                .map(result -> result.getResponse().getResultText());
    }
}
