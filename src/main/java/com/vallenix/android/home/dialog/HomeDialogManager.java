package com.vallenix.android.home.dialog;

import unnamed.PrefStore;

/** The home page's promotion dialogs: remembers which promotions were shown. */
public class HomeDialogManager {
    private static final String PREF_NAME = "home.dialog.pref";
    private static final HomeDialogManager INSTANCE = new HomeDialogManager();

    public static HomeDialogManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the time the promotion was shown, under its id. */
    public void recordShown(long promotionId) {
        PrefStore.putLong(PREF_NAME, "shown_" + promotionId, System.currentTimeMillis());
    }

    /** Keeps the time the user closed the dialog, under its id. */
    public void markClosed(long dialogId) {
        PrefStore.putLong(PREF_NAME, "closed_" + dialogId, System.currentTimeMillis());
    }
}
