/*
 * Builds the post table's source row when the screen opens: it resolves the channel, loads the
 * reporter sources for it and, when there are several, adds a dropdown whose changes recompute
 * whether there is content to post. The caller's pickers then form one section, which is appended
 * to the caller's items and published as the table's sections.
 */
package app.content.reporter

import androidx.databinding.Observable
import app.article.entity.Source
import app.article.detail.ChannelContext
import app.i18n.StringKey
import app.posts.type.PostType
import app.table.TableItem
import app.table.TableSection
import app.ui.table.DropdownItem
import app.ui.table.LabelValue

internal class EditPostTableInitJob(
    private val viewModel: EditPostTable,
    private val pickers: MutableList<Any>,
    private val items: MutableList<TableSection>,
) {
    suspend fun run() {
        // The article's channel wins, a channel context is the fallback, and any other context
        // leaves the id null.
        viewModel.channelId = viewModel.channel?.channelId ?: (viewModel._context as? ChannelContext)?.channel?.id
        // With a channel id the sources are narrowed to that channel; otherwise all reporter-type
        // sources are loaded.
        viewModel.reporterSources =
            viewModel.channelId?.let { channelId ->
                viewModel.context2.database.sourceDao.getSourcesForChannelByType(
                    channelId,
                    "platform_channel",
                    PostType.REPORTER.code,
                )
            }
                ?: viewModel.context2.database.sourceDao.getSourcesByType(
                    PostType.REPORTER.code,
                )

        // With zero or one source no picker is made, so sourcePicker stays uninitialised.
        if (EditPostTable.getReporterSources(viewModel).size > 1) {
            val sourceOptions =
                EditPostTable.getReporterSources(viewModel)
                    .map { src ->
                        LabelValue(
                            src.localizedTitle(viewModel.localizer),
                            src,
                        )
                    }
            // Restore the selected source from the saved state, falling back to the default source
            val restoredSource = viewModel.savedStateHandle.get<Source>("selectedSource") ?: viewModel.defaultSource
            // Sources [A, B, C] with B restored give index 1; a source absent from the list makes
            // indexOf return -1, so index 0 is used.
            val defaultIndex =
                if (restoredSource != null) {
                    EditPostTable
                        .getReporterSources(viewModel)
                        .indexOf(restoredSource)
                        .takeIf { it >= 0 } ?: 0
                } else {
                    0
                }
            viewModel.sourcePicker =
                DropdownItem(
                    key = ArticleField.SOURCE,
                    table = viewModel,
                    title = viewModel.localizer.get(StringKey.SOCIAL_WALL_SOURCE_TITLE),
                    options = sourceOptions,
                    defaultIndex = defaultIndex,
                )
            pickers.add(viewModel.sourcePicker)
            viewModel.sourcePickerListener =
                object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                        EditPostTable.updateContentExists(viewModel)
                    }
                }
            // Each change of the chosen source reruns updateContentExists on the view model.
            viewModel.sourcePicker.editValue.addOnPropertyChangedCallback(viewModel.sourcePickerListener)
        }

        items.add(TableSection(pickers.filterIsInstance<TableItem>(), table = viewModel))
        viewModel.channelLiveData.value = items
    }
}
