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
import app.profile.User
import app.table.TableSection

/**
 * View model of the edit-post table. Its rows are published by EditPostTableInitJob, which also
 * fills most of the lateinit fields below.
 */
class EditPostTable(
    title: String,
    val _context: Context2,
    val savedStateHandle: SavedStateHandle,
) : TableSectionViewModel(
        title,
        _context.root,
    ) {
    /**
     * Reads context2, a getter over the constructor's _context, so it is already set when this
     * initializer runs.
     */
    val validator = ReporterConfig(context2)

    /**
     * Only an ArticleContext has an article. Otherwise this stays null, and the source and title
     * edits no longer count in updateContentExists.
     */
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

    /**
     * Restored from the saved state. It starts as false when nothing was saved.
     */
    val contentExists = MutableLiveData(savedStateHandle.get<Boolean>("contentExists") ?: false)
    var channelId: Long? = null
    var editKeyValueItem: EditKeyValueItem? = null
    /**
     * These may never be set for a given post. Read them through the *OrNull getters, which check
     * isInitialized first.
     */
    lateinit var contentTextArea: EditKeyMultilineValueItem
    lateinit var imagePicker: ImagePickerItem
    lateinit var sourcePicker: DropdownItem
    lateinit var keyValueListener: Observable.OnPropertyChangedCallback
    lateinit var contentTextAreaListener: Observable.OnPropertyChangedCallback
    lateinit var imageListener: Observable.OnPropertyChangedCallback
    lateinit var sourcePickerListener: Observable.OnPropertyChangedCallback
    /**
     * Set by the init job. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var reporterSources: List<Source>

    companion object {
        // The first matching branch decides, so order matters. New text or a picked image always
        // counts, even when the post already has an image.
        internal fun updateContentExists(viewModel: EditPostTable) {
            val exists =
                when {
                    !viewModel.contentTextAreaOrNull?.editValue?.get().isNullOrBlank() -> true
                    viewModel.imagePickerOrNull?.pickedImage?.get() != null -> true
                    viewModel.channel != null &&
                        viewModel::sourcePicker.isInitialized &&
                        viewModel.sourcePicker.isEdited -> true
                    viewModel.channel != null && viewModel.editKeyValueItem?.isEdited == true -> true
                    // With nothing new entered, an image already on the post means no content to
                    // post. This check comes before the coverMedia branch.
                    viewModel.imagePickerOrNull?.currentImage?.get() != null -> false
                    viewModel.channel?.coverMedia == true ->
                        !viewModel.contentTextAreaOrNull?.editValue?.get().isNullOrBlank()
                    else -> false
                }
            // Uses setValue, so this must run on the main thread.
            viewModel.contentExists.value = exists
        }

        internal fun getReporterSources(viewModel: EditPostTable): List<Source> = viewModel.reporterSources

        /** The field listeners' hook (TitleChangeCallback, ContentChangeCallback, ImageChangeCallback): recompute whether there is content to post. */
        @JvmStatic
        fun refreshState(viewModel: EditPostTable) = updateContentExists(viewModel)
    }

    /** The screen's context (the same as [_context]). */
    val context2: Context2 get() = _context

    /** The saved state of the screen (the same as [savedStateHandle]). */
    val savedState: SavedStateHandle get() = savedStateHandle

    /** The rows of the post, as the initialisation job publishes them. */
    val channelLiveData: MutableLiveData<List<TableSection>> get() = sections

    /** The title field (the same as [editKeyValueItem]). */
    var coverTextArea: EditKeyValueItem?
        get() = editKeyValueItem
        set(value) { editKeyValueItem = value }

    /** The listeners of the title, content and image fields, null until set. */
    var titleTextFieldListener: Observable.OnPropertyChangedCallback?
        get() = if (::keyValueListener.isInitialized) keyValueListener else null
        set(value) { if (value != null) keyValueListener = value }

    /**
     * Assigning null is ignored and keeps the previous listener.
     */
    var contentListener: Observable.OnPropertyChangedCallback?
        get() = if (::contentTextAreaListener.isInitialized) contentTextAreaListener else null
        set(value) { if (value != null) contentTextAreaListener = value }

    var imagePickerListener: Observable.OnPropertyChangedCallback?
        get() = if (::imageListener.isInitialized) imageListener else null
        set(value) { if (value != null) imageListener = value }

    /** The source picker, or null where there is only one source to post to (no picker is made then). */
    val sourcePickerOrNull: DropdownItem? get() = if (::sourcePicker.isInitialized) sourcePicker else null

    /** The content field and the image picker, or null where the reporter settings leave them out. */
    val contentTextAreaOrNull: EditKeyMultilineValueItem? get() = if (::contentTextArea.isInitialized) contentTextArea else null
    val imagePickerOrNull: ImagePickerItem? get() = if (::imagePicker.isInitialized) imagePicker else null

    /** The signed-in user the post is written by. */
    fun coreUser(): User? = context.currentUser
}
