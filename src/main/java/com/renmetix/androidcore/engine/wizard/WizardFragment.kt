/*
 * Hosts a multi-step wizard taken from StepHostViewModel.host. When host is null, it navigates up
 * and creates no view; otherwise it inflates WizardBinding bound to the view model. Once the view
 * exists, it attaches the child nav host's controller to the root. Between onStart and onStop it
 * installs a back-press handler on the CoreActivity that calls the wizard's navigateBack.
 */
package com.renmetix.androidcore.engine.wizard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.renmetix.albertschweitzer.R
import app.util.findActivity
import app.ui.binding.WizardBinding
import com.renmetix.androidcore.CoreActivity
import app.wizard.StepHostViewModel
import kotlin.LazyThreadSafetyMode

class WizardFragment : Fragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this). The lazy is unsynchronized and is
     * first read from lifecycle callbacks.
     */
    val viewModel: StepHostViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(StepHostViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val wizard = viewModel.host

        // Returning no view means onViewCreated is not called, so no controller is attached.
        return if (wizard == null) {
            Log.w("WizardFragment", "Wizard is null, NavController will navigate back")
            findNavController().navigateUp()
            null
        } else {
            val binding = WizardBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setViewModel(viewModel)
            binding.root
        }
    }

    /**
     * The bar's forward button and the back handler find the steps' NavController from views outside the
     * steps' host (the toolbar, this root): the root carries the wizard's controller (Wizard.navigateBack, handleForwardNavigation).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.wizard_nav_host) as? NavHostFragment)?.let {
            Navigation.setViewNavController(view, it.navController)
        }
    }

    override fun onStart() {
        super.onStart()
        // The handler reads view each time it runs, so it does nothing once the view is gone. With
        // a null host, no handler is installed.
        viewModel.host?.let { wizard ->
            (requireContext().findActivity() as CoreActivity).backPressHandler = {
                view?.let { view ->
                    wizard.navigateBack(view)
                }
            }
        }
    }

    /**
     * Clearing the handler stops the activity from keeping a lambda that captures this fragment
     * and its wizard. The cast throws if the activity is not a CoreActivity.
     */
    override fun onStop() {
        super.onStop()
        (requireContext().findActivity() as CoreActivity).backPressHandler = null
    }
}
