package unnamed;

import android.view.View;

import com.vallenix.android.question.common.render.BaseRender;

/**
 * A render whose content is one view, shown inside a section; the section tells the listener once
 * the view is in place.
 */
public class ContentRender extends BaseRender {

    public interface OnViewCreatedListener {
        void onViewCreated(View view);
    }

    private OnViewCreatedListener onViewCreatedListener;

    public ContentRender(View content) {
        setContent(content);
    }

    @Override
    public View getView() {
        return getContent();
    }

    public OnViewCreatedListener getOnViewCreatedListener() {
        return onViewCreatedListener;
    }

    public ContentRender setOnViewCreatedListener(OnViewCreatedListener listener) {
        this.onViewCreatedListener = listener;
        return this;
    }
}
