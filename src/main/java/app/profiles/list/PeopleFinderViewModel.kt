/*
 * Backs a searchable people list, where text from the search field becomes searchQuery and two
 * switchMap chains pick it up. One chain runs profileSearchCoroutine to produce results, and the
 * other picks a database name query to produce suggestions. Setup sets the top bar and login
 * prompt and, for channel-based collections, starts a repository refresh. The results chain
 * replaces searchScope on each distinct query, cancelling coroutines started under the old Job,
 * and the suggestions chain also joins that Job. onFragmentDestroy removes the search-results
 * collection, which only the connections-mode suggestions load.
 */
package app.profiles.list

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Config
import app.article.detail.ProfileContext
import app.article.detail.ProfileCollectionContext
import app.article.entity.ProfileCollection
import app.article.entity.ProfileType
import app.observe.BaseViewModel
import app.observe.KeyboardController
import app.profiles2.ProfileList
import com.renmetix.androidcore.engine.database.CoreDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class PeopleFinderViewModel(
  @JvmField
  val dataSource: ProfileCollectionContext,
  @JvmField
  val repository: ProfileList
) : BaseViewModel() {
  
  /**
   * Fetched with getFirstCollection on the first non-empty connections-mode suggestion query, and
   * its id scopes the connection name search.
   */
  lateinit var searchResultsCollection: ProfileCollection

  /** The collection holding online search results (connections mode), once a search ran. */
  var searchCollection: ProfileCollection? = null
  
  var cachedCount: Int? = null
  val refreshingLiveData = MutableLiveData<Boolean>(false)
  /**
   * Channel-based lists report searching from this model's own refresh flag, while other types
   * mirror the analytics refresh state.
   */
  val searchingLiveData: LiveData<Boolean> = when (dataSource.collection.type) {
    ProfileType.CHANNEL_BASED -> refreshingLiveData
    else -> dataSource.analytics.refreshingState.map { it }
  }
  /**
   * Computed once from the collection type, but suggestions reads isConnectionsMode, so a subclass
   * override wins over this field.
   */
  val connectionsMode = dataSource.collection.type == ProfileType.CONNECTIONS
  open val isConnectionsMode: Boolean get() = connectionsMode
  /**
   * With the default false, the current user's uid is excluded from suggestions.
   */
  open val shouldIncludeSelf: Boolean get() = false
  open val searchHandler: ((View, ProfileContext) -> Unit)? get() = null
  @JvmField
  val searchQuery = MutableLiveData<String?>()
  var searchJob: Job? = null
  val focusListener: View.OnFocusChangeListener by lazy { FocusChangeHandler(this) }
  val searchListener: SearchView.OnQueryTextListener by lazy { SearchQueryListener(this) }
  /**
   * Pages of 50 items, with placeholders for rows not yet loaded.
   */
  val pagingConfig = Config(50, enablePlaceholders = true)
  var searchScope = Job()
  @JvmField
  val searchResults = searchQuery.distinctUntilChanged().switchMap {
    // Cancelling before building the new liveData stops a stale query from emitting, and the new
    // Job joins viewModelScope so clearing the model stops it too.
    searchScope.cancel()
    searchScope = Job()
    liveData(viewModelScope.coroutineContext + Dispatchers.IO + searchScope) {
      profileSearchCoroutine(this@PeopleFinderViewModel, it)
    }
  }
  
  val suggestions = searchQuery.distinctUntilChanged().switchMap {
    liveData(viewModelScope.coroutineContext + Dispatchers.IO + searchScope) {
      // If currentState is null, the exclusion list holds a single null.
      val selfExclusion = if (!shouldIncludeSelf) listOf(dataSource.currentState?.uid) else listOf()
      // A null or empty query lists all names, while "ann" becomes the LIKE pattern "%ann%" and
      // matches that text anywhere in a name.
      if (it.isNullOrEmpty()) {
        emitSource(getDatabase().profileDao().allNames(dataSource.collection.id, selfExclusion))
      } else if (!isConnectionsMode) {
        emitSource(getDatabase().profileDao().searchUserNames("%$it%", dataSource.collection.id, selfExclusion))
      } else {
        // The isInitialized check fetches the collection once per view model.
        if (!::searchResultsCollection.isInitialized) {
          searchResultsCollection = getDatabase().profileCollectionDao().getFirstCollection()
        }
        
        emitSource(getDatabase().profileDao().searchConnectionNamesAndSelf("%$it%", searchResultsCollection.id, dataSource.collection.id, selfExclusion))
      }
    }
  }
  @JvmField
  val lastQuery = MutableLiveData<String?>()
  
  init {
    updateSearchScreen()
    if (dataSource.collection.type == ProfileType.CHANNEL_BASED) {
      viewModelScope.launch {
        dataSource.analytics.profileCollectionRepository.refreshForRequest(dataSource)
      }
    }
    // This seeds the query with null, so both chains start from the empty-query case once
    // observed.
    searchQuery.value = null // Trigger search;
  }
  
  private fun getDatabase(): CoreDatabase = dataSource.database
  
  open fun updateSearchScreen() {
    dataSource.repository.items.value = repository.createTopBar(dataSource.title2)
    if (!dataSource.shouldHideTabBar) {
      dataSource.analytics.showLoginPrompt()
    } else {
      dataSource.analytics.hideLoginPrompt()
    }
  }
  
  open fun openChannelSettings() {
    KeyboardController(dataSource.account).registerHideKeyboard()
  }
  
  open fun onFragmentDestroy() {
    if (::searchResultsCollection.isInitialized) {
      // GlobalScope keeps the delete independent of viewModelScope's lifetime.
      GlobalScope.launch {
        getDatabase().profileCollectionDao().deleteByIds(listOf(searchResultsCollection.id))
      }
    }
  }

  /** The list's style (search hint and colours) under the bindings' name. */
  @JvmField
  val style: ProfileList = repository

  /** The search field's listener under the bindings' name. */
  val queryListener: SearchView.OnQueryTextListener get() = searchListener
}
