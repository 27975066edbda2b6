/*
 * Stores the latest ContentNavigation as a tag on the content frame, so code that holds that view
 * can read it back. A null value clears the tag.
 */
package com.renmetix.androidcore.content

import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.content.navigation.ContentNavigation
import app.ui.binding.ContentFragmentBinding
import com.renmetix.albertschweitzer.R

class NavigationObserver(
  val binding: ContentFragmentBinding
) : Observer<ContentNavigation?> {
  override fun onChanged(t: ContentNavigation?) {
    val component = t as ContentNavigation?
    val contentContainer: FrameLayout =
      binding.contentFrame
    contentContainer.setTag(
        R.id.content_container_navigation,
        component
    )
  }
}
