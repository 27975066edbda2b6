// Launcher plumbing (test scope): steps of the bookmarks, search and toolbar tests: tap the article toolbar's bookmark toggle, open bookmarks, type a query.
package standin

import androidx.appcompat.widget.SearchView
import android.widget.ToggleButton
import app.article.action.IconToggleView
import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView
import app.core.appComponent
import com.renmetix.androidcore.CoreActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.android.controller.ActivityController

object ListsSteps {
  /** The shown article toolbar's bookmark toggle (its plain ToggleButton: the like toggle is an IconToggleView). */
  fun bookmarkToggle(controller: ActivityController<CoreActivity>): ToggleButton =
    Steps.find(controller.get().findViewById(android.R.id.content)) { it is ToggleButton && it !is IconToggleView && it.isShown && it.parent is ArticleToolBarView }
      as ToggleButton? ?: error("no bookmark toggle in the article toolbar:\n" + ScreenDump.of(controller.get()))

  /** Opens the bookmarks as the settings table's "Bookmarks" row does (ContentNavigation.openBookmarks from the selected tab). */
  fun openBookmarks(controller: ActivityController<CoreActivity>) {
    val root = runBlocking { controller.get().appComponent().loginRepository.currentContent() }
    PeopleSteps.open(controller) { navigation, view -> navigation.openBookmarks(view, root) }
  }

  /** Types [query] into the shown search field and submits it, then waits until the screen settles. */
  fun search(controller: ActivityController<CoreActivity>, query: String) {
    val field = PeopleSteps.view<SearchView>(controller)
    field.setQuery(query, true)
    Steps.settle(controller)
  }
}
