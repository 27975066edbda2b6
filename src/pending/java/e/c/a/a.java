/*
 * Serves as Glide's request manager factory: each build call passes the Glide instance, lifecycle,
 * request tracker and context straight to a new ImageRequestManager, so every request manager it
 * creates is of that type.
 */
package e.c.a;

import android.content.Context;

import app.image.glide.ImageRequestManager;

import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Creates the app's own request managers for image loading.
 */
public final class a implements com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory {

  @Override
  public com.bumptech.glide.RequestManager build(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode requestTracker, Context context) {
    return new ImageRequestManager(glide, lifecycle, requestTracker, context);
  }
}
