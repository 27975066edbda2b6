package com.renmetix.androidcore.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.auth.login.LoginViewModel
import app.auth.login.LoginViewModelFactory
import app.core.appComponent
import app.ui.binding.LoginFragmentBinding

/** The login screen of the main graph: its button starts the browser login of [LoginViewModel]. */
class LoginFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val component = requireContext().appComponent()
        // The factory builds the view model from the app component, and the provider returns the
        // same instance across this fragment's configuration changes.
        val viewModel = ViewModelProvider(this, LoginViewModelFactory(component.viewModels, component))
            .get(LoginViewModel::class.java)
        val binding = LoginFragmentBinding.inflate(inflater, container, false)
        // The view's lifecycle, not the fragment's, so LiveData bindings stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }
}
