/*
 * Zooms an image view with a pinch gesture by scaling its image matrix around the pinch's focus
 * point. The running scale is clamped between 1 and 5, and each gesture step is applied on top of
 * the previous matrix.
 */
package com.velsalin.cercanias.ui.photoViewer;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose picture zooms with a pinch, between its original size and five times it.
 */
public class ZoomClass extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 5f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Total scale applied so far. It always stays within MIN_SCALE and MAX_SCALE, because each
     * step is clamped before use.
     */
    private float scale = 1f;

    public ZoomClass(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the MATRIX scale type, the view draws the image through setImageMatrix, which the
        // zoom depends on.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamping is done on the running total, not on the step. For example, at scale 4
                // a factor of 1.5 would give 6, so newScale becomes 5.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                // The step is then recomputed so the matrix reaches exactly the clamped value. In
                // that example 5 / 4 gives 1.25, and at either limit the factor becomes 1, a
                // no-op.
                factor = newScale / scale;
                scale = newScale;
                // postScale composes with the earlier transforms, so zoom builds up around each
                // new focus point instead of resetting.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true claims the whole touch stream, so the detector keeps receiving the later
        // events of the pinch.
        return true;
    }
}
