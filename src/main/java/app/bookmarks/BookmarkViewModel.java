/*
 * Backs the bookmarks screen: it turns a search string into a paged list of bookmark cells for the
 * current channel, deletes a bookmark when its row is swiped, and can put it back on undo. The
 * constructor publishes the navigation bar through refresh, derives results from query through
 * SearchTransform, and connects swipes to SwipeHandler through footer. A swipe stores the row's
 * article in selected, starts deleteBookmarkCoroutine with the IO dispatcher and fires messages;
 * the screen can then pass getSelected to loadBookmarks to restore it. SearchTransform and
 * SearchMapper read context and filter, so both must be set before results is built.
 */
package app.bookmarks;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;
import a0.v.c.k;
import androidx.lifecycle.LiveData;
import app.article.detail.ArticleContext;
import app.article.detail.ChannelContext;
import app.data.dao.ArticleDao;
import app.data.dao.ArticleDaoImpl;
import app.data.dao.ArticleDataSourceFactory;
import app.empty.BookmarksLayout;
import app.grid.CellItem;
import app.grid.IconSwipeCallback;
import app.i18n.StringKey;
import app.navbar.NavigationBarConfig;
import app.observe.BaseViewModel;
import app.observe.KeyboardController;
import app.observe.SingleLiveEvent;
import app.theme.IconName;
import app.ui.bookmark.BookmarkCellItem;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import w.b.k.o;
import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

public final class BookmarkViewModel extends BaseViewModel {
    public final ChannelContext context;
    public final BookmarksLayout filter;
    public final MutableLiveData<String> query;
    public final SingleLiveEvent<Object> messages;
    /**
     * Its value comes from SearchListenerFactory, which yields a SearchQueryListener that reaches
     * this view model through the factory.
     */
    public final Lazy adapter;
    public final LiveData<PagedList<CellItem>> results;
    /**
     * Built at the end of the constructor with a trash icon; swiped rows are passed to
     * SwipeHandler.
     */
    public final IconSwipeCallback footer;
    public Job job;
    public ArticleContext selected;

    public void refresh() {
        // filter builds the bar config, titled with the localized BOOKMARKS_TITLE string of the
        // channel.
        NavigationBarConfig config = filter.createNavigationBarConfig(context.getStrings().get(StringKey.BOOKMARKS_TITLE));
        e.d.a.b.c.q.d.i(context.getRepository().items, config);
        // Each refresh hides the login prompt when the context asks for a hidden tab bar, and
        // shows it otherwise.
        if (context.shouldHideTabBar) context.getAnalytics().hideLoginPrompt(); else context.getAnalytics().showLoginPrompt();
    }

    public void dismiss() {
        // Each call builds a new KeyboardController for the account and registers a keyboard hide
        // through it.
        new KeyboardController(context.getAccount()).registerHideKeyboard();
    }

    public BookmarkViewModel(ChannelContext channelContext, BookmarksLayout bookmarksLayout) {
        context = channelContext;
        filter = bookmarksLayout;
        query = new MutableLiveData<>();
        messages = new SingleLiveEvent<>();
        adapter = e.d.a.b.c.q.d.N1(new SearchListenerFactory(this));

        // refresh reads context and filter, so it must come after both are assigned above.
        refresh();
        // results is derived from query together with SearchTransform, whose apply maps one query
        // string to one paged source of bookmark cells.
        LiveData liveData = o.y1(this.query, new SearchTransform(this));
        Intrinsics.checkExpressionValueIsNotNull(liveData, "Transformations.switchMap(this) { transform(it) }");
        results = liveData;
        // A null query matches the branch of SearchTransform.apply that lists every bookmark of
        // the channel without filtering.
        e.d.a.b.c.q.d.i(query, null);

        // Receives the swiped view holder and deletes the bookmark shown in that row, if there is
        // one.
        final class SwipeHandler extends Lambda<Unit> implements Function2<RecyclerView.ViewHolder, Integer, Unit> {
            @Override
            public Unit invoke(RecyclerView.ViewHolder viewHolder, Integer integer) {
                CellItem cellItem;
                CellItem cellItem2;
                integer.intValue();
                if (viewHolder == null) {
                    Intrinsics.throwParameterIsNullException("viewHolder");
                    throw null;
                }
                // The row is looked up in the current paged list at the holder's adapter position.
                // If no list is loaded, the row is not a BookmarkCellItem, or it has no article,
                // nothing happens.
                PagedList<CellItem> pagedList = BookmarkViewModel.this.results.getValue();
                if (pagedList != null) {
                    cellItem = pagedList.get(viewHolder.getAdapterPosition());
                } else {
                    cellItem = null;
                }
                if (!(cellItem instanceof BookmarkCellItem)) {
                    cellItem2 = null;
                } else {
                    cellItem2 = cellItem;
                }
                BookmarkCellItem bookmarkCellItem = (BookmarkCellItem)cellItem2;
                ArticleContext context = (bookmarkCellItem != null) ? bookmarkCellItem.articleContext : null;
                if (context != null) {
                    BookmarkViewModel bvm = BookmarkViewModel.this;
                    // selected is written before the deletion starts, so getSelected already
                    // returns this article when the messages event fires below; the undo path
                    // restores exactly this article.
                    bvm.selected = context;
                    k.M(GlobalScope.INSTANCE, Dispatchers.getIO(), null, (scope, continuation) -> DeleteBookmarkCoroutineKt.deleteBookmarkCoroutine(bvm, context, continuation), 2, null);
                    // The event carries null; the article to restore is read from getSelected
                    // instead.
                    BookmarkViewModel.this.messages.setValue(null);
                }
                return Unit.INSTANCE;
            }

            SwipeHandler() {
                super(2);
            }
        }
        int color = -65536;

        footer = new IconSwipeCallback(IconName.TRASH, context.getAnalytics().getAppContext(), -1, color,
                new SwipeHandler());
    }

