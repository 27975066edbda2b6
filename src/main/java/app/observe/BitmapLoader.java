/*
 * Bitmap helpers: a shared drawable cache sized in kilobytes, an optional tint, and loading of a
 * content Uri into an upright bitmap. Loading opens the Uri twice: once to turn the EXIF
 * orientation into a matrix, once to decode. The matrix is then applied in one createBitmap call.
 */
package app.observe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapLoader
{
  // Sizes are counted in kilobytes.
  public static final LruCache<String, BitmapDrawable> bitmapCache = new LruCache<String, BitmapDrawable>(62914560 / 1024)
  {
    @Override
    public int sizeOf(String key, BitmapDrawable value)
    {
      Intrinsics.checkParameterIsNotNull(value, "value");
      Bitmap bitmap = value.getBitmap();
      Intrinsics.checkExpressionValueIsNotNull(bitmap, "value.bitmap");
      // Integer division: a 1000×1000 ARGB_8888 bitmap of 4,000,000 bytes counts as 3906 against
      // the 61440 KB limit (62914560 / 1024), and anything under 1 KB counts as 0.
      int i = bitmap.getByteCount();
      int j = 1024;
      return i / j;
    }
  };
  
  public static final Drawable applyTint(Drawable drawable, Integer tintColor)
  {
    Intrinsics.checkParameterIsNotNull(drawable, "$this$applyTintColor");
    // A null tint leaves the drawable untouched, and the same instance is returned either way for
    // chaining.
    if (tintColor != null) {
      drawable.setTint(tintColor.intValue());
    }
    return drawable;
  }
  
  /** Decodes the image and rotates or mirrors it as its EXIF orientation says. */
  public static final Bitmap loadOrientedBitmap(Uri fileUri, Context context)
  {
    try
    {
      Intrinsics.checkParameterIsNotNull(fileUri, "fileUri");
      Intrinsics.checkParameterIsNotNull(context, "context");
      Matrix matrix = new Matrix();
      try
      {
        InputStream exifStream = context.getContentResolver().openInputStream(fileUri);
        if (exifStream != null)
        {
          // A missing tag reads as 1, the normal orientation, which leaves the matrix as identity.
          int orientation = new androidx.exifinterface.media.ExifInterface(exifStream).getAttributeInt("Orientation", 1);
          exifStream.close();
          // Value 2 mirrors, 3 rotates 180, 4 rotates 180 then mirrors, 5 and 7 rotate 90 and -90
          // then mirror, and 6 and 8 rotate 90 and -90. Any other value keeps identity.
          switch (orientation)
          {
          case 1: 
            break;
          case 2: 
            matrix.setScale(-1.0F, 1.0F);
            break;
          case 3: 
            matrix.setRotate(180.0F);
            break;
          case 4: 
            matrix.setRotate(180.0F);
            matrix.postScale(-1.0F, 1.0F);
            break;
          case 5: 
            matrix.setRotate(90.0F);
            matrix.postScale(-1.0F, 1.0F);
            break;
          case 6: 
            matrix.setRotate(90.0F);
            break;
          case 7: 
            matrix.setRotate(-90.0F);
            matrix.postScale(-1.0F, 1.0F);
            break;
          case 8: 
            matrix.setRotate(-90.0F);
          }
        }
      }
      catch (IOException exception)
      {
        // An unreadable EXIF block is only logged, and decoding goes on with an unrotated matrix.
        Log.e("ExifInterface", "error", (Throwable)exception);
      }
      // The Uri is opened a second time because the EXIF read consumed the first stream.
      InputStream stream = context.getContentResolver().openInputStream(fileUri);
      if (stream != null)
      {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        stream.close();
        if (bitmap == null) {
          return null;
        }
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
        // With filter set to true, pixels are smoothed when the matrix rotates or mirrors.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      }
      return null;
    }
    catch (Throwable thrown)
    {
      // Any failure, such as FileNotFoundException from the resolver, propagates unchanged even
      // though the method declares no checked exceptions.
      throw sneakyThrow(thrown);
    }
  }
  
  // Rethrows checked exceptions unchanged without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
