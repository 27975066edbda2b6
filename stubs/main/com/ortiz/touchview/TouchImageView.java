// Stand-in for com.ortiz.touchview.TouchImageView (TouchImageView, not served by Maven Central): an
// ImageView that fits its image to the view and lets the user zoom it (pinch, double tap) and pan
// it while zoomed; it reports whether it can still pan sideways, and a single tap clicks it.
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    /**
     * These limits are fixed, while the library lets setMinZoom and setMaxZoom change them.
     */
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 3f;

    private final Matrix mImageMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private View.OnTouchListener mUserTouchListener;
    private float mZoom = MIN_ZOOM;
    private float mTransX;
    private float mTransY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(mZoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Jumps straight to the new zoom, unlike the library, which animates a double-tap
                // zoom.
                zoomTo(mZoom == MIN_ZOOM ? MAX_ZOOM : MIN_ZOOM, e.getX(), e.getY());
                return true;
            }

            // No fling is handled, so panning stops with the finger, unlike the library.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mTransX -= distanceX;
                mTransY -= distanceY;
                fitImage();
                return true;
            }
        });
        super.setOnTouchListener((v, event) -> {
            mScaleDetector.onTouchEvent(event);
            mGestureDetector.onTouchEvent(event);
            if (mUserTouchListener != null) {
                mUserTouchListener.onTouch(v, event);
            }
            return true;
        });
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        mUserTouchListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mZoom = MIN_ZOOM;
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private float baseScale() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.min(getWidth() / (float) drawable.getIntrinsicWidth(), getHeight() / (float) drawable.getIntrinsicHeight());
    }

    private float imageWidth() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicWidth() * baseScale() * mZoom;
    }

    private float imageHeight() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicHeight() * baseScale() * mZoom;
    }

    /** Zooms about a point of the view, keeping that point of the image under it. */
    private void zoomTo(float zoom, float focusX, float focusY) {
        float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        float factor = newZoom / mZoom;
        mTransX = focusX - (focusX - mTransX) * factor;
        mTransY = focusY - (focusY - mTransY) * factor;
        mZoom = newZoom;
        fitImage();
    }

    /** Centres the image along an axis where it is smaller than the view, keeps the view covered otherwise. */
    private void fitImage() {
        float width = imageWidth();
        float height = imageHeight();
        mTransX = width <= getWidth() ? (getWidth() - width) / 2 : Math.max(getWidth() - width, Math.min(0, mTransX));
        mTransY = height <= getHeight() ? (getHeight() - height) / 2 : Math.max(getHeight() - height, Math.min(0, mTransY));
        float scale = baseScale() * mZoom;
        mImageMatrix.setScale(scale, scale);
        mImageMatrix.postTranslate(mTransX, mTransY);
        setImageMatrix(mImageMatrix);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        float width = imageWidth();
        if (width < getWidth()) {
            return false;
        } else if (mTransX >= -1 && direction < 0) {
            return false;
        }
        return !(Math.abs(mTransX) + getWidth() + 1 >= width && direction > 0);
    }
}
