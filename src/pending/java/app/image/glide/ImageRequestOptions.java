/*
 * Glide RequestOptions subclass whose overrides narrow each result to ImageRequestOptions, so
 * chained option calls keep this type, matching ImageRequestBuilder. Most delegate to the
 * superclass and cast. C goes through D with true, and p sets x and returns this without calling
 * the superclass. clone and e_5 both delegate to super.e_5. The covariant b lets
 * ImageRequestManager merge plain options into a new instance.
 */
package app.image.glide;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {
  /**
   * Each cast here and below throws ClassCastException if the superclass returns an object not of
   * this class.
   */
  @Override
  public com.bumptech.glide.request.BaseRequestOptions A(Key transformation) {
    return (ImageRequestOptions) super.A(transformation);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions B(boolean flag) {
    return (ImageRequestOptions) super.B(flag);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions C(Transformation value) {
    // Calls D with true instead of super.C, as ImageRequestBuilder does.
    return (ImageRequestOptions) D(value, true);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions G(boolean flag) {
    return (ImageRequestOptions) super.G(flag);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions c() {
    return (ImageRequestOptions) super.c();
  }

  @Override
  public Object clone() {
    // clone goes through super.e_5 rather than super.clone, so both copy methods reach the same
    // superclass call.
    return (ImageRequestOptions) super.e_5();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions d() {
    return (ImageRequestOptions) super.d();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions e_5() {
    return (ImageRequestOptions) super.e_5();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions f(Class resourceClass) {
    return (ImageRequestOptions) super.f(resourceClass);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions j(DiskCacheStrategy strategy) {
    return (ImageRequestOptions) super.j(strategy);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions k(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy transformation) {
    return (ImageRequestOptions) super.k(transformation);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions l(int value) {
    return (ImageRequestOptions) super.l(value);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions m(com.bumptech.glide.load.DecodeFormat option) {
    return (ImageRequestOptions) super.m(option);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions p() {
    // Sets x directly and skips the superclass version of p.
    x = true;
    return this;
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions q() {
    return (ImageRequestOptions) super.q();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions r() {
    return (ImageRequestOptions) super.r();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions s() {
    return (ImageRequestOptions) super.s();
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions u(int width, int height) {
    return (ImageRequestOptions) super.u(width, height);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions v(com.bumptech.glide.Priority priority) {
    return (ImageRequestOptions) super.v(priority);
  }

  @Override
  public com.bumptech.glide.request.BaseRequestOptions y(Option option, Object value) {
    return (ImageRequestOptions) super.y(option, value);
  }

  @Override
  public ImageRequestOptions b(com.bumptech.glide.request.BaseRequestOptions<?> other) {
    // Returning ImageRequestOptions here means new ImageRequestOptions().b(options) in
    // ImageRequestManager needs no cast.
    return (ImageRequestOptions) super.b(other);
  }
}
