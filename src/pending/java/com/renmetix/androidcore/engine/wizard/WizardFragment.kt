package com.renmetix.androidcore.engine.wizard

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.common.extensions.hostActivity
import app.shared.core.databinding.FragmentWizardBinding
import app.wizard.StepHostViewModel
import kotlin.LazyThreadSafetyMode

class WizardFragment : Fragment() {

    val viewModel: StepHostViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(StepHostViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val wizard = viewModel.host

        return if (wizard == null) {
            Log.w("WizardFragment", "Wizard is null, NavController will navigate back")
            findNavController().navigateUp()
            null
        } else {
            val binding = FragmentWizardBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = viewLifecycleOwner
            binding.viewModel = viewModel
            binding.root
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.host?.let { wizard ->
            hostActivity().backPressedHandler = {
                view?.let { view ->
                    wizard.navigateBack(view)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        hostActivity().backPressedHandler = null
    }
}
