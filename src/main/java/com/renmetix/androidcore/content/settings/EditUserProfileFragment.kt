/*
 * Inflates the profile edit layout and returns its root at once. A lifecycle-scope coroutine then
 * reads an optional title, a refresh flag and the required navigation variables from the
 * arguments. It takes the current content from the login repository and builds the form view model
 * through its factory. The view model is bound to the layout as its user variable, and the form is
 * rebuilt on each resume once the view model exists.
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
import app.form.options.SaveFormViewModel
import app.form.options.SaveFormViewModelFactory
import app.ui.binding.EditUserProfileBinding
import app.core.appComponent
import com.renmetix.androidcore.android.NavDestinationVariables
import kotlinx.coroutines.launch

/**
 * EditUserProfileFragment binds the [EditUserProfileBinding] XML to the view, and initializes its view model
 * from the navigation fragment arguments.
 */
class EditUserProfileFragment : Fragment() {
    private lateinit var viewModel: SaveFormViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val binding = EditUserProfileBinding.inflate(inflater, container, false)
        lifecycleScope.launch {
            val title = arguments?.getString("title")
            // A missing bundle gives null, which becomes false when the factory is built; a
            // missing key gives false directly.
            val refresh = arguments?.getBoolean("initiateFullRefreshIfNeeded", false)
            val navDestinationVariables = arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables")
                ?: throw IllegalStateException("Required value was null.")

            // The content lookup runs while the factory is built, so a missing context or null
            // content throws before the isAdded check.
            val sf = SaveFormViewModelFactory(
                title, refresh ?: false, navDestinationVariables,
                context?.applicationContext?.let {
                        (it.appComponent().loginRepository.currentContent())
                } ?: throw IllegalStateException("Required value was null.")
            )
            if(isAdded) {
                // A view model already stored in this fragment's store is reused; otherwise the
                // factory creates one.
                viewModel = ViewModelProvider(viewModelStore, sf).get(
                    SaveFormViewModel::class.java
                )
                binding.setUser(viewModel)
                // Failures reading viewLifecycleOwner are logged rather than thrown.
                try {
                    binding.lifecycleOwner = viewLifecycleOwner
                } catch (e: Throwable) {
                    Log.e("EditFragment", "Error", e)
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (this::viewModel.isInitialized) {
            // Runs on every resume, but only after the coroutine has assigned the view model;
            // earlier resumes skip it.
            viewModel.buildForm()
        }
    }

    override fun onStop() {
        super.onStop()
        if (isRemoving) {
            if (this::viewModel.isInitialized) {
                // the view model needs no work here
                viewModel
            }
        }
    }

}
