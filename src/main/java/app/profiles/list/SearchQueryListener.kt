/*
 * Debounces typing into searchQuery, while submit sets it at once. Returning false leaves
 * SearchView's default handling in place.
 */
package app.profiles.list

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchQueryListener(val owner: PeopleFinderViewModel) : SearchView.OnQueryTextListener {
  override fun onQueryTextChange(newText: String): Boolean {
    owner.searchJob?.cancel()
    owner.searchJob = owner.viewModelScope.launch {
      // For example, typing "a" then "an" within 250 ms cancels the first job, so only "an" is
      // set.
      delay(250)
      owner.searchQuery.value = newText
    }
    return false
  }
  
  override fun onQueryTextSubmit(query: String): Boolean {
    owner.searchQuery.value = query
    return false
  }
  
}
