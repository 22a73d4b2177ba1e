package unnamed;

import android.graphics.Matrix;

/** Extra transform applied to one shape while it is rendered. */
public class RenderOptions {
    public Matrix transform;

    public RenderOptions(Matrix transform) {
        this.transform = transform;
    }
}
