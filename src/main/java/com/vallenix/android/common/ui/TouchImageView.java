/*
 * Zooms its image by pinch. On the first touch it switches to matrix scaling and keeps the image
 * where the old scale type drew it. It then feeds every touch to a scale detector, whose steps
 * multiply that kept matrix. The scale field tracks the total zoom, so each step can be clamped.
 */
package com.vallenix.android.common.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that the user zooms with two fingers (1x to 4x, around the fingers' focus).
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix imageMatrix = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total to the range 1 to 4 and returns the step that reaches it.
                // For example, at scale 3.5 with a gesture factor of 1.5, min(4, 5.25) gives 4, so
                // the step is 4/3.5, about 1.14.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getScaleType() != ScaleType.MATRIX) {
            imageMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(imageMatrix);
        }
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
