/*
 * Builds the paged agenda list for a channel: database articles are wrapped with the channel
 * context, grouped by day, week or month according to the card style's GROUP_BY setting, and
 * turned into cell items. In each group, the first cell is flagged as first when it is an agenda
 * cell. The init block and refresh() both set the login prompt from shouldHideTabBar. refresh()
 * also calls d.i with the repository items and a top bar built from the settings.
 */
package app.agenda

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.agenda2.AgendaCellItem
import app.agenda2.AgendaRange
import app.theme.CardStyle
import app.article.detail.ArticleContext
import app.article.detail.Article2
import app.article.detail.ChannelContext
import app.grid.CellItem
import app.article.cell.TimelineBoundaryCallback as PagingBoundaryCallback
import app.observe.BaseViewModel
import app.navbar.TopBarScreen
import app.theme.StyleKey
import e.d.a.b.c.q.d
import java.util.ArrayList
import java.util.Calendar
import w.b.k.o

class AgendaItemsListViewModel(val context: ChannelContext, val settings: CardStyle) : BaseViewModel() {

    @JvmField
    val isLoading = MutableLiveData(true)

    @JvmField
    val loadingState: LiveData<Boolean> = d.Z1(context.analytics.refreshingState) { it }

    /**
     * Property initializers run in declaration order, and agendaItems passes this and pagingConfig
     * when it is built, so both must stay declared above it.
     */
    val adapter = PagingBoundaryCallback(context, o.F0(this))

    // A custom page config for the paging library
    val pagingConfig = o.a(15, 10, false, 0, 40, 8)

    @JvmField
    val agendaItems = o.C1(
        context.database.articleDao()
            .getArticlesPagingFactory(context.channel.id, context.channel.category)
            .map { ArticleContext.createFromArticle(it, context) }
            .mapByPage { list ->
                val groupedList = list.groupBy { article ->
                    (article as? Article2)?.articleDate?.let { date ->
                        when (AgendaRange.fromValue(settings.getString(StyleKey.GROUP_BY))
                            ?: AgendaRange.DAY) {
                            AgendaRange.DAY -> {
                                val calendar = Calendar.getInstance().apply { time = date }
                                "${calendar.get(Calendar.DAY_OF_MONTH)}/${calendar.get(Calendar.MONTH)}/${calendar.get(Calendar.YEAR)}"
                            }
                            // weekYear is used instead of YEAR, so a week that crosses New Year
                            // keeps a single key.
                            AgendaRange.WEEK -> {
                                val calendar = Calendar.getInstance().apply { time = date }
                                "${calendar.get(Calendar.WEEK_OF_YEAR)}/${calendar.weekYear}"
                            }
                            AgendaRange.MONTH -> {
                                val calendar = Calendar.getInstance().apply { time = date }
                                "${calendar.get(Calendar.MONTH)}/${calendar.get(Calendar.YEAR)}"
                            }
                        }
                    }
                }

                val finalList = ArrayList<CellItem>()
                // groupBy keeps keys in first-seen order, so groups follow each period's earliest
                // article on the page. Cells are reordered only when a period's articles were not
                // adjacent.
                groupedList.forEach { (_, listToGroup) ->
                    val groupedItemsList = ArrayList<CellItem>()
                    listToGroup.forEach { article ->
                        val cell = article.createRenderer(settings) as CellItem
                        groupedItemsList.add(cell)
                    }

                    // Flag the agenda item as first in case a date separator is shown
                    groupedItemsList.firstOrNull()?.let {
                        (it as? AgendaCellItem)?.isFirst = true
                    }

                    finalList.addAll(groupedItemsList)
                }
                finalList
            },
        pagingConfig, null, adapter, null, 10
    )

    init {
        // Runs once at creation, so the prompt matches shouldHideTabBar before any refresh() call.
        if (context.shouldHideTabBar) {
            context.analytics.hideLoginPrompt()
        } else {
            context.analytics.showLoginPrompt()
        }
    }

    fun refresh() {
        // settings must also be a TopBarScreen here, or the cast throws.
        d.i(context.repository.items, (settings as TopBarScreen).createTopBar(context.title2))

        if (context.shouldHideTabBar) {
            context.analytics.hideLoginPrompt()
        } else {
            context.analytics.showLoginPrompt()
        }
    }

    private suspend fun refreshAgendaItems() {
        context.analytics.initiateFullRefresh()
    }

    /** Reloads the agenda from the server (the list's pull-to-refresh, see [RefreshAgendaItems]). */
    suspend fun refreshItems() = refreshAgendaItems()
}
