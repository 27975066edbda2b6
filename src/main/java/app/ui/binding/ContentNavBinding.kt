/*
 * Binds a ContentViewModel to a screen made of an app bar with toolbar and progress bar, a bottom
 * navigation view, a loading container, a second progress bar and an included empty-view binding.
 * Observable sources on the view model (LiveData and observable fields) are registered under ids 0
 * to 9, and each change sets one bit in dirtyFlags; setViewModel and invalidateAll set higher bits
 * that dirty every group. executeBindings takes and clears those bits under the instance lock,
 * reads only the sources whose bits are set, and then writes the results into the views. The
 * included content_empty_view binding shares the lifecycle owner, the view model and each rebind
 * pass.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.get
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.badge.Tab
import app.badge.TabBadge
import app.client.FullRefreshResult
import com.renmetix.androidcore.content.ContentViewModel
import app.navbar.NavigationBarConfig
import app.navbar.NavigationBarScreen
import app.theme.StyleKey
import app.theme.TabBarTheme
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renmetix.albertschweitzer.R
import e.d.a.b.c.q.d

/**
 * Receives the array that mapBindings filled: index 0 is the root, 4 and 6 are kept here as
 * progressBar2 and loadingContainer, 7 is the included empty-view binding, 8 is the view found by
 * the nav host fragment id, and the rest go to the supertype. The 10 passed up matches the
 * observable ids 0 through 9 that onFieldChange handles.
 */
