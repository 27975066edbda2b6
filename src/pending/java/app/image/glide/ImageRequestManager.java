/*
 * Glide RequestManager subclass that hands out ImageRequestBuilder instances. as builds one from
 * e_4, this manager and f, and the asX and load overrides cast the superclass results to that
 * type. setRequestOptions makes sure the options it passes on are an ImageRequestOptions.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class ImageRequestManager extends RequestManager {
  @Override
  public RequestBuilder as(Class resourceClass) {
    return new ImageRequestBuilder<>(e_4, this, resourceClass, f);
  }

  @Override
  public RequestBuilder asBitmap() {
    return (ImageRequestBuilder) super.k();
  }

  @Override
  public RequestBuilder asDrawable() {
    return (ImageRequestBuilder) super.n();
  }

  @Override
  public RequestBuilder asFile() {
    return (ImageRequestBuilder) super.o();
  }

  @Override
  public RequestBuilder load(Bitmap bitmap) {
    // All three load overrides start from n, the same call asDrawable uses.
    return (ImageRequestBuilder) n().load(bitmap);
  }

  @Override
  public RequestBuilder load(Drawable drawable) {
    return (ImageRequestBuilder) n().load(drawable);
  }

  @Override
  public RequestBuilder load(String url) {
    return (ImageRequestBuilder) n().load(url);
  }

  @Override
  public void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
    // Options already of this type pass through. Any others are copied into a new
    // ImageRequestOptions by b before being handed to w.
    super.w(options instanceof ImageRequestOptions ? options : new ImageRequestOptions().b(options));
  }

  public ImageRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }
}
