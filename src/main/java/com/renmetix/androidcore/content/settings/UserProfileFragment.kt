/*
 * Shows a user profile screen backed by an edit-form view model. onCreateView inflates the binding
 * and returns it at once. A coroutine then reads the fragment arguments, fetches the current
 * content and builds the view model through its factory. onResume rebuilds the form, and onStop
 * signals visibility when the fragment is being removed. Both act only once the view model exists.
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

import com.renmetix.androidcore.android.NavDestinationVariables
import app.ui.binding.UserProfileBinding
import app.form.options.EditFormViewModel
import app.form.options.EditFormViewModelFactory
import app.form.options.onVisible

import e.d.a.b.c.q.d

import kotlinx.coroutines.launch

class UserProfileFragment : Fragment() {

    lateinit var viewModel: EditFormViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = UserProfileBinding.inflate(inflater, container, false)
        // The view is returned before this block finishes, so viewModel may still be unset when
        // lifecycle callbacks run.
        lifecycleScope.launch {
            val title = arguments?.getString("title")
            // This is null when there are no arguments at all, which is why the factory call falls
            // back to false.
            val initiateFullRefreshIfNeeded = arguments?.getBoolean("initiateFullRefreshIfNeeded", false)
            // checkNotNull throws IllegalStateException when the argument or the current content
            // is missing.
            val navDestinationVariables = checkNotNull(
                arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables")
            )
            val appContext = context?.applicationContext
            val contentDownloaderResult = checkNotNull(
                appContext?.let { d.b1(it).loginRepository }?.currentContent()
            )

            // The view model is only created while the fragment is attached to its host.
            if (isAdded) {
                viewModel = ViewModelProvider(
                    this@UserProfileFragment,
                    EditFormViewModelFactory(
                        title,
                        initiateFullRefreshIfNeeded ?: false,
                        navDestinationVariables,
                        contentDownloaderResult
                    )
                ).get(EditFormViewModel::class.java)
                binding.setViewModel(viewModel)
                // viewLifecycleOwner throws IllegalStateException when the fragment has no view,
                // so that failure is logged instead of ending the coroutine.
                try {
                    binding.lifecycleOwner = viewLifecycleOwner
                } catch (t: Throwable) {
                    Log.e("UserProfileFragment", "Error onCreateView", t)
                }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The lateinit field may not be assigned yet, and reading it would throw
        // UninitializedPropertyAccessException.
        if (::viewModel.isInitialized) {
            viewModel.buildForm()
        }
    }

    override fun onStop() {
        super.onStop()
        // This limits the call to stops caused by removing the fragment, not stops caused by going
        // to the background.
        if (isRemoving) {
            if (::viewModel.isInitialized) {
                viewModel.onVisible()
            }
        }
    }
}
