/*
 * Loads reasoning SVGs for a view through a view model scoped to the view's host FragmentActivity,
 * so all loads from that activity share one model. Batch loads report through a single delegating
 * callback whose target is cleared when the view leaves its window, so any result after that is
 * dropped. Single-file loads pass the callback straight through. Nothing happens when the view's
 * activity is not a FragmentActivity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.business.question.data.accessory.TranslationReasoningSVGAccessory;

public class ReasoningSvgLoader implements View.OnAttachStateChangeListener {

    public final View view;
    /**
     * Holds one target at a time, so a second loadSvgs call replaces the first caller's target and
     * earlier pending results then go to the newer callback.
     */
    public final DelegatingCallback callbackHolder = new DelegatingCallback();

    public ReasoningSvgLoader(View view) {
        this.view = view;
        // Registering here is what lets detachment clear the target.
        view.addOnAttachStateChangeListener(this);
    }

    public void loadSvgs(TranslationReasoningSVGAccessory localSvgs, SvgLoadCallback wrapped) {
        Activity activity = ActivityFinder.getActivity(view);
        if (activity instanceof FragmentActivity) {
            wrapped = bindCallback(wrapped);
            ReasoningSvgViewModel model = new ViewModelProvider((FragmentActivity) activity,
                    new ReasoningSvgViewModel.Factory()).get(ReasoningSvgViewModel.class);
            // The main and filling sets are requested separately and both report to the same
            // wrapped callback.
            model.loadSvgs(localSvgs.getMainSvgs(), wrapped);
            model.loadSvgs(localSvgs.getFillingSvgs(), wrapped);
        }
    }

    public void loadSvg(String filePath, SvgLoadCallback callback) {
        Activity activity = ActivityFinder.getActivity(view);
        if (activity instanceof FragmentActivity) {
            ReasoningSvgViewModel model = new ViewModelProvider((FragmentActivity) activity,
                    new ReasoningSvgViewModel.Factory()).get(ReasoningSvgViewModel.class);
            model.loadSvg(filePath, callback);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        callbackHolder.setTarget(null);
    }

    public SvgLoadCallback bindCallback(SvgLoadCallback callback) {
        callbackHolder.setTarget(callback);
        return callbackHolder;
    }

    // Forwards to the current target, which is cleared when the view detaches.
    public static class DelegatingCallback implements SvgLoadCallback {

        public SvgLoadCallback target;

        @Override
        public void onLoaded(SvgResult svgResult) {
            if (target != null) {
                target.onLoaded(svgResult);
            }
        }

        @Override
        public void onFailed() {
            if (target != null) {
                target.onFailed();
            }
        }

        public void setTarget(SvgLoadCallback callback) {
            this.target = callback;
        }
    }
}