class ContentNavBinding private constructor(bindingComponent: DataBindingComponent?, view: View, os: Array<Any?>) :
    ContentFragmentBinding(bindingComponent, view, 10, os[1] as AppBarLayout, os[5] as BottomNavigationView, os[0] as FrameLayout, os[8] as FrameLayout, os[2] as Toolbar, os[3] as ProgressBar) {

    /**
     * Bits 0x1 to 0x200 follow observable ids 0 to 9, 0x400 marks a new view model and 0x800 a
     * full invalidation. Every mask tested on the low twelve bits in executeBindings contains
     * 0x400 and 0x800, so either one recomputes everything. Bits above 0x800 are only ever set on
     * the local copy inside executeBindings.
     */
    var dirtyFlags: Long = -1L
    /**
     * Each use dereferences this with !!, so the layout must contain the include.
     */
    val contentEmptyView: SwipeRefreshBinding?
    val progressBar2: ProgressBar
    val loadingContainer: FrameLayout

    companion object {
        private val INCLUDES: ViewDataBinding.IncludedLayouts
        private val VIEWS_WITH_IDS: SparseIntArray
        init {
            // Nine mapped views; the include content_empty_view sits inside the root (index 0) and
            // its binding is stored at index 7.
            INCLUDES = ViewDataBinding.IncludedLayouts(9)
            INCLUDES.setIncludes(0, arrayOf("content_empty_view"), intArrayOf(7), intArrayOf(R.layout.content_empty_view))
            VIEWS_WITH_IDS = SparseIntArray()
            // This view is located by its id rather than by a binding tag, which is why init does
            // not clear its tag.
            VIEWS_WITH_IDS.put(R.id.content_nav_host_fragment, 8)
        }
    }

    /**
     * mapBindings walks the view tree once, filling a nine-slot array according to INCLUDES and
     * VIEWS_WITH_IDS, and hands it to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View): this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEWS_WITH_IDS))

    init {
        // Clears the tags that mapBindings used to locate each view.
        appBar.tag = null
        bottomNav.tag = null
        contentFrame.tag = null
        contentEmptyView = os[7] as SwipeRefreshBinding?
        setContainedBinding(contentEmptyView)
        progressBar2 = os[4] as ProgressBar
        progressBar2.tag = null
        loadingContainer = os[6] as FrameLayout
        loadingContainer.tag = null
        toolbar.tag = null
        progressBar.tag = null
        // Stored under the dataBinding id so that DataBindingUtil.getBinding on the root view
        // returns this object.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // Marks everything dirty so the first executeBindings pass sets every view.
        invalidateAll()
    }

    /**
     * Pending if any local bit is set or the include has its own pending work; the lock covers
     * only the read of dirtyFlags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (contentEmptyView!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags; since 0x800 is in every mask, the next pass
            // recomputes all values.
            dirtyFlags = 2048
        }
        contentEmptyView!!.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        // LiveData registrations in both bindings observe through this owner, so the include must
        // get the same one.
        contentEmptyView!!.setLifecycleOwner(owner)
    }

    /**
     * id is the registration id given to updateRegistration or updateLiveDataRegistration in
     * executeBindings. A true result makes the base class schedule a rebind; ids outside 0 to 9
     * return false and change nothing.
     */
    override fun onFieldChange(id: Int, obj: Any?, fieldId: Int): Boolean {
        when (id) {
            0 -> {
                return onChangeLiveDataSelectedChannel(obj as LiveData<FullRefreshResult?>, fieldId)
            }
            1 -> {
                return onChangeLiveDataHasDownloads(obj as LiveData<Boolean?>, fieldId)
            }
            2 -> {
                return onChangeLiveDataHasMultipleTabs(obj as LiveData<Boolean?>, fieldId)
            }
            3 -> {
                return onChangeLiveDataIsDownloading(obj as LiveData<Boolean?>, fieldId)
            }
            4 -> {
                return onChangeLiveDataContentState(obj as LiveData<NavigationBarConfig>, fieldId)
            }
            5 -> {
                return onChangeTabsObservableField(obj as ObservableField<List<Tab>>, fieldId)
            }
            6 -> {
                return onChangeConnectionStateObservableField(obj as ObservableBoolean, fieldId)
            }
            7 -> {
                return onChangeDownloadProgressLiveData(obj as LiveData<Int>, fieldId)
            }
            8 -> {
                return onChangeIsLoadingObservableField(obj as ObservableBoolean, fieldId)
            }
            9 -> {
                return onChangeRefreshStateObservableField(obj as ObservableField<TabBarTheme?>, fieldId)
            }
        }
        return false
    }

    /**
     * Each handler reacts only to fieldId 0, a change of the whole value, and ORs its own bit;
     * here id 1 becomes 0x2. Any other field id returns false, so no rebind follows.
     */
    private fun onChangeLiveDataHasDownloads(obj: LiveData<Boolean?>, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    /**
     * Id 0 becomes 0x1, which shares mask 0xc05 with hasMultipleTabs (0x4), because bottom bar
     * visibility depends on both.
     */
    private fun onChangeLiveDataSelectedChannel(obj: LiveData<FullRefreshResult?>, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeLiveDataHasMultipleTabs(obj: LiveData<Boolean?>, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeLiveDataIsDownloading(obj: LiveData<Boolean?>, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeLiveDataContentState(obj: LiveData<NavigationBarConfig>, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        return true
    }

    private fun onChangeTabsObservableField(obj: ObservableField<List<Tab>>, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        return true
    }

    private fun onChangeConnectionStateObservableField(obj: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        return true
    }

    private fun onChangeDownloadProgressLiveData(obj: LiveData<Int>, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        return true
    }

    private fun onChangeIsLoadingObservableField(obj: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        return true
    }

    /**
     * Id 9 becomes 0x200, which is in both 0xe20 and 0xe00, so a change redraws the bar colors and
     * also re-runs the tab menu group.
     */
    private fun onChangeRefreshStateObservableField(obj: ObservableField<TabBarTheme?>, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200L
        }
        return true
    }

    /**
     * Only variable id 2 is accepted and routed to setViewModel; any other id returns false so the
     * caller knows it was not consumed.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (2 == variableId) {
            setViewModel(value as ContentViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: ContentViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // 0x400 makes every group re-read its source, and each registration call then moves
            // from the old model's fields to the new one's.
            dirtyFlags = dirtyFlags or 0x400L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * Works in two stages: first read values for the dirty groups and refresh registrations, then
     * write to the views. Each write uses the same mask as the read that fills its locals, so a
     * group left clean keeps its view untouched instead of writing these defaults.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0L
        var viewModelIsDownloadingGet = false
        var tabBarBackgroundColor = 0
        var tabBarColorStateList: ColorStateList? = null
        var viewModelRefreshStateGet: TabBarTheme? = null
        var viewModelSelectedTab: Int? = null
        var viewModelTabsGet: List<Tab>? = null
        var viewModelContentStateGet: NavigationBarConfig? = null
        var viewModelContentStateNotNull = false
        var navigationBarScreenForegroundColor = 0
        var navigationBarScreenBackgroundColor = 0
        var viewModelConnectionStateGet = false
        var viewModelSelectedChannelIsNull = false
        var progressBarVisibility = 0
        var viewModelDownloadProgressGet = 0
        var progressBar2Visibility = 0
        var viewModelHasMultipleTabsGet: Boolean?
        var bottomNavHidden = false
        var bottomNavVisibility = 0
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        if (dirtyFlags and 0xfffL != 0L) {
            if (dirtyFlags and 0xc05L != 0L) {
                val viewModelSelectedChannelLiveData = viewModel?.selectedChannel

                updateLiveDataRegistration(0, viewModelSelectedChannelLiveData)
                val viewModelSelectedChannelGetValF = viewModelSelectedChannelLiveData?.value

                viewModelSelectedChannelIsNull = viewModelSelectedChannelGetValF == null
                if (dirtyFlags and 0xc05L != 0L) {
                    // On the local copy, 0x4000 marks a non-null selected channel; it is the only
                    // gate for reading hasMultipleTabs further down.
                    dirtyFlags = dirtyFlags or if (viewModelSelectedChannelIsNull) 0x8000L else 0x4000L
                }
            }
            if (dirtyFlags and 0xc02L != 0L) {
                val viewModelHasDownloadsLiveData = viewModel?.hasDownloads

                updateLiveDataRegistration(1, viewModelHasDownloadsLiveData)
                val viewModelHasDownloadsGet = viewModelHasDownloadsLiveData?.value

                // safeUnbox turns a null value into false, so a missing hasDownloads hides
                // progressBar.
                val viewModelHasDownloadsGetBoolean = ViewDataBinding.safeUnbox(viewModelHasDownloadsGet)
                if (dirtyFlags and 0xc02L != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelHasDownloadsGetBoolean) 0x80000L else 0x40000L
                }
                progressBarVisibility = if (viewModelHasDownloadsGetBoolean) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0xc08L != 0L) {
                val viewModelIsDownloadingLiveData = viewModel?.isDownloading

                updateLiveDataRegistration(3, viewModelIsDownloadingLiveData)
                val viewModelIsDownloadingLiveDataGetValF = viewModelIsDownloadingLiveData?.value

                // A null isDownloading unboxes to false, leaving progressBar determinate.
                viewModelIsDownloadingGet = ViewDataBinding.safeUnbox(viewModelIsDownloadingLiveDataGetValF)
            }
            if (dirtyFlags and 0xc10L != 0L) {
                val contentStateLiveData = viewModel?.contentState

                updateLiveDataRegistration(4, contentStateLiveData)
                viewModelContentStateGet = contentStateLiveData?.value

                // With no content state or no style both colors stay 0 and are still written, so
                // progressBar gets a background of color 0.
                val navigationBarScreen: NavigationBarScreen? = viewModelContentStateGet?.style
                viewModelContentStateNotNull = viewModelContentStateGet != null
                if (navigationBarScreen != null) {
                    navigationBarScreenForegroundColor = navigationBarScreen.getForegroundColor()
                    navigationBarScreenBackgroundColor = navigationBarScreen.getBarColor()
                }
            }
            // Tabs, theme and selectedTab are read together. selectedTab has no registration, so
            // changing it alone triggers nothing; it only takes effect when this group is dirty
            // and the menu is rebuilt.
            if (dirtyFlags and 0xe20L != 0L) {
                val tabsField = viewModel?.tabs
                viewModelSelectedTab = viewModel?.selectedTab
                val tabBarThemeField = viewModel?.refreshState

                updateRegistration(5, tabsField)
                updateRegistration(9, tabBarThemeField)
                viewModelTabsGet = tabsField?.get()

                viewModelRefreshStateGet = tabBarThemeField?.get()

                // Checked items get the theme's primary color and unchecked items
                // UNSELECTED_ICON_COLOR. A tabs-only change skips this and the write below,
                // keeping the old colors, while a null theme writes background 0 and a null tint
                // list.
                if (dirtyFlags and 0xe00L != 0L && viewModelRefreshStateGet != null) {
                    tabBarBackgroundColor = viewModelRefreshStateGet.getBarColor()
                    val stateSets = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
                    val colors = intArrayOf(viewModelRefreshStateGet.getPrimaryColor(), viewModelRefreshStateGet.getColor(StyleKey.UNSELECTED_ICON_COLOR))
                    tabBarColorStateList = ColorStateList(stateSets, colors)
                }
            }
            if (dirtyFlags and 0xc40L != 0L) {
                val connectionStateField = viewModel?.connectionState

                updateRegistration(6, connectionStateField)
                // A null connectionState field reads as false.
                viewModelConnectionStateGet = connectionStateField?.get() ?: false
            }
            if (dirtyFlags and 0xc80L != 0L) {
                val viewModelDownloadProgressLiveData = viewModel?.downloadProgress

                updateLiveDataRegistration(7, viewModelDownloadProgressLiveData)
                // A null downloadProgress value unboxes to 0.
                viewModelDownloadProgressGet = ViewDataBinding.safeUnbox(viewModelDownloadProgressLiveData?.value)
            }
            if (dirtyFlags and 0xd00L != 0L) {
                val isLoadingField = viewModel?.isLoading

                updateRegistration(8, isLoadingField)
                val viewModelIsLoadingGet = isLoadingField?.get() ?: false

                if (dirtyFlags and 0xd00L != 0L) {
                    dirtyFlags = dirtyFlags or if (viewModelIsLoadingGet) 0x20000L else 0x10000L
                }

                // progressBar2 is shown only while isLoading is true; a null field reads as false
                // and hides it.
                progressBar2Visibility = if (viewModelIsLoadingGet) View.VISIBLE else View.GONE
            }
        }
        // Read only when the channel is non-null; otherwise registration id 2 is left as it was.
        // Example: channel set and hasMultipleTabs false gives hidden true, so GONE; true gives
        // VISIBLE; a null value unboxes to false and hides the bar.
        if (dirtyFlags and 0x4000L != 0L) {
            val multipleTabsLiveData = viewModel?.hasMultipleTabs

            updateLiveDataRegistration(2, multipleTabsLiveData)
            viewModelHasMultipleTabsGet = multipleTabsLiveData?.value
            bottomNavHidden = !ViewDataBinding.safeUnbox(viewModelHasMultipleTabsGet)
        }
        if (dirtyFlags and 0xc05L != 0L) {
            // Without a selected channel the bottom navigation is always hidden
            if (viewModelSelectedChannelIsNull) {
                bottomNavHidden = true
            }
            if (dirtyFlags and 0xc05L != 0L) {
                dirtyFlags = dirtyFlags or if (bottomNavHidden) 0x2000L else 0x1000L
            }

            bottomNavVisibility = if (bottomNavHidden) View.GONE else View.VISIBLE
        }
        if (dirtyFlags and 0xc10L != 0L) {
            d.P(appBar, viewModelContentStateNotNull)
            d.G(appBar, viewModelContentStateGet)
            d.O(progressBar2, navigationBarScreenForegroundColor)
            d.E(toolbar, viewModelContentStateGet)
            // The bar color of the content state's style, or 0 when there is no style.
            progressBar.background = ColorDrawable(navigationBarScreenBackgroundColor)
            d.O(progressBar, navigationBarScreenForegroundColor)
        }
        if (dirtyFlags and 0xe00L != 0L) {
            bottomNav.background = ColorDrawable(tabBarBackgroundColor)
            bottomNav.itemIconTintList = tabBarColorStateList
            bottomNav.itemTextColor = tabBarColorStateList
        }
        if (dirtyFlags and 0xc05L != 0L) {
            bottomNav.visibility = bottomNavVisibility
        }
        if (dirtyFlags and 0xe20L != 0L) {
            val tabs = viewModelTabsGet!!
            // Only five item ids exist below, so take(5) drops any further tabs after this log.
            if (tabs.size > 5) {
                Log.e("TabsBinding", "More than 5 tabs, this is not supported")
            }
            // The menu is only rebuilt when the tab list differs from the one stored on the view
            if (tabs != d.y1(bottomNav)) {
                bottomNav.menu.clear()
                bottomNav.setTag(R.id.bottom_nav_tabs, tabs)
                // With an empty list the menu stays cleared and this code selects nothing.
                if (tabs.isNotEmpty()) {
                    // Item ids by position, so tab index n always gets content_navigation_n.
                    val itemIds = arrayOf(R.id.content_navigation_0, R.id.content_navigation_1,
                            R.id.content_navigation_2, R.id.content_navigation_3, R.id.content_navigation_4)
                    tabs.take(5).forEachIndexed { index, tab ->
                        val menuItem = bottomNav.menu.add(0, itemIds[index], 0, tab.title)
                        menuItem.icon = tab.icon.load(bottomNav.context)
                    }
                    (bottomNav.getChildAt(0) as BottomNavigationMenuView).children.forEachIndexed { index, child ->
                        val itemView = child as? BottomNavigationItemView
                        if (itemView != null && index < tabs.size) {
                            val tab = tabs[index]
                            if (tab.context != null) {
                                // The theme is passed as read, which may be null.
                                val tabBadge = TabBadge(tab, viewModelRefreshStateGet)
                                // Inflates the badge layout into the item view and attaches it
                                // there.
                                val binding: ListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(itemView.context), tabBadge.layoutResId, itemView, true)
                                binding.lifecycleOwner = d.U0(bottomNav)
                                binding.setViewModel(tabBadge)
                                // Applies the badge values at once rather than on the next frame.
                                binding.executePendingBindings()
                            }
                        }
                    }
                    // Example: three tabs and selectedTab equal to content_navigation_2 selects
                    // that item. An id not in the menu leaves the selection as it is. With one
                    // tab, or no selectedTab, the first item is selected.
                    val selectedTab = viewModelSelectedTab
                    if (tabs.size > 1 && selectedTab != null) {
                        if (bottomNav.menu.findItem(selectedTab) != null) {
                            bottomNav.selectedItemId = selectedTab
                        }
                    } else {
                        bottomNav.selectedItemId = bottomNav.menu[0].itemId
                    }
                }
            }
        }
        if (dirtyFlags and 0xc00L != 0L) {
            // The include gets the view model only when the model is replaced or everything is
            // invalidated.
            contentEmptyView!!.setViewModel(viewModel)
        }
        if (dirtyFlags and 0xd00L != 0L) {
            progressBar2.visibility = progressBar2Visibility
        }
        if (dirtyFlags and 0xc40L != 0L) {
            d.P(loadingContainer, viewModelConnectionStateGet)
        }
        if (dirtyFlags and 0xc08L != 0L) {
            // progressBar reflects downloads: it is indeterminate while isDownloading, shows
            // downloadProgress otherwise, and is visible only while hasDownloads is true.
            progressBar.isIndeterminate = viewModelIsDownloadingGet
        }
        if (dirtyFlags and 0xc80L != 0L) {
            progressBar.progress = viewModelDownloadProgressGet
        }
        if (dirtyFlags and 0xc02L != 0L) {
            progressBar.visibility = progressBarVisibility
        }
        // Runs the include's pending bindings last, after it may have received the new view model
        // above.
        executeBindingsOn(contentEmptyView)
    }
}
