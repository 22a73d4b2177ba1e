package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;

/** The chrome client of an article page: a video that goes full screen is shown in the video container. */
public class ArticleChromeClient extends WebChromeClient {
    private VideoContainer videoContainer;

    public void setVideoContainer(VideoContainer videoContainer) {
        this.videoContainer = videoContainer;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (videoContainer != null) {
            videoContainer.show(view);
        } else {
            callback.onCustomViewHidden();
        }
    }

    @Override
    public void onHideCustomView() {
        if (videoContainer != null) {
            videoContainer.hide();
        }
    }
}
