/*
 * Hosts a plugin web view: a coroutine builds the view model from the navigation arguments and the
 * current content, binds it and keeps the binding's web view. The web view's state goes into a
 * Bundle on each onStop and is restored on the next onStart, and it is also written into the saved
 * instance state, which a recreated view restores. While started, the fragment sets the activity's
 * back-press handler, and it clears that handler on stop.
 */
package com.renmetix.androidcore.content.plugin

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import app.plugin.viewmodel.ContextViewModelFactory
import app.plugin.viewmodel.PluginViewModel
import app.ui.binding.FragmentPluginBinding
import com.renmetix.androidcore.CoreActivity
import app.core.appComponent
import app.util.findActivity
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.android.NavDestinationVariables
import com.renmetix.androidcore.engine.plugin.PluginWebView
import kotlinx.coroutines.launch

class PluginFragment : Fragment() {

    private var webView: PluginWebView? = null
    private var viewModel: PluginViewModel? = null
    private var savedWebState: Bundle? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentPluginBinding.inflate(inflater, container, false)

        lifecycleScope.launch {
            val navigatedVars = checkNotNull(arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables"))
            // Fails the coroutine with IllegalStateException if the arguments or the current
            // content are missing.
            val rootContext = checkNotNull(context?.appComponent()?.loginRepository?.currentContent())
            // Skips setup if the fragment was detached while the coroutine ran.
            if (isAdded.not()) return@launch

            val factory = ContextViewModelFactory(navigatedVars, rootContext)
            viewModel = ViewModelProvider(viewModelStore, factory)[PluginViewModel::class.java]

            binding.viewModel = viewModel
            try {
                binding.lifecycleOwner = viewLifecycleOwner
                // webView is set only here, so every safe call on it before this point does
                // nothing.
                webView = binding.webView

                // Restores the web state that onSaveInstanceState wrote into the bundle.
                savedInstanceState?.let {
                    webView?.restoreState(it)
                }

            } catch (e: Throwable) {
                Log.e("Plugin", "onCreateView", e)
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the web view and its cached state so neither is held after the fragment is
        // destroyed.
        webView = null
        savedWebState = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the web view state straight into outState, where onCreateView reads it back when
        // the view is recreated.
        webView?.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first.
        viewModel?.reload()
        // savedWebState is null on the first start and holds the snapshot from the last onStop
        // after that.
        savedWebState?.let { webView?.restoreState(it) }
        (requireContext().findActivity() as CoreActivity).backPressHandler = {
            view?.let {
                // step back in the web history first, otherwise leave the screen
                if (webView?.canGoBack() == true) {
                    webView?.goBack()
                } else {
                    // Leaves this screen through the activity's nav host once the web view has no
                    // history left.
                    Navigation.findNavController(it.findActivity(), R.id.nav_host_fragment).navigateUp()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        webView?.let {
            // Each stop replaces the earlier snapshot with a new Bundle.
            savedWebState = Bundle().also { bundle ->
                it.saveState(bundle)
            }
        }

        if (isRemoving) {
            viewModel?.let {
            }
        }
        (requireContext().findActivity() as CoreActivity).backPressHandler = null
    }
}
