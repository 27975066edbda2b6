// Stand-in for androidx.core.graphics.drawable.RoundedBitmapDrawable (androidx.core, not served): draws its
// bitmap through a BitmapShader, clipped to a circle when circular.
package androidx.core.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

public class RoundedBitmapDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private final BitmapShader shader;
    private final Matrix shaderMatrix = new Matrix();
    private final RectF dstRect = new RectF();
    private final int bitmapWidth;
    private final int bitmapHeight;
    private boolean circular;

    RoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        this.bitmap = bitmap;
        int density = res != null ? res.getDisplayMetrics().densityDpi : DisplayMetrics.DENSITY_DEFAULT;
        bitmapWidth = bitmap.getScaledWidth(density);
        bitmapHeight = bitmap.getScaledHeight(density);
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    public boolean isCircular() {
        return circular;
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = 0f;
        if (circular) {
            float size = Math.min(bounds.width(), bounds.height());
            dstRect.set(bounds.exactCenterX() - size / 2f, bounds.exactCenterY() - size / 2f,
                    bounds.exactCenterX() + size / 2f, bounds.exactCenterY() + size / 2f);
            radius = size / 2f;
        } else {
            dstRect.set(bounds);
        }
        shaderMatrix.setTranslate(dstRect.left, dstRect.top);
        shaderMatrix.preScale(dstRect.width() / bitmap.getWidth(), dstRect.height() / bitmap.getHeight());
        shader.setLocalMatrix(shaderMatrix);
        canvas.drawRoundRect(dstRect, radius, radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmapWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmapHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
