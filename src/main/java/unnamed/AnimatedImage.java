package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * An animated image that draws itself frame by frame; a decoder of an animated format makes one.
 * Its size is the bytes that its frames take.
 */
public abstract class AnimatedImage extends Drawable {
    public abstract int getSize();

    public abstract Bitmap getFirstFrame();

    public abstract void stop();

    /** Drops the decoded frames. */
    public abstract void clear();
}
