package com.vallenix.android.module.video.play;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Rational;

import androidx.annotation.NonNull;

import com.vallenix.android.base.activity.BaseActivity;

import unnamed.PageInfo;

/**
 * The base of the video pages: their page type and origin for tracking, and picture-in-picture
 * (parameters, entry, and the enter/exit/action hooks that the pages fill in).
 */
public class BaseVideoActivity extends BaseActivity implements PageInfo {

    public final PageInfo pageInfo = this;
    // Whether the page keeps its picture-in-picture parameters current, so the system can enter it.
    public boolean autoPipEnabled;

    @Override
    public int getPageType() {
        return 0;
    }

    @Override
    public int getPageFrom() {
        return 0;
    }

    public int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    public void hideLoading() {
        getDialogManager().dismissLoading();
    }

    public Rational getPipAspectRatio() {
        return new Rational(16, 9);
    }

    public void configurePipParams(PictureInPictureParams.Builder builder) {
        builder.setAspectRatio(getPipAspectRatio());
    }

    public PictureInPictureParams buildPipParams() {
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
        configurePipParams(builder);
        return builder.build();
    }

    public void enterPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            onPipEvent("enter");
            enterPictureInPictureMode(buildPipParams());
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPip, @NonNull Configuration newConfig) {
        super.onPictureInPictureModeChanged(inPip, newConfig);
        if (inPip) {
            onEnterPip();
        } else {
            onExitPip();
        }
    }

    public void onEnterPip() {
    }

    public void onExitPip() {
    }

    public void onPipEvent(String action) {
    }

    /** The player drew its first frame. */
    public void onFirstFrame() {
    }
}
