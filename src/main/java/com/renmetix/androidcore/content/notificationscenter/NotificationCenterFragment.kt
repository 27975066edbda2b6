/*
 * Follows the same pattern with a ProfileFactory and a ResolvedContext view model. The binding is
 * inflated and its root returned immediately, while the coroutine later reads the arguments and
 * current content and fills in viewModel. On pause, if the view model exists, its repository items
 * and a top bar created with a null argument are passed to d.i.
 */
package com.renmetix.androidcore.content.notificationscenter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.conversation.profile.ProfileFactory
import app.conversation.profile.ResolvedContext
import app.ui.binding.NotificationCenterBinding
import com.renmetix.androidcore.android.NavDestinationVariables
import e.d.a.b.c.q.d
import kotlinx.coroutines.launch

class NotificationCenterFragment: Fragment() {

    private var viewModel: ResolvedContext? = null

    /**
     * also starts the coroutine and then hands back the binding, whose root becomes the returned
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = NotificationCenterBinding.inflate(inflater, container, false).also { binding ->
        lifecycleScope.launch {
            val extras = arguments?.getParcelable<NavDestinationVariables>("navDestinationVariables") ?: error("Required value was null.")
            val destination = context?.applicationContext?.let { context -> d.b1(context).loginRepository }?.currentContent() ?: error("Required value was null.")
            if (isAdded) {
                val factory = ProfileFactory(extras, destination)
                viewModel = ViewModelProvider(viewModelStore, factory)[ResolvedContext::class.java]
                // setVariable takes a numeric id and returns false without binding when the layout
                // has no variable with that id.
                binding.setVariable(2, viewModel)
                try {
                    // Only this assignment is guarded: it throws when the fragment has no view,
                    // and that is logged.
                    binding.lifecycleOwner = viewLifecycleOwner
                } catch (t: Throwable) {
                    Log.e("NotificationsFragment", "Error onCreateView", t)
                }
            }
        }
    }.root

    override fun onPause() {
        super.onPause()
        // Skipped when pause arrives before the coroutine has assigned viewModel.
        viewModel?.let {
            val items = it.destination.repository
            val resolved = it.resolvedContext.createTopBar(null)
            d.i(items.items, resolved)
        }
    }
}
