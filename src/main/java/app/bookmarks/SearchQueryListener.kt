/*
 * Feeds SearchView text into the shared view model's query. Typed text is applied after a 250 ms
 * pause, and submitted text is applied at once. Both callbacks return false, which leaves the
 * SearchView's default handling in place.
 */
package app.bookmarks

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import app.observe.setOrPost
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchQueryListener(
  private val parent: SearchListenerFactory
) : SearchView.OnQueryTextListener {

  override fun onQueryTextChange(text: String?): Boolean {
    // Cancelling the pending job means that only the last change within any 250 ms window reaches
    // query.
    this.parent.viewModel.job?.cancel()
    // debounce typing before the query is applied
    this.parent.viewModel.job = this.parent.viewModel.viewModelScope.launch {
      delay(250L)
      this@SearchQueryListener.parent.viewModel.query.setOrPost(text)
    }
    return false
  }

  override fun onQueryTextSubmit(text: String?): Boolean {
    this.parent.viewModel.query.setOrPost(text)
    return false
  }
}
