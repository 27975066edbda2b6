/*
 * Glide RequestBuilder subclass whose overrides return ImageRequestBuilder, so chained calls keep
 * this type. Most option methods delegate to the superclass and cast the result. Each load variant
 * assigns the model to J and sets N. The Bitmap and Drawable forms also merge a
 * DiskCacheStrategy.NONE options object through I_2, while Object and String loads leave options
 * as they are. addListener appends to K, error stores a builder in L, and both return this.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Each cast here and below throws ClassCastException if the superclass returns an object not of
   * this class.
   */
  @Override
  public com.bumptech.glide.request.BaseRequestOptions A(Key transformation) {
    return (ImageRequestBuilder) super.A(transformation);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions B(boolean flag) {
    return (ImageRequestBuilder) super.B(flag);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions C(Transformation value) {
    // Unlike its neighbours, C calls D with true rather than the superclass C.
    return (ImageRequestBuilder) D(value, true);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions G(boolean flag) {
    return (ImageRequestBuilder) super.G(flag);
  }

  @Override
  public RequestBuilder addListener(com.bumptech.glide.request.RequestListener listener) {
    // A null listener is ignored, and the list is created on the first non-null one, so K stays
    // null until then.
    if (listener != null) {
      if (K == null) {
        K = new ArrayList<>();
      }
      K.add(listener);
    }
    return this;
  }

  @Override
  public RequestBuilder apply(com.bumptech.glide.request.BaseRequestOptions requestOptions) {
    // apply and b both merge through I_2 and narrow the result.
    return (ImageRequestBuilder) super.I_2(requestOptions);
  }

  @Override
  public RequestBuilder error(RequestBuilder thumbnail) {
    // Replaces any builder set earlier; passing null clears it.
    L = thumbnail;
    return this;
  }

  @Override
  public RequestBuilder load(Bitmap bitmap) {
    J = bitmap;
    N = true;
    // Merging DiskCacheStrategy.NONE turns off disk caching for this request.
    return (ImageRequestBuilder) I_2(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
  }

  @Override
  public RequestBuilder load(Drawable drawable) {
    J = drawable;
    N = true;
    return (ImageRequestBuilder) I_2(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
  }

  @Override
  public RequestBuilder load(Object model) {
    J = model;
    N = true;
    // Unlike the Bitmap and Drawable forms, the options are left unchanged.
    return this;
  }

  @Override
  public RequestBuilder load(String model) {
    J = model;
    N = true;
    return this;
  }

  @Override
  public RequestBuilder transition(TransitionOptions transition) {
    // The superclass result is discarded and this builder is returned.
    super.U(transition);
    return this;
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions b(com.bumptech.glide.request.BaseRequestOptions other) {
    return (ImageRequestBuilder) super.I_2(other);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions d() {
    return (ImageRequestBuilder) super.d();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions e_5() {
    // Routes e_5 to clone, so both return a typed copy.
    return clone();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions f(Class resourceClass) {
    return (ImageRequestBuilder) super.f(resourceClass);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions j(DiskCacheStrategy strategy) {
    return (ImageRequestBuilder) super.j(strategy);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions k(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy transformation) {
    return (ImageRequestBuilder) super.k(transformation);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions l(int value) {
    return (ImageRequestBuilder) super.l(value);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions m(com.bumptech.glide.load.DecodeFormat option) {
    return (ImageRequestBuilder) super.m(option);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions q() {
    return (ImageRequestBuilder) super.q();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions r() {
    return (ImageRequestBuilder) super.r();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions s() {
    return (ImageRequestBuilder) super.s();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions u(int width, int height) {
    return (ImageRequestBuilder) super.u(width, height);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions v(com.bumptech.glide.Priority priority) {
    return (ImageRequestBuilder) super.v(priority);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions y(Option option, Object value) {
    return (ImageRequestBuilder) super.y(option, value);
  }

  /**
   * Passes all four arguments through unchanged; ImageRequestManager.as supplies them.
   */
  public ImageRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public ImageRequestBuilder<TranscodeType> clone() {
    // Narrows super.clone so callers get an ImageRequestBuilder without casting.
    return (ImageRequestBuilder<TranscodeType>) super.clone();
  }
}
