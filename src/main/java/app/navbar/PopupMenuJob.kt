/*
 * Fills a popup menu with the channel's sources, then sets its click listener and shows it on the
 * main dispatcher; tapping an item opens a collection filtered to that single source at the anchor
 * view.
 */
package app.navbar

import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import app.article.detail.ChannelContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PopupMenuJob(
    private val menu: PopupMenu,
    private val item: ChannelContext,
    private val navigator: MenuOpenAction,
    private val anchor:View
) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
        val sources = item.database.sourceDao().getSourcesForChannel(
            item.channel.id, item.channel.category)

            for(s in sources.withIndex()) {
                // Every item gets id 0, so its order, set to the source's index, is what
                // identifies it later; titles use the screen's locale config.
                menu.menu.add(Menu.NONE, 0, s.index, s.value.localizedTitle(navigator.screen.localeConfig))
            }

            withContext(Dispatchers.Main) {
                menu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { menuItem ->
                    // The item order is the index of its source.
                    if (menuItem.order < sources.size) {
                        navigator.screen.properties.openFilteredCollection(item, listOf(sources[menuItem.order]), anchor)
                    }
                    // Returns true for every item, even when no source matched.
                    return@OnMenuItemClickListener true
                })
                menu.show()
            }
        }
}
