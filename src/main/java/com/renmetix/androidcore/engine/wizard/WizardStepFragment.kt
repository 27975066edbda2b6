/*
 * Shows one wizard step. It inflates the layout given by StepNavigationViewModel.step.layoutId
 * through data binding, binds the step into it, and calls applyNavigation on every start. Because
 * the layout is only known at runtime, it uses the generic ViewDataBinding and setVariable instead
 * of a typed binding class.
 */
package com.renmetix.androidcore.engine.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.wizard.StepNavigationViewModel
import kotlin.LazyThreadSafetyMode

class WizardStepFragment : Fragment() {

    val viewModel: StepNavigationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)
                .get(StepNavigationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A layoutId that is not a data-binding layout makes inflation fail here.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater, viewModel.step.layoutId, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        // 5 is the binding variable id of the step in the step layouts
        binding.setVariable(5, viewModel.step)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including a return from the back stack.
        viewModel.applyNavigation()
    }
}
