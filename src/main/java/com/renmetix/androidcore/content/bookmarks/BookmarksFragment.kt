/*
 * Hosts a bookmarks list screen whose view model is created inside a coroutine on the fragment's
 * lifecycle scope, so onCreateView returns the inflated root before setup is done. That coroutine
 * reads the navigation arguments and a content object, builds the view model through its factory,
 * binds it, and registers observers for the query and for messages. The query observer resets the
 * list scroll when the query changes. Each message shows an undo snackbar. onPause and onResume
 * touch viewModel only after that coroutine has assigned it.
 */
package com.renmetix.androidcore.content.bookmarks

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.bookmarks.BookmarkViewModel
import app.bookmarks.BookmarkViewModelFactory
import app.i18n.StringKey
import app.ui.binding.BookmarksFragmentBinding as FragmentBookmarksBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.renmetix.androidcore.android.NavDestinationVariables
import e.d.a.b.c.q.d
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BookmarksFragment : Fragment() {
    private lateinit var viewModel: BookmarkViewModel
    /**
     * Last non-null query seen; it stays null until the first emission, so the first value is only
     * recorded and never causes a scroll.
     */
    private var currentTitle: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBookmarksBinding.inflate(
            inflater, container, false
        )

        lifecycleScope.launch {

            // checkNotNull throws IllegalStateException inside the coroutine when the arguments
            // lack "navDestinationVariables".
            var storyId: NavDestinationVariables = checkNotNull(
                arguments?.getParcelable<NavDestinationVariables>(
                    "navDestinationVariables"
                )
            )

            // Throws when there is no context or when the chain yields null, so the factory never
            // receives a null content object.
            var context = context?.applicationContext?.let {
                var app = d.b1(it);
                app.loginRepository?.currentContent()
            } ?: throw IllegalStateException("Could not get root context")

            // Setup runs only while the fragment is added, because viewModelStore and
            // viewLifecycleOwner are used below.
            if (isAdded) {

                // ViewModelProvider keeps the instance in viewModelStore, so a recreated view
                // reuses the same view model and its state.
                viewModel = ViewModelProvider(
                    viewModelStore,
                    BookmarkViewModelFactory(storyId, context)
                )[BookmarkViewModel::class.java]

                binding.setViewModel(viewModel)

                try {
                    binding.lifecycleOwner = viewLifecycleOwner
                    viewModel.getQuery().observe(viewLifecycleOwner) {
                        if (it != null) {
                            // Example: "A" then "B" scrolls to position 0, while "A" then "A"
                            // leaves the list where it is.
                            if (currentTitle != null && currentTitle != it) {
                                binding.bookmarksList.scrollToPosition(0)
                            }
                            currentTitle = it
                        }
                    }

                    viewModel.getMessages().observe(viewLifecycleOwner) {
                        // The message value itself is not read, and the snackbar text is always
                        // the BOOKMARK_DELETED translation.
                        val snackbar = Snackbar.make(
                            binding.root, context.localeConfig.translateKey(StringKey.BOOKMARK_DELETED),
                            Snackbar.LENGTH_LONG
                        )
                        val view = snackbar.view as ViewGroup
                        // Set the action text to a different color
                        val textView = (view.getChildAt(0) as SnackbarContentLayout).actionView
                        textView.setTextColor(Color.WHITE)
                        snackbar.setAction(context.localeConfig.translateKey(StringKey.UNDO)) {
                            viewModel.let { model ->
                                var bookmark = model.getSelected()
                                bookmark?.let {
                                    // Runs only when getSelected returns a bookmark, and passes it
                                    // to loadBookmarks on the IO dispatcher.
                                    GlobalScope.launch(Dispatchers.IO) {
                                        model.loadBookmarks(it)
                                    }
                                }
                            }
                        }
                        snackbar.show()
                    }
                } catch (e: Throwable) {
                    // The catch covers only the registration of the observers, not exceptions
                    // thrown later inside their callbacks.
                    Log.e("PeopleFinderFragment", "Error onCreateView", e)
                }
            }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        if (this::viewModel.isInitialized) {
            viewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::viewModel.isInitialized) {
            viewModel.dismiss()
        }
    }
}
