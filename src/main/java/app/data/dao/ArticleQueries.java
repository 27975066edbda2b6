/*
 * Declares the comment-table operations. Six methods take a Continuation and return Object, which
 * is how Kotlin suspend functions appear from Java. Two counts return LiveData and carry their SQL
 * in @Query annotations.
 */
package app.data.dao;

import app.article.entity.Comment2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The comment DAO (Comment table). */
public interface ArticleQueries {
    int countComments(long commentId, long articleId, long channelId, String channelCategory);

    Object loadComments(long articleId, long channelId, String channelCategory, Continuation<? super List<Comment2>> continuation);

    Object insertAll(List<Comment2> comments, Continuation<? super Unit> continuation);

    Object upsert(List<Comment2> comments, Continuation<? super Unit> continuation);

    Object deleteByIds(List<Comment2> comments, Continuation<? super Unit> continuation);

    Object deleteById(long commentId, long articleId, long channelId, Continuation<? super Unit> continuation);

    /**
     * Counts rows whose parent_id equals commentId within the given channel and category. Room's
     * LiveData re-runs the count when the comment table changes.
     */
    @androidx.room.Query("SELECT COUNT() FROM comment WHERE parent_id=:commentId AND channelId=:channelId AND channelCategory=:channelCategory")
    androidx.lifecycle.LiveData<Integer> countReplies(long commentId, long channelId, String channelCategory);

    /**
     * Root comments are the article's rows with a NULL parent_id, so replies are never counted
     * here.
     */
    @androidx.room.Query("SELECT COUNT() FROM comment WHERE articleId=:articleId AND channelId=:channelId AND channelCategory=:channelCategory AND parent_id IS NULL")
    androidx.lifecycle.LiveData<Integer> countRootComments(long articleId, long channelId, String channelCategory);
}
