/*
 * Builds a people grid whose fast-scroll letter rail and section labels follow the names list
 * published by the view model. After the view is inflated, a coroutine reads the navigation
 * argument and the current root context, builds the view model through its factory, then wires
 * observers and listeners in order. The names snapshot feeds both the indicator lambda and the
 * scroll listener. The selection callback jumps the grid, and the search observer sends it back to
 * the top when the query changes. The view model is created inside that coroutine, so the
 * lifecycle callbacks check that it is initialized before using it.
 */
package com.renmetix.androidcore.content.peoplefinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.detail.RootContext
import app.ui.binding.PeopleFinderBinding2
import app.profiles.list.ContactViewModelFactory
import app.profiles.list.PeopleFinderViewModel
import app.observe.setOrPost
import app.core.appComponent
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.android.NavDestinationVariables
import com.reddit.indicatorfastscroll.FastScrollItemIndicator
import com.reddit.indicatorfastscroll.FastScrollerView
import kotlinx.coroutines.launch

class PeopleFinderFragment : Fragment() {
    /**
     * Assigned only inside the coroutine launched in onCreateView, so before that runs any access
     * other than the isInitialized checks would throw.
     */
    private lateinit var viewModel: PeopleFinderViewModel

    /**
     * Last non-null search text seen by the searchQuery observer; it stays null until the first
     * one arrives, so the first query never resets the scroll.
     */
    private var query: String? = null
    /**
     * Latest snapshot of the suggestions, one entry per grid position; it starts empty, so
     * indicators and section tracking do nothing until data arrives.
     */
    private var names: List<String> = listOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PeopleFinderBinding2.inflate(inflater, container, false)
        lifecycleScope.launch {
            // checkNotNull throws IllegalStateException if the argument or the current content is
            // missing; both calls sit outside the try, so the logging catch below does not handle
            // them.
            val channelKey: NavDestinationVariables = checkNotNull(arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables"))
            val feature: RootContext = checkNotNull(context?.applicationContext?.appComponent()?.loginRepository?.currentContent())
            // The fragment may have been detached by the time the coroutine runs; returning here
            // leaves viewModel uninitialized, which the lifecycle guards allow for.
            if (!isAdded) return@launch

            val factory = ContactViewModelFactory(channelKey, feature)
            // Uses the fragment's own ViewModelStore, so the same instance is returned for this
            // fragment across configuration changes.
            viewModel = ViewModelProvider(viewModelStore, factory).get(PeopleFinderViewModel::class.java)
            binding.setPresenter(viewModel)

            try {
                binding.lifecycleOwner = viewLifecycleOwner
                val dataSet = viewModel.suggestions

                val listObserver = Observer<List<String>>
                { data ->
                    names = data
                }
                dataSet.observe(viewLifecycleOwner, listObserver)

                val fastScroller = binding.fastScroller
                // Each grid position is indexed by the upper-cased first letter of its name
                fastScroller.setupWithRecyclerView(binding.grid,
                {
                        // Positions past the end of names map to null, so the scroller shows no
                        // indicator for them.
                        position ->
                    if (position < names.size) {
                        names[position]?.let { name ->
                            val customHelper: String = name.firstOrNull()?.let { x -> Character.toUpperCase(x) }.toString()
                            FastScrollItemIndicator.Text(customHelper)
                        }
                    } else null })

                // With the built-in scrolling off, all jumps go through the callback registered
                // next.
                fastScroller.useDefaultScroller = false
                // Scroll the grid to the section picked in the fast scroller
                fastScroller.itemIndicatorSelectedCallbacks += object : FastScrollerView.ItemIndicatorSelectedCallback {
                    override fun onItemIndicatorSelected(
                        indicator: FastScrollItemIndicator,
                        indicatorCenterY: Int,
                        itemPosition: Int
                    ) {
                        val recyclerView = binding.grid
                        val rvo: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager

                        var calledPostition = itemPosition
                        val topPosition = rvo.findFirstCompletelyVisibleItemPosition()
                        // When the target is at or below the top visible item, it is moved forward
                        // by the visible span so the target ends near the top. Example: top 10,
                        // last 21, target 30 gives 30 + 11 = 41, and scrolling to 41 shows roughly
                        // 30 to 41.
                        if (topPosition <= calledPostition) {
                            val last_visible = rvo.findLastCompletelyVisibleItemPosition()
                            calledPostition += last_visible - topPosition
                        }
                        // Any running fling is stopped before the jump, and the same jump is
                        // repeated once after 200 ms.
                        recyclerView.stopScroll()
                        recyclerView.scrollToPosition(calledPostition)
                        recyclerView.postDelayed({
                            recyclerView.scrollToPosition(calledPostition)
                        }, 200)
                    }
                }
                val fastScrollThumb = binding.fastScrollerThumb
                fastScrollThumb.setupWithFastScroller(binding.fastScroller)

                // Track the letter of the first visible item and hide its section label while it is at the top
                binding.grid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int
                    ) {
                        val viewManager = recyclerView.layoutManager as GridLayoutManager
                        // This is the first item that is at least partly visible, or -1 when the
                        // grid is empty, and the range check skips that case.
                        val count = viewManager.findFirstVisibleItemPosition()
                        if (count >= 0 && count < names.size) {
                            names[count]?.let { name ->
                                val query = name.firstOrNull()?.let { x -> Character.toUpperCase(x).toString() }
                                // Only acts when the leading letter changes, so scrolling within
                                // one section does no further work.
                                if (query != viewModel.lastQuery.value) {
                                    viewModel.lastQuery.setOrPost(query)
                                    // findViewByPosition returns null for items that are not laid
                                    // out, and then no label is touched.
                                    val v = viewManager.findViewByPosition(count)
                                    if (v != null) {
                                        try {
                                            // An item whose label is already hidden stops here.
                                            // Otherwise its label is hidden, its position is
                                            // stored in cachedCount, and the label of the
                                            // previously stored item is shown again if that view
                                            // is still laid out.
                                            if (v.findViewById<TextView>(R.id.sectionLetterLabelView).visibility != View.VISIBLE) return

                                            v.findViewById<TextView>(R.id.sectionLetterLabelView).visibility = View.GONE
                                            // The first hidden label has no predecessor to
                                            // restore, so only its position is stored.
                                            if (viewModel.cachedCount == null) {
                                                viewModel.cachedCount = count
                                                return
                                            }

                                            val previous = viewManager.findViewByPosition(viewModel.cachedCount!!)
                                            if (previous != null) {
                                                try {
                                                    if (previous.findViewById<TextView>(R.id.sectionLetterLabelView).visibility == View.GONE) {
                                                        previous.findViewById<TextView>(R.id.sectionLetterLabelView).visibility = View.VISIBLE
                                                    }
                                                } catch (ignored: Throwable) { }
                                            }

                                            viewModel.cachedCount = count
                                        } catch (ignored: Throwable) { }
                                    }
                                }
                            }
                        }
                    }
                })

