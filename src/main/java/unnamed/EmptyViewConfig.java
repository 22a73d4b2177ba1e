package unnamed;

import android.view.View;

import androidx.annotation.DrawableRes;

/** What a page's empty list shows: a picture and a line of text, in the page whose root is given. */
public class EmptyViewConfig {
    public final View root;
    @DrawableRes
    public final int imageRes;
    public final CharSequence text;

    public EmptyViewConfig(View root, @DrawableRes int imageRes, CharSequence text) {
        this.root = root;
        this.imageRes = imageRes;
        this.text = text;
    }
}
