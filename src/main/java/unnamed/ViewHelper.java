package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Finds the views under one root by id and sets them up in chained calls.
 */
public class ViewHelper {

    public final View root;

    public ViewHelper(View root) {
        this.root = root;
    }

    public static ViewHelper of(View root) {
        return new ViewHelper(root);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) root.findViewById(id);
    }

    public ViewHelper setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHelper setVisible(int id, boolean visible) {
        return setVisibility(id, visible ? View.VISIBLE : View.GONE);
    }

    public ViewHelper setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public ViewHelper setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    /** A tap on the root view. */
    public ViewHelper setOnClickListener(View.OnClickListener listener) {
        root.setOnClickListener(listener);
        return this;
    }

    /** Hands the view with this id to the action, for what the other setters don't cover. */
    public <T extends View> ViewHelper useView(int id, java.util.function.Consumer<T> action) {
        action.accept(getView(id));
        return this;
    }

    public ViewHelper setTextColor(int id, int color) {
        ((android.widget.TextView) getView(id)).setTextColor(color);
        return this;
    }

    public ViewHelper setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    public ViewHelper setImage(int id, String url) {
        ImageView view = getView(id);
        Glide.with(view).load(url).into(view);
        return this;
    }

    /** Loads the url, showing the placeholder meanwhile and on failure, cropped to a circle if asked. */
    public ViewHelper setImage(int id, String url, int placeholder, boolean circle) {
        ImageView view = getView(id);
        RequestBuilder<?> request = Glide.with(view).load(url).placeholder(placeholder).error(placeholder);
        if (circle) {
            request = request.apply(RequestOptions.circleCropTransform());
        }
        request.into(view);
        return this;
    }
}
