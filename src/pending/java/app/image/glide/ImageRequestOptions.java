package app.image.glide;

import e.c.a.o.m;
import e.c.a.o.o;
import e.c.a.o.t;
import e.c.a.o.v.k;
import e.c.a.s.h;

public final class ImageRequestOptions extends h implements Cloneable {
  @Override
  public e.c.a.s.a A(m transformation) {
    return (ImageRequestOptions) super.A(transformation);
  }

  @Override
  public e.c.a.s.a B(boolean flag) {
    return (ImageRequestOptions) super.B(flag);
  }

  @Override
  public e.c.a.s.a C(t value) {
    return (ImageRequestOptions) D(value, true);
  }

  @Override
  public e.c.a.s.a G(boolean flag) {
    return (ImageRequestOptions) super.G(flag);
  }

  @Override
  public e.c.a.s.a c() {
    return (ImageRequestOptions) super.c();
  }

  @Override
  public Object clone() {
    return (ImageRequestOptions) super.e_5();
  }

  @Override
  public e.c.a.s.a d() {
    return (ImageRequestOptions) super.d();
  }

  @Override
  public e.c.a.s.a e_5() {
    return (ImageRequestOptions) super.e_5();
  }

  @Override
  public e.c.a.s.a f(Class resourceClass) {
    return (ImageRequestOptions) super.f(resourceClass);
  }

  @Override
  public e.c.a.s.a j(k strategy) {
    return (ImageRequestOptions) super.j(strategy);
  }

  @Override
  public e.c.a.s.a k(e.c.a.o.x.c.m transformation) {
    return (ImageRequestOptions) super.k(transformation);
  }

  @Override
  public e.c.a.s.a l(int value) {
    return (ImageRequestOptions) super.l(value);
  }

  @Override
  public e.c.a.s.a m(e.c.a.o.b option) {
    return (ImageRequestOptions) super.m(option);
  }

  @Override
  public e.c.a.s.a p() {
    x = true;
    return this;
  }

  @Override
  public e.c.a.s.a q() {
    return (ImageRequestOptions) super.q();
  }

  @Override
  public e.c.a.s.a r() {
    return (ImageRequestOptions) super.r();
  }

  @Override
  public e.c.a.s.a s() {
    return (ImageRequestOptions) super.s();
  }

  @Override
  public e.c.a.s.a u(int width, int height) {
    return (ImageRequestOptions) super.u(width, height);
  }

  @Override
  public e.c.a.s.a v(e.c.a.g priority) {
    return (ImageRequestOptions) super.v(priority);
  }

  @Override
  public e.c.a.s.a y(o option, Object value) {
    return (ImageRequestOptions) super.y(option, value);
  }

  @Override
  public ImageRequestOptions b(e.c.a.s.a<?> other) {
    return (ImageRequestOptions) super.b(other);
  }
}
