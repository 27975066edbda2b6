package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.glide.j;
import app.glide.k;
import e.c.a.p.h;
import e.c.a.p.m;

public class ImageRequestManager extends k {
  @Override
  public j f(Class resourceClass) {
    return new ImageRequestBuilder<>(e_4, this, resourceClass, f);
  }

  @Override
  public j k() {
    return (ImageRequestBuilder) super.k();
  }

  @Override
  public j n() {
    return (ImageRequestBuilder) super.n();
  }

  @Override
  public j o() {
    return (ImageRequestBuilder) super.o();
  }

  @Override
  public j r(Bitmap bitmap) {
    return (ImageRequestBuilder) n().O(bitmap);
  }

  @Override
  public j s(Drawable drawable) {
    return (ImageRequestBuilder) n().P(drawable);
  }

  @Override
  public j t(String url) {
    return (ImageRequestBuilder) n().R(url);
  }

  @Override
  public void w(e.c.a.s.h options) {
    super.w(options instanceof ImageRequestOptions ? options : new ImageRequestOptions().b(options));
  }

  public ImageRequestManager(e.c.a.c glide, h lifecycle, m treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }
}
