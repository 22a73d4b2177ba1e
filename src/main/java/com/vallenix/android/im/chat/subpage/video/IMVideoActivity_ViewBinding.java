/*
 * Looks up the cover image, progress text and video player views by id in a root view and assigns
 * them to the video screen's fields. Unbind nulls those fields and the stored target, and a
 * repeated unbind throws.
 */
package com.vallenix.android.im.chat.subpage.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.im.R;
import com.vallenix.android.videoplayer.FbVideoPlayerView;

import unnamed.ViewFinder;

public class IMVideoActivity_ViewBinding implements Unbinder {
    public IMVideoActivity target;

    @UiThread
    public IMVideoActivity_ViewBinding(IMVideoActivity target, View source) {
        this.target = target;

        // Each lookup is typed, so the view must be of the given class. The description string
        // names the field it fills.
        target.coverView = ViewFinder.findRequiredViewAsType(source, R.id.cover, "field 'coverView'", ImageView.class);
        target.progressView = ViewFinder.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", TextView.class);
        target.videoView = ViewFinder.findRequiredViewAsType(source, R.id.video, "field 'videoView'", FbVideoPlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IMVideoActivity target = this.target;
        // The target is taken and cleared before the fields are nulled, so a second call sees null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coverView = null;
        target.progressView = null;
        target.videoView = null;
    }
}
