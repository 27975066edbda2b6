/*
 * Holder of five collaborators passed in together: an Android context, the core database, a cache
 * directory, the user profile repository stored as settings, and the FCM token store stored as
 * storage. Every field is final and set once in the constructor.
 */
package app.auth.logout;

import android.content.Context;

import e.a.a.b.notifications.chat.FcmTokenStore;
import app.profile.UserProfileRepository;

import com.renmetix.androidcore.engine.database.CoreDatabase;

import java.io.File;

public final class AuthDependencies {

  public final Context context;
  public final CoreDatabase database;
  public final File cacheDir;
  public final UserProfileRepository settings;
  public final FcmTokenStore storage;

  public AuthDependencies(Context context, CoreDatabase coreDatabase, File file, UserProfileRepository userProfileRepository, FcmTokenStore fcmTokenStore) {
    this.context = context;
    database = coreDatabase;
    cacheDir = file;
    settings = userProfileRepository;
    storage = fcmTokenStore;
  }

}
