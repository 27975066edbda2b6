/*
 * Shows a contact profile screen: the binding is inflated and returned at once, while a coroutine
 * reads the navigation arguments and the current content, builds the view model through a factory
 * and attaches it to the binding. onStart asks the view model to add the export contact, which
 * only happens once that coroutine has set it.
 */
package com.renmetix.androidcore.content.peoplefinder.profile

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.profile.contact.ContactProfileViewModel
import app.profile.contact.ContactProfileViewModelFactory
import app.ui.binding.ProfileDetailBinding
import app.core.appComponent
import com.renmetix.androidcore.android.NavDestinationVariables
import kotlinx.coroutines.launch

class ProfileDetailFragment : Fragment() {

    private var viewModel: ContactProfileViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ProfileDetailBinding.inflate(inflater, container, false)
        lifecycleScope.launch {
            // checkNotNull throws IllegalStateException when the "navDestinationVariables"
            // parcelable or the current content is missing, which fails the coroutine.
            val navigatedVars = checkNotNull(arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables"))
            val rootContext = checkNotNull(context?.applicationContext?.appComponent()?.loginRepository?.currentContent())
            // Stops if the fragment was detached while the coroutine ran, before its store or view
            // owner is touched.
            if (isAdded.not()) return@launch

            val factory = ContactProfileViewModelFactory(navigatedVars, rootContext)
            // Returns the instance already kept in this fragment's store if there is one, so the
            // factory only builds it the first time.
            viewModel = ViewModelProvider(viewModelStore, factory)[ContactProfileViewModel::class.java]

            binding.setProfile(viewModel)
            try {
                // viewLifecycleOwner throws when no view exists; the catch logs that instead of
                // crashing.
                binding.lifecycleOwner = viewLifecycleOwner
            } catch (e: Throwable) {
                Log.e("PeopleFinderFragment", "Error onCreateView", e)
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Still null if the coroutine has not yet assigned viewModel, and then this start adds
        // nothing.
        viewModel?.addExportContact()
    }
}
