/*
 * Wraps one article detail record as a context that the article screen, its toolbar and list cells
 * all read from. Plain getters read through the mutable detail each time, while the database
 * LiveData, counters and feature configurations are built lazily on first access and kept from
 * then on. For the detail page it assembles the template parameter map. That map holds the content
 * with media markers replaced by rendered media, a head block with stylesheets, fonts and theme
 * colors as CSS custom properties, and an optional widget profile script. The companion picks a
 * context subclass from the source's post type, and createRenderer picks the list cell for a card
 * style.
 */
package app.article.detail

import android.provider.Settings
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import com.renmetix.androidcore.engine.context.parcelable.ContextParcelable
import com.renmetix.androidcore.engine.timeline.ArticleDetail
import app.comments.CommentsRepository
import app.client.Checksums
import app.config2.ConfigSection
import app.article.entity.ContactProfile
import app.article.entity.MagazineArticle
import app.article.entity.Source
import app.article.model.ArticleContent
import app.article.model.ArticleWithProfiles
import app.article.context.BookmarksConfiguration
import app.article.context.CommentsConfig
import app.article.context.LikeConfig
import app.article.context.RemoteFeature
import app.article.context.ShareConfiguration
import app.markup.Element
import app.markup.HtmlTag
import app.i18n.StringKey
import app.insert.articles.BrickItem
import app.inserts.carousel.CarouselItem
import app.article.video.ImageMediaItem
import app.article.video.MediaType
import app.posts.type.PostType
import app.theme.IconName as ActionIcon
import app.theme.CardStyle
import app.theme.ComponentType
import app.theme.DimensionKey
import app.theme.StyleKey
import app.theme.Theme
import app.json.RawJsonUtils
import app.json.toJson
import app.article.ArticleDetailPage
import app.article.CachedUrlScheme
import app.article.cell.ArticleCell
import app.article.cell.BoxArticleCell
import app.article.cell.CellStyle
import app.article.cell.CompactArticleCell
import app.article.cell.FlexArticleCellItem
import app.article.cell.ThumbArticleCell
import app.article.action.ActionItem
import app.article.action.ActionType
import app.ui.bookmark.BookmarkCellItem
import app.ui.channel.thumb.ArticleBoxItem as BoxLayout
import app.empty.BookmarksLayout
import app.empty.ContentLayout

/**
 * Because the getters below read detail on every call, reassigning it changes article, source and
 * tags at once. Lazy values already built, such as articleLive or likedLive, keep what they
 * captured from the earlier detail.
 */
