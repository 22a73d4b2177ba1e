/*
 * Shows AudioRepeatPlayManager's play list in a single-choice dialog over the activity. The
 * article whose id equals current's id is checked. Choosing an entry passes that article to
 * AudioPlayController.play and then closes the dialog. The list and the titles are read each time
 * show() runs, so every call builds a fresh dialog.
 */
package com.vallenix.android.business.moment.auido.playlist;

import androidx.appcompat.app.AlertDialog;

import com.vallenix.android.business.moment.auido.AudioPlayController;
import com.vallenix.android.business.moment.auido.AudioRepeatPlayManager;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.activity.FbActivity;

import java.util.List;

/**
 * The articles whose audio was played, the current one marked; choosing one plays it.
 */
public class AudioPlayListDialog {
    private final FbActivity activity;
    private final Article current;

    public AudioPlayListDialog(FbActivity activity, Article current) {
        this.activity = activity;
        this.current = current;
    }

    public void show() {
        List<Article> articles = AudioRepeatPlayManager.getInstance().getPlayList();
        String[] titles = new String[articles.size()];
        // -1 leaves no entry checked. That is the result when current is null or when no article
        // in the list has its id.
        int checked = -1;
        for (int i = 0; i < titles.length; i++) {
            titles[i] = articles.get(i).getTitle();
            // Articles match by id, not by reference, so an equal article loaded elsewhere is
            // still checked. If two entries share the id, the later one wins.
            if (current != null && articles.get(i).getId() == current.getId()) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("播放列表")
                .setSingleChoiceItems(titles, checked, (dialog, which) -> {
                    // which indexes articles the same way it indexed titles, since both were
                    // filled by the same loop.
                    AudioPlayController.getInstance().play(activity, articles.get(which), 0);
                    dialog.dismiss();
                })
                .show();
    }
}
