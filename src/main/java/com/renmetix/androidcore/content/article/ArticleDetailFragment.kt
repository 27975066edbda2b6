/*
 * Shows one article through an ArticleToolbar view model and keeps a handle to the binding's
 * ArticleWebView. onCreateView sets up the view model in a coroutine, the same way the agenda list
 * does, and gives it to the binding. onStart asks the view model to display. onPause copies the
 * web view's scroll offset into the view model and then sends a view event. onDestroyView drops
 * the web view reference.
 */
package com.renmetix.androidcore.content.article

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.article.ArticleToolbar
import app.article.ArticleToolbarFactory
import app.article.sendViewEvent
import app.ui.binding.ArticleDetailBinding3 as FragmentArticleDetailBinding
import com.renmetix.androidcore.android.NavDestinationVariables
import app.core.appComponent
import kotlinx.coroutines.launch

class ArticleDetailFragment : Fragment() {
    /**
     * Set only during view setup and cleared in onDestroyView; while it is null, onPause skips
     * saving the scroll offset.
     */
    var webView: ArticleWebView? = null
    lateinit var viewModel: ArticleToolbar
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentArticleDetailBinding.inflate(inflater, container, false)

        lifecycleScope.launch {
            val dest = checkNotNull(arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables"))

            val rootContext =
                context?.appComponent()?.loginRepository?.currentContent() ?: error(
                    "Required value was null."
                )
            if (!isAdded) return@launch

            // Returns the fragment-scoped instance if one exists, so a recreated view reuses the
            // same ArticleToolbar.
            ViewModelProvider(this@ArticleDetailFragment, ArticleToolbarFactory(dest, rootContext))
                .get(ArticleToolbar::class.java)
                .also { vm ->
                    viewModel = vm

                    // Layout expressions in the binding read the article data from this view
                    // model.
                    binding.setArticle(vm)

                    try {
                        binding.lifecycleOwner = viewLifecycleOwner
                        // Assigned after the lifecycle owner, so if that assignment throws,
                        // webView stays null.
                        webView = binding.webView



                    } catch (e: Throwable) {
                        Log.e("ArticleFragment", "Error onCreateView", e)
                    }
                }
        }




        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone after this point, so the fragment must not keep the web view alive.
        webView = null

    }

    override fun onPause() {
        super.onPause()
        if (::viewModel.isInitialized) {
            webView?.run {
                // scrollY is in pixels; a page scrolled down 640 px stores selectedIndex = 640.
                viewModel.selectedIndex = scrollY
            }


            // Sent on every pause once a view model exists, even when no web view was captured.
            viewModel.sendViewEvent()
        }

    }


    override fun onStart() {
        super.onStart()

        if (::viewModel.isInitialized) {
            viewModel.display()
        }
    }
}
