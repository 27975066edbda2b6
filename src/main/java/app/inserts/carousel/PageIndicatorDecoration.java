/*
 * Draws a page indicator over the bottom of a RecyclerView: one translucent line segment per
 * adapter item, plus a white segment for the current page. The white segment slides toward the
 * next page as the user scrolls. The constructor converts dp sizes to pixels and prepares one
 * round-capped stroke paint, which onDrawOver reuses by switching its colour between the inactive
 * and active passes. A missing adapter, layout manager or first visible view ends in an exception.
 */
package app.inserts.carousel;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import a0.v.c.Intrinsics;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

public final class PageIndicatorDecoration extends RecyclerView.ItemDecoration {
    /**
     * -1 as an ARGB int is 0xFFFFFFFF, opaque white.
     */
    public final int activeColor = -1;
    public final int dotSize;
    public final float dotSpacing;
    public final float dotWidth;
    // 0x66FFFFFF, translucent white
    public final int inactiveColor = 1728053247;
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public final Paint paint;
    public final Resources resources;
    public final float strokeWidth;

    /**
     * Converts dp to pixels using the screen density, so on a 3.0-density screen dp(16) is 48 px.
     */
    public final float dp(int i) {
        return i * this.resources.getDisplayMetrics().density;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (canvas == null) {
            Intrinsics.g("c");
            throw null;
        } else if (state == null) {
            Intrinsics.g("state");
            throw null;
        } else {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                Intrinsics.b(adapter, "parent.adapter!!");
                int count = adapter.getItemCount();
                float dotsWidth = this.dotWidth * ((float) count);
                int lastIndex = count - 1;
                // Worked example at density 1 with 3 items: segments are 16 px and gaps 4 px, so
                // the row is 3*16 + 2*4 = 56 px and half is 28. On a 360 px parent the first
                // segment starts at 180 - 28 = 152. Taking max(0, lastIndex) stops an empty
                // adapter from subtracting a gap.
                float halfWidth = (dotsWidth + (((float) Math.max(0, lastIndex)) * this.dotSpacing)) / ((float) 2);
                float startX = (((float) parent.getWidth()) / ((float) 2)) - halfWidth;
                // The line sits half of dotSize above the bottom edge, which is 8 px at density 1.
                float y = ((float) parent.getHeight()) - (((float) this.dotSize) / ((float) 2));
                this.paint.setColor(this.inactiveColor);
                float x = startX;
                for (int i = 0; i < count; i++) {
                    canvas.drawLine(x, y, x + this.dotWidth, y, this.paint);
                    x += this.dotWidth + this.dotSpacing;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                if (layoutManager != null) {
                    int position = layoutManager.findFirstVisibleItemPosition();
                    // When no item is visible the position is -1, and only the inactive segments
                    // are drawn.
                    if (position != -1) {
                        View view = layoutManager.findViewByPosition(position);
                        if (view != null) {
                            int left = view.getLeft();
                            int width = view.getWidth();
                            // The offset is how far the first visible page has scrolled past the
                            // left edge. Dividing it by the page width gives progress from 0 to 1,
                            // which the interpolator then eases.
                            float offset = ((float) left) * ((float) -1);
                            float progress = this.interpolator.getInterpolation(offset / ((float) width));
                            this.paint.setColor(this.activeColor);
                            float activeX = startX + ((float) position) * (this.dotWidth + this.dotSpacing);
                            // When the page is exactly aligned, the active segment is drawn whole
                            // and nothing else.
                            if (progress == 0.0f) {
                                float activeEnd = activeX + this.dotWidth;
                                canvas.drawLine(activeX, y, activeEnd, y, this.paint);
                                return;
                            }
                            // The active segment loses length from its left end while the next
                            // segment gains the same length from its left end, so together they
                            // always cover one segment width. At progress 0.25 with 16 px
                            // segments, 4 px moves to the next dot.
                            float shift = this.dotWidth * progress;
                            canvas.drawLine(activeX + shift, y, activeX + this.dotWidth, y, this.paint);
                            // On the last page there is no next segment, so only the shrinking
                            // part is drawn.
                            if (position < lastIndex) {
                                float nextX = activeX + (this.dotWidth + this.dotSpacing);
                                float nextEnd = shift + nextX;
                                canvas.drawLine(nextX, y, nextEnd, y, this.paint);
                                return;
                            }
                            return;
                        }
                        Intrinsics.f();
                        throw null;
                    }
                    return;
                }
                Intrinsics.f();
                throw null;
            }
            Intrinsics.f();
            throw null;
        }
    }

    public PageIndicatorDecoration(Resources resources) {
        this.resources = resources;
        // dotSize only sets the vertical placement, while dotWidth sets segment length.
        this.dotSize = (int) dp(16);
        this.strokeWidth = dp(2);
        this.dotWidth = dp(16);
        this.dotSpacing = dp(4);
        Paint paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        this.paint = paint;
    }
}
