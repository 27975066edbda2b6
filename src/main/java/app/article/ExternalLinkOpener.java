/*
 * Opens the stored URL in another app with an ACTION_VIEW intent once an activity is supplied,
 * using the package manager from the client's context.
 */
package app.article;

import android.content.Intent;
import android.net.Uri;

import a0.v.c.Intrinsics;

import app.observe.ActivityCallback;

import androidx.fragment.app.FragmentActivity;

public final class ExternalLinkOpener implements ActivityCallback {
    public final String url;
    public final LocalResourceClient client;

    public ExternalLinkOpener(LocalResourceClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void onActivity(FragmentActivity activity) {
        if (activity == null) {
            Intrinsics.g("activity");
            throw null;
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
        // When no installed app resolves the intent, nothing starts, so startActivity cannot fail
        // for lack of a handler.
        if (intent.resolveActivity(this.client.context.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
