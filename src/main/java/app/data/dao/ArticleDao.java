/*
 * Declares data access for magazine articles, which are addressed by an id together with a
 * channelId and channelCategory pair. Most operations take a Continuation and return Object, so
 * Kotlin callers await them as suspend functions. Observable reads come back as LiveData or as a
 * paging DataSource.Factory. The two default methods forward unchanged to insertArticles and
 * deleteArticles.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import app.article.entity.MagazineArticle;
import app.article.model.ArticleContent;
import app.article.model.ArticleWithProfiles;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ArticleDao {
    Object insertArticles(List<MagazineArticle> articles, Continuation<? super Unit> continuation);

    Object upsertArticles(List<MagazineArticle> articles, Continuation<? super Unit> continuation);

    Object updateArticles(List<MagazineArticle> articles, Continuation<? super Unit> continuation);

    Object deleteArticles(List<MagazineArticle> articles, Continuation<? super Unit> continuation);

    Object deleteUnused(Continuation<? super Unit> continuation);

    Object deleteArticlesByChannel(long channelId, String channelCategory, Continuation<? super Unit> continuation);

    Object existsArticle(long id, long channelId, String channelCategory, Continuation<? super Boolean> continuation);

    Object countSortedArticles(long channelId, String channelCategory, Continuation<? super Integer> continuation);

    Object getSortedArticles(long channelId, String channelCategory, Continuation<? super List<MagazineArticle>> continuation);

    Object listArticles(long channelId, String channelCategory, List<Long> sourceIds, Continuation<? super List<MagazineArticle>> continuation);

    Object getLatestDate(long channelId, String channelCategory, Continuation<? super Date> continuation);

    LiveData<List<ArticleContent>> observeArticlesWithTags(long channelId, String channelCategory);

    Object countArticles(long channelId, String channelCategory, Continuation<? super Integer> continuation);

    Object getArticleDetail(long id, long channelId, String channelCategory, Continuation<? super ArticleWithProfiles> continuation);

    Object getArticleDetailsById(long id, Continuation<? super List<ArticleWithProfiles>> continuation);

    LiveData<ArticleContent> observeCoverArticle(long channelId, String channelCategory);

    /**
     * Pages are loaded on demand from this factory, so a channel's full article list is never read
     * at once for paging.
     */
    DataSource.Factory<Integer, ArticleWithProfiles> getArticlesPagingFactory(long channelId, String channelCategory);

    @androidx.room.Transaction
    @androidx.room.Query("SELECT * FROM article WHERE id=:id AND channelId=:channelId AND channelCategory=:channelCategory")
    LiveData<ArticleWithProfiles> getArticle(long id, long channelId, String channelCategory);

    /**
     * The caller supplies the SQL at run time, and the columns it selects must fit
     * ArticleWithProfiles. observedEntities names MagazineArticle so that Room knows which table
     * the raw query reads.
     */
    @androidx.room.Transaction
    @androidx.room.RawQuery(observedEntities = MagazineArticle.class)
    List<ArticleWithProfiles> query(androidx.sqlite.db.SupportSQLiteQuery query);

    default Object insertAll(List<MagazineArticle> articles, Continuation<? super Unit> continuation) {
        return insertArticles(articles, continuation);
    }

    default Object deleteList(List<MagazineArticle> articles, Continuation<? super Unit> continuation) {
        return deleteArticles(articles, continuation);
    }
}
