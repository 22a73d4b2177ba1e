package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.question.common.render.BaseRender;
import com.vallenix.android.question.common.view.UbbMarkProcessor;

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

    /** A text in a section, with its marks shown when a processor is given (container: the page). */
    public ContentRender(Context context, String text, UbbMarkProcessor processor, ViewGroup container) {
        this(textView(context, processor != null ? processor.process(text) : text));
    }

    private static TextView textView(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextIsSelectable(true);
        return view;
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
