// Launcher plumbing (test scope): steps of the bookmarks, search and toolbar tests: tap the article toolbar's bookmark toggle, open bookmarks, type a query.
package standin

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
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

  /** The swipe callback of the ItemTouchHelper attached to [list] (what a swipe on a row calls). */
  fun swipeCallback(list: RecyclerView): ItemTouchHelper.Callback {
    val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.firstOrNull { it is ItemTouchHelper }
      ?: error("no swipe on the list")
    return ItemTouchHelper::class.java.getDeclaredField("mCallback").also { it.isAccessible = true }.get(helper) as ItemTouchHelper.Callback
  }

  /** The ids of the articles stored in the bookmarks channel of the app's database. */
  fun bookmarkIds(controller: ActivityController<CoreActivity>): List<Long> =
    controller.get().appComponent().database.openHelper.readableDatabase
      .query("SELECT id FROM article WHERE channelCategory = 'bookmarks_channel' ORDER BY id").use { c ->
        ArrayList<Long>().also { while (c.moveToNext()) it.add(c.getLong(0)) }
      }
}
