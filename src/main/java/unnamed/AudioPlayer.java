package unnamed;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.vallenix.android.business.moment.auido.AudioPlayService;
import com.vallenix.android.business.moment.bean.Article;

/**
 * The screens' handle on the article audio: each command goes to AudioPlayService, which plays
 * with audio focus and shows the media notification.
 */
public class AudioPlayer {

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void play(Context context, Article article) {
        play(context, article, 0);
    }

    /** Plays the article's audio from breakPoint (milliseconds). */
    public void play(Context context, Article article, long breakPoint) {
        Intent intent = command(context, 1);
        intent.putExtra("article", JsonUtils.toJson(article));
        intent.putExtra("breakPoint", (int) breakPoint);
        context.startService(intent);
    }

    public void resume() {
        Context context = Utils.getApp();
        context.startService(command(context, 2));
    }

    public void pause() {
        Context context = Utils.getApp();
        context.startService(command(context, 3));
    }

    private static Intent command(Context context, int type) {
        return new Intent(context, AudioPlayService.class).putExtra("type", type);
    }
}
