/*
 * Pages through media images in a ViewPager2 whose view model is created in a coroutine after
 * onCreateView has returned the view. The adapter is built lazily from a config wrapping
 * MediaViewerBindings, and bindVariables puts each page's model, the view model's theme and the
 * view model itself onto the page binding. The coroutine hands the view model's items to the
 * adapter, attaches it to the pager, registers the view model's page change callback and jumps to
 * targetIndex. onDestroy unregisters that callback and drops the pager reference.
 */
package com.renmetix.androidcore.content.mediaviewer

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.observe.DifferBindingAdapter
import app.media.MediaImagePage
import app.media.MediaViewerAdapterConfig
import app.media.MediaViewerBindings
import app.observe.createBindingAdapter
import app.media.MediaViewerViewModel
import app.media.MediaViewerViewModelFactory
import app.ui.binding.MediaViewerBinding as FragmentMediaviewerBinding
import app.core.appComponent
import com.renmetix.androidcore.android.NavDestinationVariables
import kotlinx.coroutines.launch

class MediaViewerFragment : Fragment() {

    private lateinit var viewModel: MediaViewerViewModel
    /**
     * Kept so onDestroy can unregister the callback; null until setup assigns it and again after
     * destroy.
     */
    var viewPager: ViewPager2? = null

    companion object {
        /**
         * Reads fragment.viewModel, so it must not be called before the coroutine in onCreateView
         * has assigned it, or the lateinit access throws.
         */
        @JvmStatic
        fun bindVariables(
            fragment: MediaViewerFragment,
            binding: ViewDataBinding,
            model: MediaImagePage
        ) {
            // Data binding variable ids.
            binding.setVariable(1, model)
            binding.setVariable(6, fragment.viewModel.theme)
            binding.setVariable(2, fragment.viewModel)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentMediaviewerBinding.inflate(inflater, container, false)
        lifecycleScope.launch {
            val variables =
                arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables")
                    ?: error("Required value was null.")
            val rootContext =
                context?.appComponent()?.loginRepository?.currentContent()
                    ?: error("Required value was null.")

            if (!isAdded) return@launch

            val viewModelFactory = MediaViewerViewModelFactory(variables, rootContext)
            viewModel = ViewModelProvider(
                viewModelStore,
                viewModelFactory
            ).get(MediaViewerViewModel::class.java)
            binding.viewModel = viewModel

            try {
                binding.lifecycleOwner = viewLifecycleOwner
                // The list is submitted once, before the adapter is attached to the pager.
                adapter.submitList(viewModel.items)
                viewPager = binding.pager
                viewPager?.adapter = adapter
                viewPager?.registerOnPageChangeCallback(viewModel.pageChangeCallback)
                // Passing false jumps straight to targetIndex with no scroll animation.
                viewPager?.setCurrentItem(viewModel.targetIndex, false)
            } catch (error: Throwable) {
                Log.e("MediaViewer", "onCreateView", error)
            }
        }
        return binding.root
    }

    /**
     * Built on first access, inside the setup coroutine, and kept for the life of this fragment
     * instance.
     */
    private val adapter: DifferBindingAdapter<MediaImagePage, ViewDataBinding> by lazy {
        createBindingAdapter(MediaViewerAdapterConfig(MediaViewerBindings(this)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // When viewPager is null the argument is not evaluated, so viewModel is not read if setup
        // never assigned the pager.
        viewPager?.unregisterOnPageChangeCallback(viewModel.pageChangeCallback)
        viewPager = null
    }

    override fun onStart() {
        super.onStart()
        // The coroutine may not have assigned viewModel by the first start, so visibility is
        // reported only once it exists.
        if (::viewModel.isInitialized) {
            viewModel.becameVisible()
        }
    }
}
