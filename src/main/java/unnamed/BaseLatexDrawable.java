package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

import com.vallenix.android.ubb.UbbView;
import com.vallenix.android.ubb.latex.element.LatexElement;

/** Base of the drawables of formula pieces: the view they are drawn in, the piece, and their paint. */
public abstract class BaseLatexDrawable implements LatexDrawable {
    public final UbbView ubbView;
    public final LatexElement element;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected BaseLatexDrawable(UbbView ubbView, LatexElement element) {
        this.ubbView = ubbView;
        this.element = element;
    }

    /** The first rect the piece takes. */
    @Override
    public Rect getBounds() {
        return getRects().get(0);
    }
}
