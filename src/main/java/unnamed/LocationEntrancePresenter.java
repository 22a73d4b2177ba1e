package unnamed;

import android.app.Dialog;
import android.view.View;

import java.util.List;

/**
 * The location (province) entrance under a guide: the close listener runs when the guide over the
 * entrance view is closed.
 */
public class LocationEntrancePresenter {
    public final GuideManager guideManager;
    public final View rootView;
    private View.OnClickListener closeListener;

    public LocationEntrancePresenter(GuideManager guideManager, View rootView) {
        this.guideManager = guideManager;
        this.rootView = rootView;
        if (guideManager != null) {
            guideManager.addListener(new GuideManager.Listener() {
                @Override
                public void onDismiss(Dialog dialog, List<GuideBuilder> builders, int index) {
                    if (closeListener != null) {
                        closeListener.onClick(rootView);
                    }
                }
            });
        }
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }
}
