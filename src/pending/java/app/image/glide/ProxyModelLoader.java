package app.image.glide;

import a0.v.c.h;

import e.c.a.o.p;
import e.c.a.o.w.n;

public final class ProxyModelLoader implements n {

  public final ProxyService proxyService;

  public ProxyModelLoader(ProxyService proxyService) {
    if (proxyService == null) { h.g("proxyService"); throw null; }
    this.proxyService = proxyService;
  }

  @Override
  public n.a a(Object model, int width, int height, p options) {
    e.c.a.o.w.g url = (e.c.a.o.w.g)model;
    if (url == null) { h.g("url"); throw null; }
    if (options == null) { h.g("options"); throw null; }
    return new n.a(url, new PlatformImageFetcher(url, width, proxyService));
  }
  @Override
  public boolean b(Object model) {
    e.c.a.o.w.g url = (e.c.a.o.w.g)model;
    if (url == null) { h.g("url"); throw null; }
    return true;
  }
}
