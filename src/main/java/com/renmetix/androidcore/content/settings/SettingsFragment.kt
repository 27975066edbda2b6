/*
 * Inflates the settings layout and returns its root at once. A lifecycle-scope coroutine then
 * reads the required navigation variables from the arguments, takes the current content from the
 * login repository, and builds the settings loader through a list view model factory. The loader
 * is bound to the layout. It checks for changes each time the fragment pauses and posts a refresh
 * each time it resumes, but both callbacks skip it until the coroutine has assigned it.
 */
package com.renmetix.androidcore.content.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.form.options.ListViewModelFactory
import app.form.options.SettingsLoader
import app.ui.binding.SettingsFragmentBinding
import app.core.appComponent
import com.renmetix.androidcore.android.NavDestinationVariables
import kotlinx.coroutines.launch

/**
 * SettingsFragment binds the [SettingsFragmentBinding] XML to the view, and initializes its view model
 * from the navigation fragment arguments.
 */
class SettingsFragment : Fragment() {
    /**
     * Set only inside the coroutine, so the callbacks test isInitialized before use.
     */
    private lateinit var viewModel: SettingsLoader

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) : View? {
        val binding = SettingsFragmentBinding.inflate(inflater, container, false)
        lifecycleScope.launch {
            val navDestinationVariables = arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables")
                ?: throw IllegalStateException("Required value was null.")
            val screen = context?.applicationContext?.let {
                (it.appComponent().loginRepository.currentContent())
            } ?: throw IllegalStateException("Required value was null.")
            // Setup stops here if the fragment detached before the coroutine ran.
            if (isAdded) {
                val sf = ListViewModelFactory(navDestinationVariables, screen)
                // A loader already held in this fragment's view model store is reused; the factory
                // builds one only when none exists.
                viewModel = ViewModelProvider(viewModelStore, sf).get(
                    SettingsLoader::class.java
                )

                    binding.setViewModel(viewModel)
                    try {
                        binding.lifecycleOwner = viewLifecycleOwner
                    } catch (e: Throwable) {
                        Log.e("Settings", "onCreateView", e)
                    }

            }
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        if (this::viewModel.isInitialized) {
            // Runs on every pause once the loader exists.
            viewModel.checkForChanges()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::viewModel.isInitialized) {
            // Posts a refresh on each resume, so returning to the screen reloads it after the
            // loader is set.
            viewModel.postRefresh()
        }
    }

}
