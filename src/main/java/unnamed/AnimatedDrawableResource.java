/*
 * Wraps an AnimatedImage as a Glide drawable resource. Its size comes from the image. Initializing
 * prepares the image's first frame, and recycling stops the image and then clears it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

public class AnimatedDrawableResource extends DrawableResource<AnimatedImage> {
    public AnimatedDrawableResource(AnimatedImage animatedImage) {
        super(animatedImage);
    }

    @Override
    @NonNull
    public Class<AnimatedImage> getResourceClass() {
        return AnimatedImage.class;
    }

    @Override
    public int getSize() {
        return this.drawable.getSize();
    }

    @Override
    public void initialize() {
        this.drawable.getFirstFrame().prepareToDraw();
    }

    @Override
    public void recycle() {
        this.drawable.stop();
        this.drawable.clear();
    }
}
