package unnamed;

import android.graphics.Bitmap;

import io.reactivex.Observer;

/** Loads a keynote page's picture (pages from 0); thumbnail asks for a small one. */
public interface PageBitmapLoader {
    void loadPage(int pageNumber, boolean thumbnail, Observer<Bitmap> observer);
}
