package e.c.a;

import android.content.Context;

import app.image.glide.ImageRequestManager;

import e.c.a.p.m;

/**
 * Creates the app's own request managers for image loading.
 */
public final class a implements e.c.a.p.l_2.b {

  @Override
  public k a(c glide, e.c.a.p.h lifecycle, m requestTracker, Context context) {
    return new ImageRequestManager(glide, lifecycle, requestTracker, context);
  }
}
