package app.content.reporter

import app.article.context.ReporterConfig
import app.table.TableSectionViewModel
import app.ui.table.EditKeyValueItem
import app.ui.table.EditKeyMultilineValueItem
import app.ui.table.ImagePickerItem
import app.ui.table.DropdownItem
import app.article.entity.MagazineArticle
import app.article.entity.Source
import androidx.databinding.Observable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.MutableLiveData
import app.article.detail.ArticleContext
import app.article.detail.Context2

class EditPostTable(
    title: String,
    val _context: Context2,
    val savedStateHandle: SavedStateHandle,
) : TableSectionViewModel(
        title = title,
        titleLiveData = _context.titleLive,
    ) {
    private val validator = ReporterConfig(context2)

    val channel: MagazineArticle? =
        when (_context) {
            is ArticleContext -> _context.getArticle()
            else -> null
        }
    val defaultSource: Source? =
        when (_context) {
            is ArticleContext -> _context.source
            else -> null
        }

    private val contentExists = MutableLiveData(savedStateHandle.get<Boolean>("contentExists") ?: false)
    var channelId: Long? = null
    var editKeyValueItem: EditKeyValueItem? = null
    lateinit var contentTextArea: EditKeyMultilineValueItem
    lateinit var imagePicker: ImagePickerItem
    lateinit var sourcePicker: DropdownItem
    lateinit var keyValueListener: Observable.OnPropertyChangedCallback
    lateinit var contentTextAreaListener: Observable.OnPropertyChangedCallback
    lateinit var imageListener: Observable.OnPropertyChangedCallback
    lateinit var sourcePickerListener: Observable.OnPropertyChangedCallback
    lateinit var reporterSources: List<Source>

    companion object {
        internal fun updateContentExists(viewModel: EditPostTable) {
            val exists =
                when {
                    !viewModel.contentTextArea.editValue.get().isNullOrBlank() -> true
                    viewModel.imagePicker.pickedImage.get() != null -> true
                    viewModel.channel != null &&
                        viewModel::sourcePicker.isInitialized &&
                        viewModel.sourcePicker.isEdited -> true
                    viewModel.channel != null && viewModel.editKeyValueItem?.isEdited == true -> true
                    viewModel.imagePicker.currentImage.get() != null -> false
                    viewModel.channel?.coverMedia == true ->
                        !viewModel.contentTextArea.editValue.get().isNullOrBlank()
                    else -> false
                }
            viewModel.contentExists.value = exists
        }

        internal fun getReporterSources(viewModel: EditPostTable): List<Source> = viewModel.reporterSources
    }
}
