/*
 * Shows a list of agenda items. onCreateView inflates the binding and returns its root. Inside a
 * coroutine on the fragment's lifecycleScope, it reads the navigation arguments and the current
 * content, builds the view model through ArticleFactory, and attaches that view model to the
 * binding. viewModel can stay unset, for example when the fragment is no longer added, so later
 * callbacks check isInitialized before using it.
 */
package com.renmetix.androidcore.content.agenda

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.agenda.AgendaItemsListViewModel
import app.agenda.ArticleFactory
import app.ui.binding.AgendaItemsListBinding as FragmentAgendaItemsListBinding
import com.renmetix.androidcore.android.NavDestinationVariables
import app.core.appComponent
import kotlinx.coroutines.launch

class AgendaItemsListFragment : Fragment() {

    lateinit var viewModel: AgendaItemsListViewModel
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAgendaItemsListBinding.inflate(inflater, container, false)
        lifecycleScope.launch {
            // Throws IllegalStateException when the arguments are missing or have no
            // "navDestinationVariables" entry.
            val dest = checkNotNull(arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables"))

            // Fails the same way when there is no context, or when the app component or login
            // repository yields no current content.
            val rootContext =
                context?.appComponent()?.loginRepository?.currentContent() ?: error(
                    "Required value was null."
                )
            // A fragment detached in the meantime gets no view model, so viewModel stays
            // uninitialized.
            if (!isAdded) return@launch

            // The provider is scoped to this fragment, so later calls return the existing instance
            // and the factory's dest and rootContext are used only on first creation.
            ViewModelProvider(this@AgendaItemsListFragment, ArticleFactory(dest, rootContext))
                .get(AgendaItemsListViewModel::class.java)
                .also { vm ->
                    viewModel = vm

                    binding.viewModel = vm

                    try {
                        // If viewLifecycleOwner throws, the error is only logged and the binding
                        // keeps no lifecycle owner, so LiveData bindings would not update.
                        binding.lifecycleOwner = viewLifecycleOwner

                    } catch (e: Throwable) {
                        Log.e("AgendaFragment", "Error onCreateView", e)
                    }
                }
        }
        return binding.root

    }



    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, but only after the coroutine has attached a view model.
        if (::viewModel.isInitialized) {
            viewModel.refresh()
        }

    }

    override fun onStart() {
        super.onStart()
        if (isRemoving) {
            if (::viewModel.isInitialized) {
                viewModel.run {
                }
            }
        }
    }

}