open class ArticleContext(
  @JvmField
  var detail: ArticleDetail, parent: Context2?
) : Context2(parent) {

  // Data records
  val article: MagazineArticle get() = detail.article
  val authorsProfile: ContactProfile? get() = detail.authorsProfile

  val source: Source get() = detail.source
  val tags: List<String> get() = detail.tags

  // Database

  val articleLive by lazy {
    // The row is looked up by id, channel id and channel category together, so all three must
    // match the stored article.
    database.articleDao().getArticle(article.id, article.channelId, article.channelCategory)
  }

  /**
   * Null when the detail has no author profile; distinctUntilChanged stops repeated equal profile
   * rows from reaching observers.
   */
  private val profileLive by lazy {
    authorsProfile?.run {
      database.profileDao().getProfile(uid).distinctUntilChanged()
    }
  }

  /**
   * Stays null, not an empty LiveData, when there is no author profile, so callers must check it
   * before observing.
   */
  val authorNameLive by lazy { profileLive?.let { live -> live.map { it?.fullName } } }

  val articleTitleLive by lazy {
    articleLive.map { it?.article?.title }
  }

  val commentCountLive by lazy(ArticleCountSupplier(0, this))

  /**
   * Seeded once from article.liked on first access; later changes to detail do not reset it.
   */
  internal val likedLive by lazy { MutableLiveData(article.liked) }
  val likesCountLive by lazy(ArticleCountSupplier(1, this))
  @JvmField val initialLikesCount: LiveData<Int> = commentCountLive

  val headerHelper by lazy { CommentsRepository(this) }

  // Static (Theme-able)

  val defaultLayout = PageKind.ARTICLE_DETAIL

  open val defaultName = "default"

  override val title2: String? get() = title

  /** The title a cell shows for the article (social posts show their author instead). */
  open val titleText: String? get() = title
  val bookmarks by lazy { BookmarksConfiguration(config, this) }
  val likeItem by lazy { LikeConfig(config, this) }
  private val commentsItem by lazy { CommentsConfig(config, this) }
  val shareItem by lazy { ShareConfiguration(config, this) }

  val title: String? get() = article.title

  val layout: PageKind
    get() = config.resolvePath(this, ConfigSection.LAYOUT, "type")?.castTo(String::class.java, true)?.let {
      PageKind.fromValue(it)
    } ?: defaultLayout

  /**
   * Tried in order: the meta shareurl, then the meta link, then the article's own link; a meta
   * value that is not a String is skipped.
   */
  val shareUrl: String?
    get() = article.valueFromMeta("shareurl", true) as? String
      ?: article.valueFromMeta("link", true) as? String
      ?: article.link

  /**
   * Nests the parent's parcelable, so the whole context chain up to the root is carried along.
   */
  override val parcelable: ContextParcelable
    get() = ContextParcelable(
      ContextKind.ARTICLE, detail, parentContext?.parcelable, shouldHideTabBar
    )

  open fun resolveCellType(): CellStyle {
    val cellType: String? = config.displayConfig(this, ComponentType.ARTICLE_CELL_TYPE.key).castTo(String::class.java, true)
    // Matches the configured string against each CellStyle label; a missing value or one with no
    // matching label gives NORMAL.
    return cellType?.let { type -> CellStyle.values().find { it.label == type } } ?: CellStyle.NORMAL
  }

  open fun buildTemplateParams(page: ArticleDetailPage): Map<String, Any?> {
    val templateParams = mutableMapOf<String, Any?>()
    templateParams["article"] = article
    val contentElement = Element(HtmlTag.DIV)
    val content = article.content
    if (content != null) {
      // Replaces the media markers in the content with the rendered media items
      val html = mediaTagRegex.replace(content) { match ->
        val mediaId = match.groupValues[1].toInt()
        article.mediaItems.firstOrNull { it.id == mediaId }?.render(this) ?: ""
      }
      // Without content the outer DIV is still rendered, so the content parameter is an empty div
      // rather than missing.
      contentElement.append(Element(HtmlTag.DIV, html))
    }
    templateParams["content"] = contentElement.render()
    val meta = RawJsonUtils.parse(article.meta) ?: emptyMap<String, Any?>()

    templateParams["meta"] = meta
    val tagTopValidScripts = """
      <meta name="viewport" content="height=device-height, width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0"/>
      <meta charset="UTF-8">
      <link rel="stylesheet" href="${CachedUrlScheme.htmlResourceUrl("core.css")}">
      <link rel="stylesheet" href="${CachedUrlScheme.htmlResourceUrl("project.css")}">
      <script type="text/javascript" src="${CachedUrlScheme.htmlResourceUrl("intersection-observer.js")}"></script>
      <script type="text/javascript" src="${CachedUrlScheme.htmlResourceUrl("jquery-3.4.1.min.js")}"></script>
      <script type="text/javascript" src="${CachedUrlScheme.htmlResourceUrl("core.js")}"></script>
    """.trimIndent()
    val tagFontsAdjustment = """
    <style>
    /* Custom fonts */
    ${fonts.registry.typefaces.keys.joinToString("\n    ") { font -> "@font-face { font-family: '$font'; src: url('${CachedUrlScheme.htmlResourceUrl(font)}'); }" }}
    </style>
  """.trimIndent()
    // CSS custom properties taken from the theme
    val colors = Theme.colorKeys.map {
      // The mask drops the alpha byte, and padStart restores leading zeros. For example 0xFF3366CC
      // gives 3366cc, and 0xFF0000FF gives ff before padding and 0000ff after.
      val colorForKey = Integer.toHexString(page.getColor(it) and 0xffffff)
      val hex = colorForKey.padStart(6, '0')
      "--${it.key}: #$hex;"
    }.toMutableList()
    colors += Theme.colorKeys.map {
      // The same color split into decimal channels, so 0x3366CC becomes 51, 102, 204 and pages can
      // build rgba() values from it.
      val colorForKey: Int = page.getColor(it)
      "--rgb-${it.key}: ${(colorForKey and 0xff0000) ushr 16}, ${(colorForKey and 0xff00) ushr 8}, ${colorForKey and 0xff};"
    }
    colors += Theme.fontKeys.map {
      "--${it.key}: ${page.getFontFamily(it)};"
    }
    colors += "--${DimensionKey.HTML_LINE_HEIGHT.key}: ${page.spacing.get(DimensionKey.HTML_LINE_HEIGHT)};"
    colors += "--cornerRadius: ${page.cornerRadius}px;"
    // trimMargin strips everything up to each leading |, so the joined variables land flush inside
    // :root.
    val tagProjectStyles = """
        |<style>
        |:root {
        |${colors.joinToString("\n")}
        |}
        |</style>
        """.trimMargin()
    // Signed profile for the embedded widgets
    val platform = if (config.features.isEnableWidgets() && article.hasMediaOfType(MediaType.WIDGET)) {
      var uid = currentState?.uid
      // Without a signed-in uid, the device's ANDROID_ID from Settings.Secure is used instead.
      if (uid == null) {
        uid = Settings.Secure.getString(
          root.screen.appComponents.context.contentResolver, Settings.Secure.ANDROID_ID
        )
      }
      val mag = "MAGAZINE_ID"
      val key = "WIDGET_SIGNING_KEY"
      // The three values are joined with :: in this fixed order before hashing, so any reader of
      // sig must join them the same way.
      val sig = Checksums.hash(listOf(mag, uid, key).joinToString("::"))
      val json = mapOf("mag" to mag, "uid" to uid, "sig" to sig).toJson()
      // When toJson yields null, platform is null and listOfNotNull drops it from the head.
      json?.let {
        """
          <script type="application/json" id="o4c-widget-profile">$json</script>
          <script type="text/javascript" charset="utf-8" src="${CachedUrlScheme.htmlResourceUrl("widgets.js")}"></script>
        """.trimIndent()
      }
    } else {
      null
    }
    templateParams["head"] = listOfNotNull(
      tagTopValidScripts, tagFontsAdjustment, tagProjectStyles, platform
    ).joinToString("\n")
    // Only media without an id, which no content marker can point at, and that are not featured
    // are appended after the content. Items whose render returns null are left out.
    val expendables = article.mediaItems.filter { it.id == null && !it.isFeatured() }
      .mapNotNull { it.render(this) }
    templateParams["expendables"] = expendables.joinToString("\n")
    templateParams["shareLink"] = shareUrl ?: ""
    // With a share URL u, this becomes the external scheme followed by ://?url= and u as it
    // stands; without one it is an empty string.
    templateParams["externalLink"] = shareUrl?.let { "${CachedUrlScheme.EXTERNAL_URL_SCHEME.scheme}://?url=$it" }
      .orEmpty()

    // An unset style counts as false here, so the read-more button must be switched on explicitly.
    templateParams["showReadMoreButton"] = page.getBoolean(StyleKey.SHOW_READ_MORE_BUTTON) ?: false
    templateParams["readMoreButtonLabel"] = localeConfig.translateKey(StringKey.READ_MORE)

    // An unset style counts as shown, because only an explicit false hides the date; the author
    // check below works the same way.
    if (page.getBoolean(StyleKey.SHOW_DATE) != false) {
      templateParams["byLineLeft"] = page.formatDate(article.cdate)
    }
    if (page.getBoolean(StyleKey.SHOW_AUTHOR) != false) {
      // The profile's full name wins over the article's author name, and byLineRight is left out
      // when neither exists.
      if (authorsProfile?.fullName != null || article.authorName != null) {
        templateParams["byLineRight"] = authorsProfile?.fullName ?: article.authorName ?: ""
      }
    }
    // Unlike date and author, the featured image needs an explicit true, and it is only added when
    // the featured media is an ImageMediaItem that builds an element.
    if (page.getBoolean(StyleKey.SHOW_FEATURED_MEDIA) == true) {
      (article.featuredMediaItem as? ImageMediaItem)?.buildImageElement()?.run {
        addClass("featured")
        templateParams["featuredMedia"] = render()
      }
    }
    return templateParams.toMap()
  }

  fun isItemEnabled(itemType: ActionType): Boolean {
    // Only these four types have a remote feature switch; every other type returns true at once.
    val remoteFeature: RemoteFeature = when (itemType) {
      ActionType.SHARE -> shareItem
      ActionType.BOOKMARK -> bookmarks
      ActionType.COMMENTS -> commentsItem
      ActionType.LIKE -> likeItem
      else -> return true
    }
    return remoteFeature.isEnabled
  }

  fun buildItems(items: List<ActionType>): List<ActionItem> {
    val actions = mutableListOf<ActionItem>()
    items.forEach {
      // Disabled types and enabled types without a mapping both yield null and are skipped. The
      // input order is kept, and a repeated type gives a repeated item.
      val action = if (isItemEnabled(it)) when (it) {
        ActionType.SHARE -> ActionItem.IconButton(ActionIcon.SHARE, it)
        ActionType.BOOKMARK -> ActionItem.Toggle(ActionIcon.ADD_TO_BOOKMARKS, it)
        ActionType.COMMENTS -> ActionItem.IconButton(ActionIcon.COMMENTS, it)
        ActionType.LIKE -> ActionItem.Toggle(ActionIcon.LIKE, it)
        else -> null
      } else null
      if (action != null) actions += action
    }
    return actions
  }

  companion object {
    private val mediaTagRegex = "\\[imgzine:media=(\\d+)]".toRegex()

    /** The context factory as Java callers hold it. */
    @JvmField
    val mapper = Factory()

    @JvmField
    val FACTORY = mapper

    /** Java callers' form of [createRenderer] with its defaults mask (bit 2: no params). */
    @JvmStatic
    fun toCellItem(context: ArticleContext, style: CardStyle, params: Map<String, Any>?, mask: Int, marker: Any?): ArticleCell =
      context.createRenderer(style, if (mask and 2 != 0) null else params)

    fun createFromArticle(article: ArticleWithProfiles, parent: Context2): ArticleContext {
      return create(ArticleDetail(article.article, article.source, article.tags, article.authorsProfile), parent)
    }

    fun createFromArticleSummary(article: ArticleContent, parent: Context2): ArticleContext {
      return create(ArticleDetail(article.article, article.source, article.tags), parent)
    }

    fun create(articleDetail: ArticleDetail, parent: Context2): ArticleContext =
      when (PostType.fromCode(articleDetail.source.rawType)) {
        PostType.AGENDA -> Article2(articleDetail, parent)
        PostType.INSTAGRAM, PostType.FACEBOOK_POST, PostType.LINKED_IN, PostType.YAMMER_POST -> SocialArticleContext(articleDetail, parent)
        PostType.TWEET -> TweetArticleDetail(articleDetail, parent)
        PostType.REPORTER -> AuthorArticleContext(articleDetail, parent)
        else -> ArticleContext(articleDetail, parent)
      }
  }

  open fun createRenderer(
    style: CardStyle, params: Map<String, Any>? = null
  ): ArticleCell = when (style) {
    is BookmarksLayout -> BookmarkCellItem(this, params)
    is ContentLayout -> when (style.layoutType.ordinal) {
      3 -> CarouselItem(this, params)
      4 -> BrickItem(this)
      5 -> ThumbArticleCell(this, params)
      else -> when (resolveCellType()) {
        CellStyle.COMPACT -> CompactArticleCell(this, params)
        else -> FlexArticleCellItem(this, params ?: emptyMap())
      }
    }
    is BoxLayout -> BoxArticleCell(this, params)

    else -> {
      // Logs the unknown style and still returns a flex cell, so callers always get a renderer.
      Log.e("ArticleContext", "Unknown StyleType")
      FlexArticleCellItem(this, params ?: emptyMap())
    }
  }

  /** Stores the like state the toolbar has just set and reports it. */
  suspend fun submitLike(liked: Boolean) = updateArticleLikes(this, liked)

  /** The top bar's bookmark toggle for this article (ArticleToolbar, MediaOpenHandler). */
  val bookmarkAction: app.article.BookmarkAction by lazy { app.article.BookmarkAction() }

  /** The article's like count and like state as the bindings read them. */
  val likesCount: LiveData<Int> get() = likesCountLive
  /**
   * Both names read the same lazily built LiveData as likesCountLive, so they always show the same
   * value.
   */
  val likeCount: LiveData<Int> get() = likesCountLive
  val liked: LiveData<Boolean> get() = likedLive

  /** The bookmark feature of the article (the same as [bookmarks]). */
  val bookmarksConfiguration: BookmarksConfiguration get() = bookmarks

  /** The toolbar items for the given action types (see [buildItems]). */
  fun createActionItems(items: List<ActionType>): List<ActionItem> = buildItems(items)

  /** The comment count as the Java bindings read it (the same as [commentCountLive]). */
  @JvmField
  val commentsCount: LiveData<Int> = commentCountLive
  /**
   * Both fields hold the very commentCountLive instance, so it is built when the context is
   * constructed rather than on first use.
   */
  @JvmField
  val commentCount: LiveData<Int> = commentCountLive

  /** The like state as the Java bindings read it. */
  fun getLikedLive(): LiveData<Boolean> = likedLive

  /** The bookmark feature as the social post binding names it (the same as [bookmarks]). */
  fun getBookmarkItem(): BookmarksConfiguration = bookmarks

  /** Makes article contexts from article rows (the companion's [createFromArticle]), for Java callers. */
  class Factory {
    /**
     * Delegates to the companion function, so it yields the same subclass choice as create.
     */
    fun createFromArticle(article: ArticleWithProfiles, parent: Context2): ArticleContext =
      ArticleContext.createFromArticle(article, parent)

    fun createArticleContext(article: ArticleWithProfiles, parent: Context2): ArticleContext =
      createFromArticle(article, parent)
  }
}
