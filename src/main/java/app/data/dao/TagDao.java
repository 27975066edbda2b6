/*
 * Declares tag operations as Kotlin suspend functions seen from Java, each taking a Continuation
 * and returning Object. They delete an article's tags in a channel, read tag strings for an
 * article, channel and category, and insert Tag rows.
 */
package app.data.dao;

import app.article.entity.Tag;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TagDao {
    Object deleteArticleTags(long articleId, long channelId, Continuation<? super Unit> continuation);

    Object getTags(long articleId, long channelId, String category, Continuation<? super List<String>> continuation);

    Object insertTags(List<Tag> tags, Continuation<? super Unit> continuation);
}
