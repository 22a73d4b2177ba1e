/*
 * Adapts a SaveImageAction to ResultCallback: the plain result is passed, with the stored action,
 * to SaveImageAction.handleResult, and detailed results go to the default handling in
 * ResultCallbackDefaults.
 */
package unnamed;

import com.vallenix.android.pickimage.ViewImagesFragment.SaveImageAction;

import java.util.List;
import java.util.Map;

public final class ViewImagesCallback implements ResultCallback {
    public final SaveImageAction action;

    public ViewImagesCallback(SaveImageAction saveImageAction) {
        this.action = saveImageAction;
    }

    @Override
    public final void onResult(boolean result) {
        SaveImageAction.handleResult(this.action, result);
    }

    @Override
    public boolean onDetailResult(List list, Map map) {
        return ResultCallbackDefaults.onDetailResult(this, list, map);
    }
}
