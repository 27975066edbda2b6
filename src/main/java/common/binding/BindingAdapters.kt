package common.binding

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.article.video.SizedEmbed
import app.navbar.BarButton
import app.navbar.NavigationBarConfig
import app.navbar.WizardNavBarConfig
import app.observe.ToolbarMenuListener
import app.theme.Corner
import app.theme.Direction
import app.theme.FontSpec
import app.theme.IconName
import app.theme.LocalImageResource
import app.theme.TextAlign
import app.util.toPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import kotlin.math.roundToInt

/**
 * The app's view binding adapters, called from the generated bindings (directly, or through the
 * shrunk holder `e.d.a.b.c.q.d`). Sizes named dp are density-independent pixels.
 */
object BindingAdapters {

    /** Shown when true, gone otherwise. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        // Null counts as false: the view is gone.
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibility(view: View, visibility: Int) {
        view.visibility = visibility
    }

    /** Typeface, size (sp) and text colour of the style font. */
    @JvmStatic
    fun setFont(view: TextView, font: FontSpec?) {
        if (font == null) return
        view.typeface = font.typeface
        // A size of 0 or less keeps the view's current size.
        if (font.size > 0f) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, font.size)
        }
        view.setTextColor(font.weight)
    }

    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    /** The text, upper-cased when [upperCase], else lower-cased when [lowerCase]. */
    @JvmStatic
    fun setTextWithCase(view: TextView, text: String?, upperCase: Boolean?, lowerCase: Boolean?) {
        view.text = when {
            text == null -> null
            // Upper case wins when both flags are set; uppercase() and lowercase() ignore the
            // device locale.
            upperCase == true -> text.uppercase()
            lowerCase == true -> text.lowercase()
            else -> text
        }
    }

    @JvmStatic
    fun setPadding(view: View, left: Float, top: Float, right: Float, bottom: Float) {
        view.setPadding(view.toPx(left), view.toPx(top), view.toPx(right), view.toPx(bottom))
    }

    @JvmStatic
    fun setPaddingLeft(view: View, left: Float) {
        view.setPadding(view.toPx(left), view.paddingTop, view.paddingRight, view.paddingBottom)
    }

    @JvmStatic
    fun setPaddingRight(view: View, right: Float) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.toPx(right), view.paddingBottom)
    }

    @JvmStatic
    fun setPaddingTop(view: View, top: Float) {
        view.setPadding(view.paddingLeft, view.toPx(top), view.paddingRight, view.paddingBottom)
    }

    @JvmStatic
    fun setPaddingBottom(view: View, bottom: Float) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.toPx(bottom))
    }

    /** Layout height in dp (spacers). */
    @JvmStatic
    fun setHeight(view: View, height: Float) {
        // A view not yet in a parent has no params: it gets full width and the given height.
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        params.height = view.toPx(height)
        view.layoutParams = params
    }

    /** Height = width x [ratio], once the view has been measured. */
    @JvmStatic
    fun setHeightRatio(view: View, ratio: Float?) {
        if (ratio == null || ratio <= 0f) return
        if (view.width > 0) {
            applyHeightRatio(view, ratio)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    // Layout passes before the view has a width are ignored; the listener is
                    // removed after the first real width, so the height is set once.
                    if (v.width <= 0) return
                    v.removeOnLayoutChangeListener(this)
                    // Posted so the new params are applied after the current layout pass, not
                    // inside it.
                    v.post { applyHeightRatio(v, ratio) }
                }
            })
        }
    }

    private fun applyHeightRatio(view: View, ratio: Float) {
        val params = view.layoutParams ?: return
        // Example: width 1080 px with ratio 0.5625 gives 607.5, rounded to 608.
        val height = (view.width * ratio).roundToInt()
        // Assigning the params requests a new layout, so it is done only on a change.
        if (params.height != height) {
            params.height = height
            view.layoutParams = params
        }
    }

    /** Card corner radius in dp. */
    @JvmStatic
    fun setCornerRadius(view: CardView, radius: Int) {
        view.radius = view.toPx(radius).toFloat()
    }

    @JvmStatic
    fun setProgressColor(view: ProgressBar, color: Int) {
        val tint = ColorStateList.valueOf(color)
        view.progressTintList = tint
        // Both tints, so determinate and indeterminate bars show the colour.
        view.indeterminateTintList = tint
    }

    @JvmStatic
    fun bindRefreshColor(view: SwipeRefreshLayout, color: Int) {
        view.setColorSchemeColors(color)
    }

    /** Swipe handling (e.g. swipe to delete) for the list's rows. */
    @JvmStatic
    fun setSwipeCallback(view: RecyclerView, callback: ItemTouchHelper.Callback?) {
        if (callback == null) return
        ItemTouchHelper(callback).attachToRecyclerView(view)
    }

    @JvmStatic
    fun setQueryListener(view: SearchView, listener: SearchView.OnQueryTextListener?) {
        view.setOnQueryTextListener(listener)
    }

    @JvmStatic
    fun setTextAlign(view: TextView, align: TextAlign?) {
        if (align == null) return
        val horizontal = when (align) {
            TextAlign.LEFT -> Gravity.START
            TextAlign.CENTER -> Gravity.CENTER_HORIZONTAL
            TextAlign.RIGHT -> Gravity.END
        }
        // Keeps the vertical gravity and replaces the horizontal one, e.g. CENTER_VERTICAL stays
        // and END is added.
        view.gravity = (view.gravity and Gravity.VERTICAL_GRAVITY_MASK) or horizontal
        // Makes the horizontal gravity decide the alignment, whatever textAlignment the view had.
        view.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
    }

    /** The named icon (with its selected state when there is one), tinted when [tint] is given. */
    @JvmStatic
    fun setIcon(view: ImageView, icon: IconName?, tint: Int?) {
        // An icon that fails to load leaves the view empty instead of throwing.
        val drawable = icon?.let { runCatching { it.getStateDrawable(view.context) }.getOrNull() }
        view.setImageDrawable(drawable?.tinted(tint))
    }

    /** A bundled or downloaded image, tinted when [tint] is given. */
    @JvmStatic
    fun setImage(view: ImageView, image: LocalImageResource?, tint: Int?) {
        view.setImageDrawable(image?.load(view.context)?.tinted(tint))
    }

    /**
     * A remote image. [fallback] shows while loading, on failure and when there is no [url].
     * With [rounded] given, [placeholder] is the corner radius in dp (a circle when [rounded] is true);
     * without it, [placeholder] is the colour shown while loading. [tint] tints the image.
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, fallback: LocalImageResource?, placeholder: Int?, rounded: Boolean?, tint: Int?) {
        // Set before the early return so the fallback is tinted too; a null tint clears it.
        view.imageTintList = tint?.let { ColorStateList.valueOf(it) }
        val fallbackDrawable = fallback?.load(view.context)
        if (url.isNullOrBlank()) {
            // Cancels a pending load so an earlier URL's image cannot land on a reused view.
            Glide.with(view).clear(view)
            view.setImageDrawable(fallbackDrawable)
            return
        }
        var request = Glide.with(view).load(url)
        // The fallback is preferred while loading; the colour placeholder is used only when
        // rounded is not given, as the value is a radius otherwise.
        val loading = fallbackDrawable ?: if (rounded == null && placeholder != null) ColorDrawable(placeholder) else null
        if (loading != null) request = request.placeholder(loading)
        if (fallbackDrawable != null) request = request.error(fallbackDrawable)
        if (rounded == true) {
            request = request.transform(CircleCrop())
        } else if (rounded == false && placeholder != null && placeholder > 0) {
            request = request.transform(RoundedCorners(view.toPx(placeholder)))
        }
        request.into(view)
    }

    /** The picture of a media embed (image, video cover, first gallery image); [placeholder] is the loading colour. */
    @JvmStatic
    fun setEmbed(view: ImageView, embed: SizedEmbed?, placeholder: Int?, @Suppress("UNUSED_PARAMETER") unused: Any?) {
        loadImage(view, embed?.getUrl(), null, placeholder, null, null)
    }

    /** A local picture (picked photo, camera shot). */
    @JvmStatic
    fun setImageUri(view: ImageView, uri: Uri?) {
        if (uri == null) {
            Glide.with(view).clear(view)
            view.setImageDrawable(null)
        } else {
            Glide.with(view).load(uri).into(view)
        }
    }

    /** Layout width (a size in px or WRAP_CONTENT / MATCH_PARENT); null keeps it. */
    @JvmStatic
    fun setLayoutWidth(view: View, width: Int?) {
        val params = view.layoutParams ?: return
        // An unchanged width skips the reassignment and the layout it requests.
        if (width == null || params.width == width) return
        params.width = width
        view.layoutParams = params
    }

    /** Layout height of a message bubble (WRAP_CONTENT / MATCH_PARENT); null keeps it. */
    @JvmStatic
    fun setMaxBubbleHeight(view: View, height: Int?) {
        val params = view.layoutParams ?: return
        if (height == null || params.height == height) return
        params.height = height
        view.layoutParams = params
    }

    @JvmStatic
    fun setTextColor(view: TextView, color: Int?) {
        if (color != null) view.setTextColor(color)
    }

    /** Start margin in dp. */
    @JvmStatic
    fun setLayoutStart(view: View, margin: Int?) {
        // Parents without margin params are left alone.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (margin == null) return
        params.marginStart = view.toPx(margin)
        view.layoutParams = params
    }

    /** End margin in dp. */
    @JvmStatic
    fun setLayoutEnd(view: View, margin: Int?) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (margin == null) return
        params.marginEnd = view.toPx(margin)
        view.layoutParams = params
    }

    /** A two-colour gradient background running in [direction] (downwards by default). */
    @JvmStatic
    fun setGradient(view: View, startColor: Int, endColor: Int, direction: Direction?) {
        val orientation = when (direction) {
            Direction.UP -> GradientDrawable.Orientation.BOTTOM_TOP
            Direction.LEFT -> GradientDrawable.Orientation.RIGHT_LEFT
            Direction.RIGHT -> GradientDrawable.Orientation.LEFT_RIGHT
            Direction.DOWN, null -> GradientDrawable.Orientation.TOP_BOTTOM
        }
        view.background = GradientDrawable(orientation, intArrayOf(startColor, endColor))
    }

    /** Places the view in the given corner of its frame (or linear) parent. */
    @JvmStatic
    fun setCornerPosition(view: View, corner: Corner?) {
        if (corner == null) return
        // Only frame and linear params carry a gravity; any other parent is left alone.
        when (val params = view.layoutParams) {
            is FrameLayout.LayoutParams -> params.gravity = corner.gravity
            is LinearLayout.LayoutParams -> params.gravity = corner.gravity
            else -> return
        }
        // The params were changed in place, so a new layout must be requested.
        view.requestLayout()
    }

    /** Title, logo, colours and buttons of a content screen's toolbar. */
    @JvmStatic
    fun setNavigationBar(toolbar: Toolbar, config: NavigationBarConfig?) {
        if (config == null) return
        val style = config.style
        // A hidden title wins over a configured one, which wins over the default.
        toolbar.title = if (config.hideTitle) null else config.configuredTitle ?: config.defaultTitle
        toolbar.logo = config.logo?.load(toolbar.context)
        toolbar.setBackgroundColor(style.barColor)
        toolbar.setTitleTextColor(style.font.weight)
        // Mutated first so the tint does not reach other users of the same drawable.
        toolbar.navigationIcon?.mutate()?.setTint(style.iconColor)
        // Cleared so rebinding does not add the buttons twice.
        toolbar.menu.clear()
        config.buttons.forEachIndexed { index, button ->
            if (button is BarButton.Create) {
                // Item id and order are the button's index in config.buttons, counting the buttons
                // that are not Create too.
                toolbar.menu.add(Menu.NONE, index, index, button.title).also {
                    it.icon = button.icon.getDefaultDrawable(toolbar.context).tinted(style.iconColor)
                    it.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                    // a button the screen disables (e.g. post with nothing to post) cannot be tapped
                    it.isEnabled = button.enabledState.get()
                    button.enabledState.addOnPropertyChangedCallback(MenuItemEnabledCallback(it))
                }
            }
        }
        toolbar.setOnMenuItemClickListener(ToolbarMenuListener(config, toolbar))
    }

    /** App bar shown unless the config hides it, with the bar's background image or colour. */
    @JvmStatic
    fun setNavigationBar(appBar: AppBarLayout, config: NavigationBarConfig?) {
        if (config == null) return
        appBar.visibility = if (config.hideBar) View.GONE else View.VISIBLE
        appBar.background = config.style.backgroundImage?.load(appBar.context) ?: ColorDrawable(config.style.barColor)
    }

    /** Wizard toolbar: back arrow, title and a forward button (a check mark on the last step). */
    @JvmStatic
    fun setWizardNavigationBar(toolbar: Toolbar, config: WizardNavBarConfig?, showForward: Boolean?, forwardIsFinal: Boolean?) {
        if (config == null) return
        val style = config.style
        toolbar.title = if (config.hideTitle) null else config.configuredTitle ?: config.defaultTitle
        toolbar.setBackgroundColor(style.barColor)
        toolbar.setTitleTextColor(style.font.weight)
        if (config.hideUpNavigationIcon) {
            toolbar.navigationIcon = null
        } else {
            toolbar.navigationIcon = IconName.ARROW_LEFT.getDefaultDrawable(toolbar.context).tinted(style.iconColor)
            toolbar.setNavigationOnClickListener { config.backwardNavigationCallback(it) }
        }
        toolbar.menu.clear()
        if (showForward == true) {
            val icon = if (forwardIsFinal == true) IconName.CHECKMARK_SELECTED else IconName.ARROW_RIGHT
            // Icon only: the title is empty and the id is Menu.NONE.
            toolbar.menu.add(Menu.NONE, Menu.NONE, 0, "").also {
                it.icon = icon.getDefaultDrawable(toolbar.context).tinted(style.iconColor)
                it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
        // Any menu item goes forward; the forward button is the only one added here.
        toolbar.setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener {
            config.forwardNavigationCallback(toolbar)
            true
        })
    }

    @JvmStatic
    fun setWizardNavigationBar(appBar: AppBarLayout, config: WizardNavBarConfig?) {
        if (config == null) return
        appBar.background = config.style.backgroundImage?.load(appBar.context) ?: ColorDrawable(config.style.barColor)
    }

    /** A short message at the bottom of the screen. */
    @JvmStatic
    fun showMessage(view: View, message: String?) {
        // A null message shows an empty snackbar.
        Snackbar.make(view, message.orEmpty(), Snackbar.LENGTH_SHORT).show()
    }

    private fun Drawable.tinted(tint: Int?): Drawable =
        if (tint == null) this else mutate().also { it.setTint(tint) }
}
