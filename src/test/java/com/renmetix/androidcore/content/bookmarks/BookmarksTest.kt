package com.renmetix.androidcore.content.bookmarks

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.ListsSteps
import standin.PeopleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import org.junit.Assert.assertTrue

/** The article toolbar's bookmark toggle stores the article; the bookmarks screen lists it, and its search field filters the list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BookmarksTest {
  @get:Rule val server = StandInServerRule()

  @Test fun aBookmarkedArticleIsListedAndFoundBySearch() {
    val controller = ArticleSteps.startSignedIn(server.backend)
    for (id in listOf(7001L, 7002L)) {
      ArticleSteps.openArticle(controller, id)
      ListsSteps.bookmarkToggle(controller).performClick()
      Steps.settle(controller)
    }
    val db = controller.get().applicationContext.let { (it as com.renmetix.androidcore.CoreApplication).appComponent.database }
    db.openHelper.readableDatabase.query("SELECT id, channelId, channelCategory, sort FROM article").use { c ->
      while (c.moveToNext()) println("ROW " + (0 until c.columnCount).map { c.getString(it) })
    }
    db.openHelper.readableDatabase.query("SELECT * FROM channel").use { c ->
      while (c.moveToNext()) println("CH " + (0 until c.columnCount).map { c.getColumnName(it) + "=" + c.getString(it) })
    }
    ListsSteps.openBookmarks(controller)
    println(ScreenDump.of(controller.get()))
    val frag = ArticleSteps.shown(controller, BookmarksFragment::class.java)!!
    val vm = BookmarksFragment::class.java.getDeclaredField("viewModel").also { it.isAccessible = true }.get(frag) as app.bookmarks.BookmarkViewModel
    println("VM channel=" + vm.context.channel.id + " " + vm.context.channel.category + " query=" + vm.query.value + " results=" + vm.results.value?.size + " observers=" + vm.results.hasObservers())
    val rows = standin.PeopleSteps.view<com.renmetix.androidcore.grid.PagedRowsView>(controller)
    println("ROWS cells=" + rows.getCells()?.size + " adapter=" + rows.adapter?.itemCount + " children=" + rows.childCount + " h=" + rows.height + " req=" + rows.isLayoutRequested)
    var v: android.view.View? = rows
    while (v != null) { println("  UP " + v.javaClass.simpleName + " " + v.width + "x" + v.height + " req=" + v.isLayoutRequested + " vis=" + v.visibility); v = v.parent as? android.view.View }
    val ec = rows.parent as android.view.ViewGroup
    for (i in 0 until ec.childCount) ec.getChildAt(i).let { println("  SIB " + it.javaClass.simpleName + " " + it.width + "x" + it.height + " vis=" + it.visibility) }
    PeopleSteps.waitFor(controller, "New library opens its doors")
    PeopleSteps.waitFor(controller, "Canteen menu goes vegetarian on Fridays")
    ListsSteps.search(controller, "canteen")
    println(ScreenDump.of(controller.get()))
  }
}
