package com.renmetix.androidcore.content.custom

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.bookmarks.factory.SearchViewModel
import app.bookmarks.factory.SearchViewModelFactory
import com.app.core.databinding.FragmentMasterDetailBinding
import com.renmetix.androidcore.android.NavDestinationVariables
import com.shared.android.base.ui.binding.bindNavigationBar
import com.shared.android.base.ui.binding.core
import kotlinx.coroutines.launch

class MasterDetailFragment : Fragment() {
    lateinit var viewModel: SearchViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentMasterDetailBinding.inflate(inflater, container, false)

        lifecycleScope.launch {
            val navDestVars = checkNotNull(
                arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables")
            )
            val root = checkNotNull(context?.applicationContext?.core?.navigation?.currentContent())

            // The fragment may have been detached while the root content was loading
            if (!isAdded) return@launch
            viewModel = ViewModelProvider(
                viewModelStore,
                SearchViewModelFactory(navDestVars, root)
            )[SearchViewModel::class.java]
            binding.viewModel = viewModel

            try {
                binding.lifecycleOwner = viewLifecycleOwner
            } catch(e: Throwable) {
                Log.e("MasterDetailFragment", "Error", e)
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (this::viewModel.isInitialized) {
            val context = viewModel.context
            val repository = viewModel.repository
            context.items.navigationBar.bindNavigationBar(repository.navigationBar(null))
        }
    }

    override fun onPause() {
        super.onPause()
        if (isRemoving && this::viewModel.isInitialized)
            viewModel.unbindNavigationBar()
    }
}
