/*
 * Glide loader for GlideUrl models. Each load gets LoadData keyed by the URL and fetched by a
 * PlatformImageFetcher built from the URL, the requested width and the ProxyService. handles
 * accepts every non-null model, so this loader claims any GlideUrl it is asked about.
 */
package app.image.glide;

import a0.v.c.h;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public final class ProxyModelLoader implements ModelLoader {

  public final ProxyService proxyService;

  public ProxyModelLoader(ProxyService proxyService) {
    if (proxyService == null) { h.g("proxyService"); throw null; }
    this.proxyService = proxyService;
  }

  @Override
  public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
    // A model of any other type fails this cast with a ClassCastException.
    com.bumptech.glide.load.model.GlideUrl url = (com.bumptech.glide.load.model.GlideUrl)model;
    if (url == null) { h.g("url"); throw null; }
    if (options == null) { h.g("options"); throw null; }
    return new ModelLoader.LoadData(url, new PlatformImageFetcher(url, width, proxyService));
  }
  @Override
  public boolean handles(Object model) {
    com.bumptech.glide.load.model.GlideUrl url = (com.bumptech.glide.load.model.GlideUrl)model;
    if (url == null) { h.g("url"); throw null; }
    return true;
  }
}
