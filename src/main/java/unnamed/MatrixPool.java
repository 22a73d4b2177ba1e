/*
 * Recycles up to three android.graphics.Matrix objects through one shared androidx SimplePool.
 * obtain() hands out a pooled or new matrix reset to identity, and recycle() gives it back.
 */
package unnamed;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import android.graphics.Matrix;

public class MatrixPool {

    /**
     * Once three matrices are held, further releases are dropped. Releasing a matrix that is
     * already in the pool throws IllegalStateException.
     */
    public static final Pool<Matrix> matrixPool = new SimplePool<Matrix>(3);

    public static Matrix obtain() {
        Matrix matrix = matrixPool.acquire();
        if(matrix == null){
            matrix = new Matrix();
        }
        matrix.reset();
        return matrix;
    }

    public static void recycle(Matrix matrix){
        matrixPool.release(matrix);
    }

}