                // Only a change between two non-null queries scrolls back to position 0; a null
                // value is ignored and leaves the stored query as it is.
                viewModel.searchQuery.observe(viewLifecycleOwner, Observer { search ->
                    if (search != null) {
                        query?.let { first ->
                            if (first != search) binding.grid.scrollToPosition(0)
                        }
                        query = search
                    }
                })
            } catch (throwable: Throwable) {
                // Failures in the wiring above are logged and swallowed, so the view that was
                // already returned stays partly set up.
                android.util.Log.e("PeopleFinderFragment", "Error onCreateView", throwable)
            }
        }
        // Returned at once while the coroutine fills in the bindings later, so the view can appear
        // before the view model exists.
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // This guard is needed because the coroutine may not have finished, or may have returned
        // early, before this callback runs.
        if (::viewModel.isInitialized) {
            viewModel.onFragmentDestroy()
        }
    }

    override fun onResume() {
        super.onResume()
        // Same guard as in onPause, so this runs on each resume only after the view model exists.
        if (::viewModel.isInitialized) {
            viewModel.updateSearchScreen()
        }
    }

    override fun onStop() {
        super.onStop()
        // Same guard; onStop follows onPause, so both view model calls run in that order.
        if (::viewModel.isInitialized) {
            viewModel.openChannelSettings()
        }
    }
}
