/*
 * Builds a horizontal row of action views for an article from a pair of item lists: the leading
 * items go before a flexible spacer and the trailing items go after it. Assigning barItems clears
 * and recreates every child view. Changing style or iconTintColor assigns the current barItems
 * again, so the rows are rebuilt with the new fonts and tint. While building, the view remembers
 * the like, comments and bookmark views, so that the numberOfLikes, liked, numberOfComments and
 * bookmarked setters can update those views in place without rebuilding. Click handlers read
 * articleContext at click time rather than at build time.
 */
package com.renmetix.androidcore.grid.article.toolbar

import android.content.Context
import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.content.res.AppCompatResources
import app.shared.core.BuildConfig
import app.article.detail.ArticleContext
import app.article.detail.ChannelContext
import app.i18n.StringKey
import app.links.scope.LinkScope
import app.theme.FontSpec
import app.theme.IconName
import app.theme.StyleKey
import app.shared.core.drawable.tintDrawable
import app.json.RawJsonUtils
import app.content.navigation.ShareArticleAction
import app.article.context.RemoteFeature
import app.article.cell.model.ArticleViewModelBase
import app.article.action.ActionItem
import app.article.action.ClickCallbackListener
import app.article.action.IconToggleView
import app.article.action.ActionType as ToolBarItemType
import e.d.a.b.c.q.d
import java.io.StringWriter
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Horizontal toolbar that renders action items for an article.
 *
 * Tracks item references (buttons, toggles) so their state can be
 * updated without re-creating views.
 */
class ArticleToolBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The orientation must be horizontal for the spacer's weight to take up the leftover width
     * between the two halves.
     */
    init {
        orientation = HORIZONTAL
    }

    /**
     * A new style changes fonts, casing and spacer height, so the items are rebuilt through
     * invalidateBackground.
     */
    var style: ArticleViewModelBase? = null
        set(value) {
            field = value
            invalidateBackground()
        }

    /**
     * The tint is applied only while views are created, so a change must rebuild them to take
     * effect.
     */
    var iconTintColor: Int? = null
        set(value) {
            field = value
            invalidateBackground()
        }

    /**
     * Rebuilds by assigning barItems to itself, which runs its setter again. It does nothing when
     * barItems is null or both halves are empty, so the default Pair(emptyList(), emptyList())
     * causes no rebuild.
     */
    private fun invalidateBackground() {
        barItems?.let { items ->
            if (items.first.isNotEmpty() || items.second.isNotEmpty())
                barItems = items
        }
    }

    /** Article context for data lookups and configuration access. */
    var articleContext: ArticleContext? = null

    /* --- Tracked item references --- */

    private var likeButton: ToggleButton? = null
    private var commentsButton: Button? = null

    /**
     * The count is always stored, but it reaches the screen only if a like view was built. The on
     * and off texts are set too, because a ToggleButton swaps in those texts whenever its checked
     * state changes.
     */
    var numberOfLikes: Int = 0
        set(value) {
            field = value
            likeButton?.apply {
                // Update all text fields to prevent ToggleButton from overriding on state change
                val text = value.toString()
                setText(text)
                textOn = text
                textOff = text
            }
        }

    /**
     * Setting isChecked does not run the click listener, so this changes only the display and
     * submits no like.
     */
    var liked: Boolean = false
        set(value) {
            field = value
            likeButton?.isChecked = value
        }

    /**
     * The count is shown as the comments button's text, next to its icon.
     */
    var numberOfComments: Int = 0
        set(value) {
            field = value
            commentsButton?.text = value.toString()
        }

    private var bookmarkButton: ToggleButton? = null

    /**
     * A null value is ignored and the previous value is kept. The checked state is written only
     * when it differs from the button's current state.
     */
    var bookmarked: Boolean? = null
        set(value) {
            if (value != null) {
                field = value
                val button = bookmarkButton
                if (button != null && button.isChecked != value) {
                    button.isChecked = value
                }
            }
        }

    /* --- Bar items (two halves) --- */

    /**
     * The two halves of the toolbar: leading items, placed before the
     * spacer, and trailing items, placed after it. Both default to empty.
     */
    var barItems: Pair<List<ActionItem>, List<ActionItem>>? = Pair(emptyList(), emptyList())
        set(value) {
            // Every assignment starts over: it removes all children and adds the leading items,
            // then a new spacer, then the trailing items.
            field = value
            // A null pair splits into two nulls, so the bar then holds only the spacer.
            val (leading, trailing) = value ?: (null to null)

            removeAllViews()

            // Leading items get a right margin and trailing items a left margin, so the gaps fall
            // between neighbours and toward the spacer, never at the outer edges.
            leading?.forEach { item ->
                addView(createItemView(item).also {
                    // The helpers in this class assign LinearLayout params before they return a
                    // view, which is what this cast relies on.
                    val lp = it.layoutParams as LayoutParams
                    lp.rightMargin = childSpacing
                    it.layoutParams = lp
                })
            }

            addView(spacer)

            trailing?.forEach { item ->
                addView(createItemView(item).also {
                    val lp = it.layoutParams as LayoutParams
                    lp.leftMargin = childSpacing
                    it.layoutParams = lp
                })
            }
        }

    /**
     * Recomputed from 8 on every access, not cached.
     */
    private val childSpacing: Int
        get() = d.K0(this, 8)

    /**
     * The getter returns a new View on each access, so every rebuild adds a fresh spacer. A zero
     * width with weight 1 lets it absorb the remaining width and push the trailing items to the
     * far end.
     */
    private val spacer: View
        get() = View(context).apply {
            layoutParams = generateDefaultLayoutParams().also {
                // The height comes from the style's spacerHeight, or 40 when no style is set.
                it.height = d.K0(this@ArticleToolBarView, style?.spacerHeight ?: 40)
                it.width = 0
                it.weight = 1f
            }
        }

    /* --- View creation helpers --- */

    fun createItemView(item: ActionItem): View =
        when (item) {
            is ActionItem.Label -> {
                // For labels, the font and casing depend on the item type. AUTHOR, SOURCE and DATE
                // each read their own style keys. Other types get no font and no casing, and so
                // does every label when no style is set.
                val cardStyle = style
                val font = cardStyle?.let {
                    when (item.type) {
                        ToolBarItemType.AUTHOR -> it.authorFont
                        ToolBarItemType.SOURCE -> it.createTextStyle(StyleKey.SOURCE_FONT, StyleKey.SOURCE_TEXT_COLOR)
                        ToolBarItemType.DATE -> it.dateFont
                        else -> null
                    }
                }
                val lowercase = cardStyle?.let {
                    when (item.type) {
                        ToolBarItemType.AUTHOR -> it.getBoolean(StyleKey.LOWER_CASE_AUTHOR)
                        ToolBarItemType.SOURCE -> it.getBoolean(StyleKey.LOWER_CASE_SOURCE)
                        ToolBarItemType.DATE -> it.getBoolean(StyleKey.LOWER_CASE_DATE)
                        else -> false
                    }
                } ?: false
                val uppercase = cardStyle?.let {
                    when (item.type) {
                        ToolBarItemType.AUTHOR -> it.getBoolean(StyleKey.UPPER_CASE_AUTHOR)
                        ToolBarItemType.SOURCE -> it.getBoolean(StyleKey.UPPER_CASE_SOURCE)
                        ToolBarItemType.DATE -> it.getBoolean(StyleKey.UPPER_CASE_DATE)
                        else -> false
                    }
                } ?: false
                // Only SOURCE labels are clickable. The click opens a filtered collection for the
                // parent channel, and does nothing when there is no article context or its parent
                // is not a ChannelContext.
                when (item.type) {
                    ToolBarItemType.SOURCE -> createTextView(item.text, font, uppercase, lowercase) {
                        val ctx = articleContext
                        if (ctx != null) {
                            val parentChannel = ctx.parentContext as? ChannelContext
                            if (parentChannel != null) {
                                ctx.properties.openFilteredCollection(parentChannel, d.Q1(ctx.source), it)
                            }
                        }
                    }
                    else -> createTextView(item.text, font, uppercase, lowercase)
                }
            }
            is ActionItem.Toggle -> when (item.type) {
                // The bookmark starts checked only if isBookmarked currently holds true. On click
                // the button flips itself as a ToggleButton does, and bookmark.toggle runs on the
                // IO dispatcher.
                ToolBarItemType.BOOKMARK -> {
                    val ctx = articleContext
                    val bookmarked = ctx?.bookmarks?.isBookmarked?.value == true
                    createToggleButton(item.icon, bookmarked) {
                        val bookmark = articleContext?.bookmarks
                        if (bookmark != null) {
                            GlobalScope.launch(Dispatchers.IO) { bookmark.toggle() }
                        }
                    }.also { bookmarkButton = it }
                }
                // The like view starts checked only if likedLive currently holds true. It is
                // stored in likeButton so that the liked and numberOfLikes setters can reach it.
                ToolBarItemType.LIKE -> {
                    val ctx = articleContext
                    val liked = ctx?.likedLive?.value == true
                    val lp = generateIconLayoutParams()
                    IconToggleView(
                        icon = item.icon,
                        isChecked = liked,
                        tint = iconTintColor,
                        defaultLayoutParams = lp,
                        listener = {
                            val articleContext = articleContext
                            if (articleContext != null) {
                                val config = articleContext.likeItem
                                // A disabled like configuration makes the click a no-op.
                                if (config.isEnabled()) {
                                    // The new count is derived from the current state before the
                                    // submit. If liked with 5 likes, the click yields false and 4,
                                    // then submits false. If not liked with 5, it yields true and
                                    // 6. A null count gives 0 on unlike and 1 on like.
                                    if (articleContext.likedLive.value == true) {
                                        // UNLIKE
                                        d.i(articleContext.likedLive, false)
                                        d.i(articleContext.likesCountLive, articleContext.likesCountLive.value?.let { it - 1 } ?: 0)
                                        GlobalScope.launch(Dispatchers.IO) { articleContext.submitLike(false) }
                                    } else {
                                        // LIKE
                                        d.i(articleContext.likedLive, true)
                                        d.i(articleContext.likesCountLive, (articleContext.likesCountLive.value ?: 0) + 1)
                                        GlobalScope.launch(Dispatchers.IO) { articleContext.submitLike(true) }
                                    }
                                }
                            }
                        },
                        context = context
                    ).also { likeButton = it }
                }
                else -> createToggleButton(item.icon, false, null)
            }
            is ActionItem.IconButton -> when (item.type) {
                // Kept in commentsButton so that numberOfComments can write its count as the
                // button text.
                ToolBarItemType.COMMENTS -> createIconButton(item.icon) {
                    val ctx = articleContext
                    if (ctx != null) {
                        ctx.root.navigation.openArticleComments(it, ctx, null)
                    }
                }.also { commentsButton = it }
                // Sharing builds a body from the default share template, a link and a subject from
                // the subject template, then packs them into a send intent.
                ToolBarItemType.SHARE -> createIconButton(item.icon) {
                    val ctx = articleContext
                    if (ctx != null) {
                        val navigation = ctx.root.navigation
                        val shareConfiguration = ctx.shareItem
                        val appContext = shareConfiguration.context
                        val template = appContext.network.getTemplate(
                            appContext.localeConfig.getString(StringKey.SHARE_DEFAULT_TEMPLATE)
                        )
                        val shareTemplate = StringWriter().also { template.evaluate(it, shareConfiguration.buildShareData()) }.toString()
                        // The link is looked up in order: the "shareurl" meta value, then "link",
                        // then a link built according to the feature's "linkType" setting.
                        val shareLink = shareConfiguration.settings.valueFromMeta("shareurl", true) as? String
                            ?: shareConfiguration.settings.valueFromMeta("link", true) as? String
                            ?: ((shareConfiguration as RemoteFeature).settings.value as Map<String, Any?>?).let { settings: Map<String, Any?>? ->
                                val linkScope = (settings?.let { s -> RawJsonUtils.find<String>(s, "linkType") }?.let { t -> LinkScope.values().firstOrNull { s -> s.key == t } } ?: LinkScope.UNIVERSAL)
                                // A "linkType" value matching no LinkScope key, or one that is
                                // absent, falls back to UNIVERSAL. Any other scope uses the
                                // article's own shareUrl.
                                when (linkScope) {
                                    LinkScope.UNIVERSAL -> {
                                        var result: String? = null
                                        // Magazine/channel/source/article path
                                        val articleContext = shareConfiguration.article
                                        val host = d.Y0(BuildConfig.APP_UNIVERSAL_LINK_DOMAINS)
                                        if (host != null) {
                                            val builder = Uri.parse("https://$host/").buildUpon()
                                            if (builder != null) {
                                                // Include magazine ID
                                                val includeMagazineId = articleContext.config.features.settings?.let { s -> RawJsonUtils.find<Boolean>(s, "includeMagazineIdInUniversalLink") } ?: true
                                                if (includeMagazineId) {
                                                    builder.appendPath("244")
                                                }
                                                // Include channel ID (optional)
                                                val includeChannelId = articleContext.config.features.settings?.let { s -> RawJsonUtils.find<Boolean>(s, "includeChannelIdInArticleUniversalLink") } ?: false
                                                if (includeChannelId) {
                                                    builder.appendPath("c").appendPath(articleContext.article.channelId.toString())
                                                }
                                                // Include source ID
                                                val includeSourceId = articleContext.config.features.settings?.let { s -> RawJsonUtils.find<Boolean>(s, "includeSourceIdInArticleUniversalLink") } ?: false
                                                if (includeSourceId) {
                                                    builder.appendPath("s").appendPath(articleContext.source.id.toString())
                                                }
                                                // Always include article ID
                                                builder.appendPath("a").appendPath(articleContext.article.id.toString())
                                                result = builder.toString()
                                            }
                                        }
                                        // The result stays null when no host is available.
                                        result
                                    }
                                    else -> shareConfiguration.article.shareUrl
                                }
                            }
                        val subjectTemplate = appContext.network.getTemplate(
                            appContext.localeConfig.getString(StringKey.SHARE_DEFAULT_SUBJECT)
                        )
                        val shareSubject = StringWriter().also { subjectTemplate.evaluate(it, shareConfiguration.buildShareData()) }.toString()
                        // This is a plain-text ACTION_SEND intent whose body is the rendered
                        // template, a newline, then the link.
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_SUBJECT, shareSubject)
                            putExtra(Intent.EXTRA_TEXT, "$shareTemplate\n$shareLink")
                            type = "text/plain"
                        }
                        d.i(ctx.account.loginListeners, ShareArticleAction(ctx, intent))
                    }
                }
                else -> createIconButton(item.icon)
            }
        }

    /**
     * Icon views share a square size, with both sides computed from 40. The callers then widen the
     * width to WRAP_CONTENT.
     */
    fun generateIconLayoutParams(): LayoutParams {
        return generateDefaultLayoutParams().apply {
            width = d.K0(this@ArticleToolBarView, 40)
            height = d.K0(this@ArticleToolBarView, 40)
        }
    }

    /**
     * The icon is drawn as a StateListDrawable background: the selected variant while checked and
     * the default one otherwise. Both are tinted with iconTintColor.
     */
    fun createToggleButton(iconName: IconName, isChecked: Boolean, onClick: ((View) -> Unit)?): ToggleButton =
        ToggleButton(context).apply {
            val normalDrawable = iconName.getDefaultDrawable(context).apply {
                tintDrawable(iconTintColor)
            }
            val selectedDrawable = iconName.loadSelectedDrawable(context)?.apply {
                tintDrawable(iconTintColor)
            }
            if (selectedDrawable == null) {
                Log.w("ArticleEntity", "Toolbar toggle icon '$iconName' does not have a selected variant.")
            }
            setOnClickListener(onClick?.let { ClickCallbackListener(it) })
            this.isChecked = isChecked
            val lp = generateIconLayoutParams()
            // Zero padding, WRAP_CONTENT width and zero minimum widths keep the default button
            // sizing from widening the icon.
            setPadding(0, 0, 0, 0)
            lp.width = LayoutParams.WRAP_CONTENT
            layoutParams = lp
            minWidth = 0
            minimumWidth = 0
            // The checked state must be added before the empty state set, because a
            // StateListDrawable uses the first match and the empty set matches every state.
            val drawable = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_checked), selectedDrawable)
                addState(intArrayOf(), normalDrawable)
            }
            drawable.tintDrawable(iconTintColor)
            background = drawable
            // All three texts are cleared so that the ToggleButton's default on and off labels
            // never appear over the icon.
            setText("")
            textOn = ""
            textOff = ""
        }

    /**
     * The icon sits as the left compound drawable with no background. The text colour uses the
     * same tint, so a count later written as text matches the icon.
     */
    fun createIconButton(iconName: IconName, title: String? = null, onClick: ((View) -> Unit)? = null): Button =
        Button(context).apply {
            val lp = generateIconLayoutParams()
            setPadding(0, 0, 0, 0)
            lp.width = LayoutParams.WRAP_CONTENT
            layoutParams = lp
            minWidth = 0
            minimumWidth = 0
            iconTintColor?.let { setTextColor(it) }
            text = null
            val drawable = iconName.getStateDrawable(context)
            drawable.tintDrawable(iconTintColor)
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            // A colour of 0 is fully transparent, which removes the standard button background.
            setBackgroundColor(0)
            if (onClick != null) {
                setOnClickListener(ClickCallbackListener(onClick))
            }
        }

    fun createTextView(text: String?, style: FontSpec?, uppercase: Boolean, lowercase: Boolean, onClick: ((View) -> Unit)? = null): TextView =
        TextView(context).apply {
            val lp = generateDefaultLayoutParams()
            lp.gravity = Gravity.CENTER_VERTICAL
            if (style != null) {
                setTypeface(style.typeface)
                textSize = style.size
                setTextColor(style.weight)
            }
            // Clickable labels get the theme's selectableItemBackground as a foreground, which
            // shows touch feedback without replacing any background.
            if (onClick != null) {
                val outValue = TypedValue()
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                foreground = AppCompatResources.getDrawable(context, outValue.resourceId)
                setOnClickListener(ClickCallbackListener(onClick))
            }
            layoutParams = lp
            this.text = text
            // Uppercase takes precedence when both flags are set. Both conversions use the default
            // locale, so "Daily News" becomes "DAILY NEWS" or "daily news", and a null text stays
            // null.
            this.text = if (text != null) {
                if (uppercase) text.uppercase(Locale.getDefault())
                else if (lowercase) text.lowercase(Locale.getDefault())
                else text
            } else {
                text
            }
        }
}
