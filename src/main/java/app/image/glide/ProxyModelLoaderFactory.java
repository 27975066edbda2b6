/*
 * Glide factory for GlideUrl to InputStream loads. Each build call creates a ProxyService from the
 * RetrofitClient against the proxy base URL and wraps it in a new ProxyModelLoader.
 */
package app.image.glide;

import a0.v.c.h;

import app.client.RetrofitClient;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public final class ProxyModelLoaderFactory implements ModelLoaderFactory<com.bumptech.glide.load.model.GlideUrl, InputStream> {

  public final RetrofitClient platformServices;

  public ProxyModelLoaderFactory(RetrofitClient platformServices) {
    if (platformServices == null) { h.g("platformServices"); throw null; }
    this.platformServices = platformServices;
  }

  @Override
  public ModelLoader build(MultiModelLoaderFactory multiFactory) {
    ProxyService proxyService = platformServices.create("https://proxy.content.example/", app.image.glide.ProxyService.class);
    return new ProxyModelLoader(proxyService);
  }

  @Override
  public void teardown() {}
}