    /**
     * Switches the paged source between all bookmarks of the channel and a search
     * over title, intro and description.
     */
    public static final class SearchTransform implements Function {
        public final BookmarkViewModel viewModel;

        SearchTransform(BookmarkViewModel viewModel) {
            this.viewModel = viewModel;
        }

        /**
         * A null query, or one that a0.z.j.o accepts, lists all bookmarks of the channel; any
         * other query searches within the same channel. Both branches key on the channel's id and
         * category.
         */
        @Override public Object apply(Object input) {
            String string = (String)input;
            DataSource.Factory dataSource;
            if (string == null || a0.z.j.o(string)) {
                ArticleDao articleDao = viewModel.context.getDatabase().articleDao();
                long id = viewModel.context.channel.getId();
                String category = viewModel.context.channel.getCategory();
                dataSource = ((ArticleDaoImpl)articleDao).getArticleDataSource(id, category);
            } else {
                ArticleDao articleDao = viewModel.context.getDatabase().articleDao();
                long id = viewModel.context.channel.getId();
                String category = viewModel.context.channel.getCategory();
                ArticleDaoImpl articleDaoImpl = (ArticleDaoImpl)articleDao;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("%");
                stringBuilder.append(string);
                stringBuilder.append("%");
                // Wrapping the query in % on both sides gives a contains match: typing tea gives
                // %tea%, which matches a title such as Green tea notes.
                String pattern = stringBuilder.toString();
                if (articleDaoImpl == null) {
                    throw null;
                }
                RoomSQLiteQuery statement;
                // Only rows with a non-null sort are returned, ordered by sort ascending, then
                // newest cdate and highest id first. The five placeholders are the channel id, the
                // category, and the pattern three times, once each for title, intro and descr.
                statement = RoomSQLiteQuery.acquire("SELECT `article`.`id` AS `id`, `article`.`channelId` AS `channelId`, `article`.`channelCategory` AS `channelCategory`, `article`.`cdate` AS `cdate`, `article`.`mdate` AS `mdate`, `article`.`link` AS `link`, `article`.`title` AS `title`, `article`.`intro` AS `intro`, `article`.`content` AS `content`, `article`.`descr` AS `descr`, `article`.`authorId` AS `authorId`, `article`.`authorName` AS `authorName`, `article`.`media` AS `media`, `article`.`meta` AS `meta`, `article`.`numberOfLikes` AS `numberOfLikes`, `article`.`numberOfComments` AS `numberOfComments`, `article`.`liked` AS `liked`, `article`.`sort` AS `sort`, `article`.`coverMedia` AS `coverMedia`, `article`.`sourceId` AS `sourceId` FROM article WHERE channelId=? AND channelCategory=? AND sort IS NOT NULL AND (title LIKE ? OR intro LIKE ? OR descr LIKE ?)  ORDER BY sort ASC, cdate DESC, id DESC", 5);
                statement.bindLong(1, id);
                // A null category binds NULL, and channelCategory=NULL is never true in SQL, so a
                // channel without a category finds no rows in a search.
                if (category == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, category);
                }
                if (pattern == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, pattern);
                }
                if (pattern == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, pattern);
                }
                if (pattern == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, pattern);
                }
                dataSource = new ArticleDataSourceFactory(articleDaoImpl, statement);
            }
            // Rows from either source become cell items through SearchMapper; the mapped factory
            // is then passed to o.B1 with 50.
            DataSource.Factory map = dataSource.map(new SearchMapper<>(this));
            Intrinsics.checkExpressionValueIsNotNull(map, "dataSource.map<CellItem>…teCellItem(style)\n      }");
            int n = 50;
            return o.B1(map, n, null, null, null, 14);
        }
    }

    public MutableLiveData<String> getQuery() {
        return query;
    }

    /** Fires when a bookmark was swiped away (the fragment offers to undo it). */
    public SingleLiveEvent<Object> getMessages() {
        return messages;
    }

    /** The bookmark removed last, restored by undo. */
    public ArticleContext getSelected() {
        return selected;
    }

    /** Puts the bookmark back (undo of a swipe); a suspend function for Kotlin callers. */
    public Object loadBookmarks(ArticleContext bookmark, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // Delegates to loadBookmarksCoroutine with this view model. The returned Object follows
        // the Kotlin suspend convention, so it may be the suspended marker and not a result.
        return LoadBookmarksCoroutineKt.loadBookmarksCoroutine(this, bookmark, continuation);
    }
}
