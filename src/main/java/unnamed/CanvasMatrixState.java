/*
 * Keeps the canvas and matrix last passed to attach, which also concatenates that matrix onto the
 * canvas's current transform.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public class CanvasMatrixState {
    public Canvas canvas;
    public Matrix matrix;

    public Canvas getCanvas() {
        return canvas;
    }

    public Matrix getMatrix() {
        return matrix;
    }


    public void attach(Canvas canvas, Matrix matrix) {
        this.canvas = canvas;
        this.matrix = matrix;
        canvas.concat(matrix);
    }
}
