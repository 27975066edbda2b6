/*
 * Backs a comments screen that shows either an article's root comments or the replies to one
 * comment, depending on whether the given context is a CommentContext. In init, the repository's
 * paged source is mapped into comment cells, and each comment's uid is recorded as pending. Once
 * per page those uids are moved into loadedUids, which starts a profile sync. The comment count is
 * observed from the database DAO. Deleting goes through a confirmation dialog whose callback
 * lowers the article's live count and deletes on IO, then signals scroll-to-top on the main
 * thread.
 */
package app.comments.viewmodel

import app.observe.setOrPost
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.alert.AlertParams
import app.alert.DialogHelper
import app.alert.DialogShowAction
import app.comments.getReplies
import app.comments.getRootComments
import app.article.detail.ArticleContext
import app.article.detail.CommentContext
import app.article.detail.Context2
import app.article.entity.MagazineArticle
import app.article.model.CommentThread
import app.comments.CommentsRepository
import app.grid.CellItem
import app.i18n.StringKey
import app.navbar.TopBarScreen
import app.observe.BaseViewModel
import app.observe.CoroutineScopes
import app.observe.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommentsViewModel(
        internal val context: Context2,
        private val navigator: TopBarScreen,
) : BaseViewModel(), CommentListener {

    @JvmField
    internal val isReply = context is CommentContext
    /**
     * For replies the article context is the parent of the reply context; otherwise it is the
     * context itself. The safe cast yields null when that is not an ArticleContext, which also
     * leaves article, the repository and both LiveData fields null.
     */
    internal val articleContext: ArticleContext? = (if (isReply) {
        (context as CommentContext).parentContext
    } else {
        context
    }) as? ArticleContext
    val article: MagazineArticle? = articleContext?.article
    /**
     * Falls back to 0 without an article, which stops init from starting a refresh.
     */
    private val commentCount = article?.numberOfComments ?: 0
    /**
     * A null repository leaves pagedComments null and makes refreshComments a no-op apart from the
     * refreshing flag.
     */
    private val commentRepository: CommentsRepository? = articleContext?.headerHelper

    @JvmField
    val isInitialLoading = MutableLiveData(false)
    @JvmField
    val isRefreshing = MutableLiveData(false)
    val scrollToTopEvent = SingleLiveEvent<Nothing?>()
    /**
     * Only the replies page mapper reads and clears this, so the empty-state check happens on the
     * first page delivered.
     */
    private var isFirstLoad = true
    val emptyStateEvent = SingleLiveEvent<Nothing?>()
    internal var editingContext: CommentContext? = null
    @JvmField
    var isExpanded = MutableLiveData<Boolean>()
    @JvmField
    var editText = MutableLiveData<String?>()
    @JvmField
    var draftText: CharSequence? = null
    var scrollPosition: Int? = null

    /**
     * Pages hold 40 rows and there are no placeholders, so the list contains only rows already
     * loaded.
     */
    private val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(40)
            .setEnablePlaceholders(false)
            .build()

    /**
     * loadedUids holds uids whose profiles a sync has been started for; pendingUids collects uids
     * as threads are mapped, until the next flush.
     */
    internal val loadedUids = mutableSetOf<String>()
    private val pendingUids = mutableSetOf<String>()

    @JvmField
    val pagedComments: LiveData<PagedList<CellItem>>?
    val commentCountLive: LiveData<Int>?

    init {
        // Records the comment's uid as pending and wraps the thread in a CommentContext tied to
        // this screen's context; a null thread maps to null.
        val uidAndMap = { commentThread: CommentThread? ->
            if (commentThread != null) {
                commentThread.comment.uid?.let { pendingUids.add(it) }
                CommentContext(commentThread.comment, commentThread.profile, context)
            } else {
                null
            }
        }
        val wrap = { commentContext: CommentContext ->
            CommentContext.createCommentView(
                    commentContext,
                    navigator,
                    isReply,
                    this,
            )
        }
        // The !! turns a null thread from the source into an exception, because uidAndMap returns
        // null only for null input.
        val uidMapAndWrap = { thread: CommentThread -> wrap(uidAndMap(thread)!!) as CellItem }

        // mapByPage runs after every row of a page has been mapped, so all of that page's uids are
        // pending when the flush runs.
        val flushUids = { rows: List<CellItem> ->
            flushPendingUids()
            rows
        }

        pagedComments = if (!isReply) {
            commentRepository?.let { repository ->
                repository
                        .getRootComments(
                                repository.article.id,
                                repository.article.channelId,
                                repository.article.channelCategory,
                        )
                        .map(uidMapAndWrap)
                        .mapByPage(flushUids)
                        .toLiveData(pagedListConfig)
            }
        } else {
            commentRepository?.let { repository ->
                val replyThread = context as CommentContext
                // Replies are read for the comment this screen was opened on; the cast holds
                // because isReply is true on this branch.
                repository.getReplies(replyThread.comment).map(uidMapAndWrap).mapByPage { rows: List<CellItem> ->
                    if (isFirstLoad) {
                        isFirstLoad = false
                        // A first page with exactly one row posts emptyStateEvent; later pages
                        // skip the check because isFirstLoad is already false.
                        if (rows != null && rows.size == 1) {
                            emptyStateEvent.postValue(null)
                        }
                    }
                    flushPendingUids()
                    rows
                }.toLiveData(pagedListConfig)
            }
        }

        isExpanded.value = false
        // Only the root list refreshes from the server on creation, and only when the article
        // reports comments.
        if (!isReply && commentCount > 0) {
            refreshComments(true)
        }

        // Count live data observes the number of comments.
        commentCountLive = if (isReply) {
            val replyContext = context as CommentContext
            // Replies are counted by the parent comment's id, channelId and channelCategory.
            replyContext.database.commentDao().countReplies(
                    replyContext.comment.id,
                    replyContext.comment.channelId,
                    replyContext.comment.channelCategory
            )
        } else {
            article?.let {
                // Root comments are counted by the article's keys; there is no count without an
                // article.
                context.database.commentDao().countRootComments(
                        it.id, it.channelId, it.channelCategory)
            }
        }
    }

    private fun flushPendingUids() {
        // pendingUids is never cleared, so this compares every uid seen against those already
        // synced. Example: loaded {a,b} and pending {a,b,c} adds c and launches a sync; the same
        // pending set on the next page launches nothing.
        if (!loadedUids.containsAll(pendingUids)) {
            loadedUids.addAll(pendingUids)
            viewModelScope.launch { syncProfiles() }
        }
    }

    /**
     * Asks for confirmation with a destructive Delete button; nothing is deleted or recounted
     * unless it is confirmed.
     */
    override fun onCommentAction(deleteContext: CommentContext, isOffline: Boolean) {
        context.preferences.host.publishLogout(
            DialogShowAction(
                context.preferences,
                AlertParams.fromLocalized(
                    context.localeConfig,
                    StringKey.COMMENTS_DELETE_PROMPT_TITLE,
                    StringKey.COMMENTS_DELETE_PROMPT_MESSAGE,
                    StringKey.DELETE,
                    StringKey.CANCEL
                ).copy(confirmIsDestructive = true),
                { _, _ ->
                    // Decrement the displayed comment count by the number
                    // of comments to be deleted: this will be 1 for a leaf comment,
                    // or more than 1 for a root comment.
                    GlobalScope.launch(CoroutineScopes.contextFor(Dispatchers.IO)) {
                        articleContext.let {
                            it?.let {
                                // The DAO count is taken before the delete, so it includes the
                                // comment and anything counted under it.
                                val numComments = it.database.commentDao().countComments(
                                        deleteContext.comment.id,
                                        deleteContext.comment.articleId,
                                        deleteContext.comment.channelId,
                                        deleteContext.comment.channelCategory
                                )
                                // Subtracts from the article context's count, for example 12 minus
                                // 3 gives 9. An unset count becomes 0 rather than going negative
                                // from null.
                                it.commentCountLive.postValue(it.commentCountLive.value
                                        ?.let { count -> count - numComments } ?: 0)
                                it.headerHelper.deleteComment(deleteContext)
                            }
                            // scrollToTopEvent is set with value, which needs the main thread, so
                            // this step switches back from IO. It fires only for replies deleted
                            // while online.
                            withContext(Dispatchers.Main) {
                                if (isReply && !isOffline) {
                                    scrollToTopEvent.value = null
                                }
                            }
                        }
                    }
                }
            )
        )
    }

    /**
     * Puts the dismissed comment's text back into the input and remembers which comment is being
     * edited.
     */
    override fun onCommentDismissed(editContext: CommentContext) {
        editText.value = editContext.comment.text
        editingContext = editContext
    }

    fun openCommentsScreen() {
        // Falls back to the localized comments title when there is no article title.
        val title = article?.title ?: StringKey.COMMENTS_TITLE.localize(context.localeConfig)
        context.repository.items.value =
            navigator.createTopBar(title)
    }

    fun refreshComments(force: Boolean) = viewModelScope.launch {
        // Only a forced refresh shows the indicator, but the finally block clears it in every
        // case.
        if (force) {
            isRefreshing.value = true
        }
        withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
            try {
                // Failures are logged and not rethrown, so the screen stays on its current data.
                commentRepository?.refreshArticleComments()
            } catch (e: Throwable) {
                Log.e(TAG, "Error loading comments for article: ${article?.id}", e)
            } finally {
                // setOrPost is used because this runs on the IO dispatcher and not the main
                // thread.
                isRefreshing.setOrPost(false)
            }
        }
    }

    companion object {
        const val TAG = "CommentsViewModel"
    }

    /** The text typed into the comment field. */
    internal val textInputCurrentValue: CharSequence? get() = draftText

    /** The comment count last seen by the screen (it scrolls when the count grows). */
    var lastCommentCount: Int? = null

    /** Whether this is an article's thread (not the replies of one comment). */
    val isTopLevel: Boolean get() = !isReply

    /**
     * Delegates to syncProfilesCoroutine, which is launched from flushPendingUids whenever new
     * uids arrive.
     */
    private suspend fun syncProfiles() = syncProfilesCoroutine(this)

    /** The screen's style: the factory hands a [CommentsViewModel2] in as the navigator. */
    val commentsStyle: CommentsViewModel2 get() = navigator as CommentsViewModel2

    /** Hides the soft keyboard (before a comment is sent). */
    fun hideKeyboard() = app.observe.KeyboardController(context.account).registerHideKeyboard()

    /** Sends the typed comment ([sendCommentCoroutine]), as a coroutine block for Java callers that launch it. */
    val sendCommentBlock: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { sendCommentCoroutine(this@CommentsViewModel) }

    /** The comments screen's style (empty state texts, image and fonts), as the header binding reads it. */
    @JvmField
    val styles: CommentsViewModel2? = navigator as? CommentsViewModel2

    /** The article's comment count when the screen opened, as the header binding reads it. */
    fun getCommentCount(): Int = commentCount
}
