package com.vallenix.android.moment.effect;

/**
 * The full-screen effects that some words of a new comment or post set off. The effect player (an
 * animation renderer) is not part of this code: this stand-in keeps the last request and plays
 * nothing.
 */
public class EffectViewManager {
    private static final EffectViewManager INSTANCE = new EffectViewManager();

    public String lastText;
    public String lastScene;

    public static EffectViewManager getInstance() {
        return INSTANCE;
    }

    public void showEffect(String text, String scene) {
        lastText = text;
        lastScene = scene;
    }
}
