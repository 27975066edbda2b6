package app.image.glide;

import a0.v.c.h;

import app.client.RetrofitClient;

import e.c.a.o.w.n;
import e.c.a.o.w.o;
import e.c.a.o.w.r;

import java.io.InputStream;

public final class ProxyModelLoaderFactory implements o<e.c.a.o.w.g, InputStream> {

  public final RetrofitClient platformServices;

  public ProxyModelLoaderFactory(RetrofitClient platformServices) {
    if (platformServices == null) { h.g("platformServices"); throw null; }
    this.platformServices = platformServices;
  }

  @Override
  public n b(r multiFactory) {
    ProxyService proxyService = platformServices.create("https://proxy.content.example/", app.image.glide.ProxyService.class);
    return new ProxyModelLoader(proxyService);
  }

  @Override
  public void c() {}
}
