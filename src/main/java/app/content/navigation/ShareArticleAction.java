/*
 * Starts a share chooser for an article. The system reports the chosen target back as a broadcast
 * to ShareArticleBroadcastReceiver, carrying the article, source and channel ids.
 */
package app.content.navigation;

import android.app.PendingIntent;
import android.content.Intent;

import com.renmetix.androidcore.android.ShareArticleBroadcastReceiver;

import androidx.fragment.app.FragmentActivity;

import app.article.detail.ArticleContext;
import app.observe.ActivityCallback;

public final class ShareArticleAction implements ActivityCallback
{

    public final ArticleContext articleSource;

    public final Intent chooserIntent;

    @Override
    public void onActivity(FragmentActivity activity)
    {
        if(activity == null)
        {
            a0.v.c.h.g("activity");
            throw null;
        }
        Intent intent = new Intent(activity, ShareArticleBroadcastReceiver.class);
        intent.putExtra("ARTICLE_ID", articleSource.getArticle().getId());
        intent.putExtra("SOURCE_ID", articleSource.getArticle().getSourceId());
        intent.putExtra("CHANNEL_ID", articleSource.getArticle().getChannelId());
        // Request code 3 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and replaces its
        // extras, so the ids from the latest share are the ones delivered.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The chooser wraps the held share intent unchanged, and its title is null.
        Intent intent2 = chooserIntent;
        a0.v.c.h.b(pendingIntent, "pendingIntent");

        // The broadcast receiver is told which target the user picked.
        Intent intent_sequence = Intent.createChooser(intent2, null, pendingIntent.getIntentSender());
        activity.startActivity(intent_sequence);
    }

    public ShareArticleAction(ArticleContext articleContext, Intent intent)
    {
        articleSource = articleContext;
        chooserIntent = intent;
    }
}
