/*
 * Builds the post editor: onCreateView returns the inflated layout at once, while a coroutine
 * reads the navigation argument and current root context, creates EditPostViewModel through
 * ArticleSavedStateFactory, and binds it. Because viewModel is set only inside that coroutine,
 * onStart, onDestroy and onSaveInstanceState each check isInitialized first. onStart attaches the
 * view model's listeners and onDestroy detaches them. onSaveInstanceState copies the editor's
 * fields into the view model's savedState.
 */
package com.renmetix.androidcore.content.reporter

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.article.detail.RootContext
import app.article.entity.Source
import app.content.reporter.ArticleSavedStateFactory
import app.content.reporter.EditPostViewModel
import app.content.reporter.getSelectedOption
import app.content.reporter.selected
import app.ui.binding.FragmentEditPostBinding
import com.renmetix.androidcore.android.NavDestinationVariables
import app.core.appComponent
import kotlinx.coroutines.launch

/**
 * EditPostFragment shows the post editor; its layout is bound through [FragmentEditPostBinding].
 */
class EditPostFragment : Fragment() {

    /**
     * The viewModel associated with this [Fragment].
     */
    private lateinit var viewModel: EditPostViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    /* Inflate the views */
    val fragmentBinding = FragmentEditPostBinding.inflate(inflater, container, false)

    /*  get values passed into the fragment through its associated NavGraph */
    lifecycleScope.launch {
      // A missing "navDestinationVariables" argument throws here, so the coroutine ends without
      // creating a view model.
      val navDestinationVariables: NavDestinationVariables =
        this@EditPostFragment.arguments?.getParcelable("navDestinationVariables")
        ?:throw IllegalStateException("Required value was null.")
      val context: Context? = this@EditPostFragment.context?.applicationContext
      // Throws when the fragment has no context, or when the login repository or its current
      // content is null.
      val rootContext: RootContext = context?.let { it.appComponent().loginRepository?.currentContent() }
        ?:throw IllegalStateException("Required value was null.")

      // The coroutine can resume after the fragment is removed, so no view model is created for a
      // detached fragment.
      if (isAdded) {
        // ViewModelProvider hands back any instance already in viewModelStore, so the factory is
        // used only when none exists.
        viewModel   = ViewModelProvider(
                        this@EditPostFragment.viewModelStore,
                        ArticleSavedStateFactory(this@EditPostFragment, null, navDestinationVariables, rootContext))
                    .get(EditPostViewModel::class.java)

        fragmentBinding.setViewModel(viewModel)
        try {
          fragmentBinding.lifecycleOwner = viewLifecycleOwner
          // ResultObserver ignores the value; only the observation tied to the view lifecycle
          // matters.
          this@EditPostFragment.viewModel.isPublishEnabled.observe(viewLifecycleOwner, ResultObserver)
        } catch (error: Throwable) {
          // If binding or observing fails, the error is logged and the screen stays up without it.
          Log.e("EditPostGragment", "onCreateView", error)
        }
      }
    }

    /* Return the root view of the fragment */
    return fragmentBinding.root
  }

  /**
   * Detach the listeners.
   */
  override  fun onDestroy() {
    super.onDestroy()
    if (this::viewModel.isInitialized) {
      viewModel.detachListeners()
    }
  }

  /**
   * Observer that ignores the published value.
   */
  private object ResultObserver : Observer<Boolean>{
    override fun onChanged(result: Boolean){
    }
  }

  /**
   * Override the onSaveInstanceState
   * to access SavedStateHandle and
   * keep any data.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    // Nothing is saved until the coroutine has set viewModel.
    if (!this::viewModel.isInitialized) return
    this@EditPostFragment.viewModel.editPostState.apply {
      coverTextArea
        ?.let ({ coverTextArea ->
          savedState.set("titleText", coverTextArea!!.titleState.get())
        })
      contentTextAreaOrNull
        ?.let ({ contentTextArea ->
          savedState.set("contentText", contentTextArea!!.titleState.get())
        })
      // Both image keys are written only when the picker holds a URI; otherwise they keep earlier
      // values.
      imagePickerOrNull
        ?.let({ imagePicker ->
          imagePicker.imageLive.get()?.let { uri ->
            savedState.set("localImageUri", uri.toString())
            savedState.set("deleteImage", imagePicker.selected)
          }
        })
      sourcePickerOrNull
        ?.let({ sourcePicker ->
          savedState.set("selectedSource", sourcePicker!!.getSelectedOption() as? Source)
        })

      // Written on every save, even when the value is null.
      savedState.set("contentExists", contentExists.value)
    }
  }

  /**
   * Watch the input for changes.
   */
  override fun onStart() {
    super.onStart()
    // If the coroutine has not finished yet, listeners are not attached on this start.
    if (this::viewModel.isInitialized) {
      viewModel.attachListeners()
    }
  }
}
