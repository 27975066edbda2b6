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
  public RequestBuilder f(Class resourceClass) {
    return new ImageRequestBuilder<>(e_4, this, resourceClass, f);
  }

  @Override
  public RequestBuilder k() {
    return (ImageRequestBuilder) super.k();
  }

  @Override
  public RequestBuilder n() {
    return (ImageRequestBuilder) super.n();
  }

  @Override
  public RequestBuilder o() {
    return (ImageRequestBuilder) super.o();
  }

  @Override
  public RequestBuilder r(Bitmap bitmap) {
    return (ImageRequestBuilder) n().O(bitmap);
  }

  @Override
  public RequestBuilder s(Drawable drawable) {
    return (ImageRequestBuilder) n().P(drawable);
  }

  @Override
  public RequestBuilder t(String url) {
    return (ImageRequestBuilder) n().R(url);
  }

  @Override
  public void w(com.bumptech.glide.request.RequestOptions options) {
    super.w(options instanceof ImageRequestOptions ? options : new ImageRequestOptions().b(options));
  }

  public ImageRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }
}
