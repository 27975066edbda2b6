package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.glide.j;
import app.glide.l_2;
import e.c.a.o.m;
import e.c.a.o.o;
import e.c.a.o.t;
import e.c.a.o.v.k;
import e.c.a.s.h;

import java.util.ArrayList;

public class ImageRequestBuilder<TranscodeType> extends j<TranscodeType> implements Cloneable {
  @Override
  public e.c.a.s.a A(m transformation) {
    return (ImageRequestBuilder) super.A(transformation);
  }

  @Override
  public e.c.a.s.a B(boolean flag) {
    return (ImageRequestBuilder) super.B(flag);
  }

  @Override
  public e.c.a.s.a C(t value) {
    return (ImageRequestBuilder) D(value, true);
  }

  @Override
  public e.c.a.s.a G(boolean flag) {
    return (ImageRequestBuilder) super.G(flag);
  }

  @Override
  public j H(e.c.a.s.g listener) {
    if (listener != null) {
      if (K == null) {
        K = new ArrayList<>();
      }
      K.add(listener);
    }
    return this;
  }

  @Override
  public j I_2(e.c.a.s.a requestOptions) {
    return (ImageRequestBuilder) super.I_2(requestOptions);
  }

  @Override
  public j L(j thumbnail) {
    L = thumbnail;
    return this;
  }

  @Override
  public j O(Bitmap bitmap) {
    J = bitmap;
    N = true;
    return (ImageRequestBuilder) I_2(h.H(k.a_5));
  }

  @Override
  public j P(Drawable drawable) {
    J = drawable;
    N = true;
    return (ImageRequestBuilder) I_2(h.H(k.a_5));
  }

  @Override
  public j Q(Object model) {
    J = model;
    N = true;
    return this;
  }

  @Override
  public j R(String model) {
    J = model;
    N = true;
    return this;
  }

  @Override
  public j U(l_2 transition) {
    super.U(transition);
    return this;
  }

  @Override
  public e.c.a.s.a b(e.c.a.s.a other) {
    return (ImageRequestBuilder) super.I_2(other);
  }

  @Override
  public e.c.a.s.a d() {
    return (ImageRequestBuilder) super.d();
  }

  @Override
  public e.c.a.s.a e_5() {
    return clone();
  }

  @Override
  public e.c.a.s.a f(Class resourceClass) {
    return (ImageRequestBuilder) super.f(resourceClass);
  }

  @Override
  public e.c.a.s.a j(k strategy) {
    return (ImageRequestBuilder) super.j(strategy);
  }

  @Override
  public e.c.a.s.a k(e.c.a.o.x.c.m transformation) {
    return (ImageRequestBuilder) super.k(transformation);
  }

  @Override
  public e.c.a.s.a l(int value) {
    return (ImageRequestBuilder) super.l(value);
  }

  @Override
  public e.c.a.s.a m(e.c.a.o.b option) {
    return (ImageRequestBuilder) super.m(option);
  }

  @Override
  public e.c.a.s.a q() {
    return (ImageRequestBuilder) super.q();
  }

  @Override
  public e.c.a.s.a r() {
    return (ImageRequestBuilder) super.r();
  }

  @Override
  public e.c.a.s.a s() {
    return (ImageRequestBuilder) super.s();
  }

  @Override
  public e.c.a.s.a u(int width, int height) {
    return (ImageRequestBuilder) super.u(width, height);
  }

  @Override
  public e.c.a.s.a v(e.c.a.g priority) {
    return (ImageRequestBuilder) super.v(priority);
  }

  @Override
  public e.c.a.s.a y(o option, Object value) {
    return (ImageRequestBuilder) super.y(option, value);
  }

  public ImageRequestBuilder(e.c.a.c glide, e.c.a.k requestManager, Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @Override
  public ImageRequestBuilder<TranscodeType> clone() {
    return (ImageRequestBuilder<TranscodeType>) super.clone();
  }
}
