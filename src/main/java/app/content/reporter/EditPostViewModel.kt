/*
 * Backs the screen for creating or editing a social-wall post. A coroutine launched at
 * construction builds the table sections for the title, content and image editors, including each
 * one according to flags read from the validator's values. It wires change callbacks into the
 * shared EditPostTable state. The top-bar publish button follows contentExists through
 * isPublishEnabled; pressing it posts the article on an IO context, then either navigates up or
 * shows an error and restores the button. attachListeners and detachListeners mirror each other,
 * re-adding or removing the same stored callbacks and pushing or dispatching the nav bar config.
 */
package app.content.reporter

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import app.alert.AlertParams
import app.alert.DialogHelper
import app.article.detail.ArticleContext
import app.article.detail.Context2
import app.i18n.StringKey
import app.json.valueAt as findMap
import app.navbar.BarButton
import app.navbar.NavBarItem
import app.navbar.NavigationBarConfig
import app.navbar.TopBarScreen
import app.observe.BaseViewModel
import app.observe.CoroutineScopes
import app.observe.KeyboardController
import app.observe.setOrPost
import app.table.TableItem
import app.table.TableSection
import app.theme.IconName
import app.ui.table.ArticleImageItem
import app.ui.table.EditKeyMultilineValueItem
import app.ui.table.EditKeyValueItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditPostViewModel(
    private val host: Context2,
    vc: Map<String, Any?>?,
    private val savedState: SavedStateHandle
) : BaseViewModel() {

    private val editorConfig = TopBarScreen(host, vc)

    /**
     * Uses the edit title when the host is an ArticleContext and the create title for any other
     * host.
     */
    private val screenTitle: String = host.localeConfig.localize(
        if (host is ArticleContext) StringKey.SOCIAL_WALL_EDIT_ARTICLE_TITLE
        else StringKey.SOCIAL_WALL_CREATE_ARTICLE_TITLE)

    /**
     * Holds the last config pushed by setNavBarActions; it stays null until the first push, so the
     * earlier dispatchAll calls are skipped.
     */
    private var navBarConfig: NavigationBarConfig? = null

    /**
     * Shared state that holds the editors, their callbacks and postArticle; the builders in init
     * and the attach and detach methods all work through it.
     */
    @JvmField
    val editPostState = EditPostTable(screenTitle, host, savedState)
    /**
     * True from a publish press until posting succeeds or fails.
     */
    @JvmField
    val publishing = ObservableBoolean(false)

    init {
        viewModelScope.launch {
            val sections = mutableListOf<TableSection>()
            val contentSection = mutableListOf<TableItem>()

            // The title is opt-in: a null values map, a missing key or a null valueAs result falls
            // to false, whereas content and image fall to true and appear by default.
            if (editPostState.validator.values?.findMap("userCanSetTitle")?.valueAs(
                    Boolean::class.java,
                    true
                ) ?: false
            ) {

                // Its initial text is titleText from savedState when present, otherwise the
                // channel's title; when both are null the text is left as constructed.
                val titleEditor = EditKeyValueItem(
                    EditPostField.TITLE,
                    null,
                    host.localeConfig
                        .localize(StringKey.SOCIAL_WALL_TITLE_PLACEHOLDER),
                    editPostState
                )

                (savedState.get<String?>("titleText")
                    ?: editPostState.channel?.title)?.also { titleText ->
                        titleEditor.titleState.set(titleText)
                    }

                editPostState.coverTextArea = titleEditor
                contentSection.add(titleEditor)

                // The callback is stored on editPostState so detachListeners and attachListeners
                // can remove and re-add this same instance.
                editPostState.titleTextFieldListener = TitleChangeCallback(editPostState)
                titleEditor.titleState.addOnPropertyChangedCallback(editPostState.titleTextFieldListener)
            }

            if (editPostState.validator.values?.findMap("userCanSetContent")?.valueAs(
                    Boolean::class.java,
                    true
                ) ?: true
            ) {
                val contentEditor = EditKeyMultilineValueItem(
                    EditPostField.CONTENT,
                    null,
                    host.localeConfig
                        .localize(StringKey.SOCIAL_WALL_CONTENT_PLACEHOLDER),
                    editPostState
                )

                (savedState.get<String?>("contentText")
                    ?: editPostState.channel?.descr)?.also { contentText ->
                        contentEditor.titleState.set(contentText)
                    }

                editPostState.contentTextArea = contentEditor
                contentSection.add(contentEditor)

                editPostState.contentListener = ContentChangeCallback(editPostState)
                // Registers on editPostState.contentTextArea, which was set to this editor two
                // lines above.
                editPostState.contentTextArea.titleState.addOnPropertyChangedCallback(editPostState.contentListener)
            }

            // The content section is added even when it is empty, which happens when both title
            // and content are disabled.
            sections.add(TableSection(contentSection, table = editPostState))

            if (editPostState.validator.values?.findMap("userCanAddImage")?.valueAs(
                    Boolean::class.java,
                    true
                ) ?: true) {
                // The picker is seeded with the channel's media, plus localImageUri and
                // deleteImage from savedState, so those stored values are restored.
                editPostState.imagePicker =
                    ArticleImageItem(
                        EditPostField.IMAGE,
                        editPostState.channel?.getMediaItemForCell(),
                        savedState.get<String?>("localImageUri"),
                        savedState["deleteImage"],
                        editPostState
                    )

                editPostState.imagePickerListener = ImageChangeCallback(editPostState)
                // One listener observes both imageLive and textLive, so a change to either one
                // triggers it.
                editPostState.imagePicker.imageLive.addOnPropertyChangedCallback(editPostState.imagePickerListener)
                editPostState.imagePicker.textLive.addOnPropertyChangedCallback(editPostState.imagePickerListener)

                sections.add(TableSection(listOf(editPostState.imagePicker), table = editPostState))
            }

            // The sections are passed in order: content first, then the image section when one was
            // built.
            EditPostTableInitJob(editPostState, mutableListOf(), sections).run()
        }
    }

    /**
     * Starts disabled and only becomes enabled through the isPublishEnabled mapping below.
     */
    private val publishButton = BarButton(IconName.SEND, "post", ::publishButtonHandler, enabled = false)
    /**
     * LiveData.map runs only while isPublishEnabled is observed, so the button tracks
     * contentExists only then. For example, contentExists going from false to true enables the
     * button, and a repeated true skips the set call.
     */
    val isPublishEnabled: LiveData<Boolean> =
        editPostState.contentExists.map { b ->
            if (b != publishButton.enabled.get()) {
                publishButton.enabled.set(b)
            }
            b
        }

    fun publishButtonHandler(view: View) {
        viewModelScope.launch {
            KeyboardController(host.account).registerHideKeyboard()

            publishing.set(true)
            // Dispatches the previous config before it is replaced.
            navBarConfig?.dispatchAll()
            // No publish button while the post is being sent
            setNavBarActions()

            try {
                // Posting runs off the main thread; any throwable from it goes to the catch below.
                withContext(CoroutineScopes.contextFor(Dispatchers.IO)) { editPostState.postArticle() }

                Navigation.findNavController(view).navigateUp()
            } catch (t: Throwable) {
                // On failure, shows an error dialog and brings back the publish button; the
                // finally clears publishing even if showing the dialog throws.
                try {
                    DialogHelper.show(host.preferences, AlertParams.fromError(host.localeConfig, t))
                    setNavBarActions(publishButton)
                } finally {
                    publishing.set(false)
                }
            }
            // Reached after a successful navigateUp or after the catch completes.
            publishing.set(false)
        }
    }

    fun setNavBarActions(vararg buttons: NavBarItem) {
        // Extra buttons are appended after those from createTopBar, and the title is always
        // replaced with screenTitle.
        val updatedConfig = editorConfig
            .createTopBar(null)
            .run {
                copy(
                    defaultTitle = screenTitle,
                    buttons = this.buttons + buttons
                )
            }

        // Stored before publishing so that later dispatchAll calls target this config.
        navBarConfig = updatedConfig
        host.repository.items.setOrPost(updatedConfig)
    }

    /**
     * Re-adds the stored callbacks only for editors and listeners that exist; null ones are
     * skipped.
     */
    override fun attachListeners() {
        editPostState.coverTextArea?.titleState?.addOnPropertyChangedCallback(editPostState.titleTextFieldListener)
        editPostState.contentTextAreaOrNull?.let { area ->
            editPostState.contentListener?.let { area.titleState.addOnPropertyChangedCallback(it) }
        }
        editPostState.imagePickerOrNull?.let { picker ->
            editPostState.imagePickerListener?.let { listener ->
                picker.imageLive.addOnPropertyChangedCallback(listener)
                picker.textLive.addOnPropertyChangedCallback(listener)
            }
        }
        editPostState.sourcePickerOrNull?.let { picker ->
            editPostState.sourcePickerListener?.let { picker.titleState.addOnPropertyChangedCallback(it) }
        }

        // Pushes the publish button on every attach.
        setNavBarActions(publishButton)

        host.analytics.onAttached()
    }

    /**
     * Removes exactly the callbacks that attachListeners adds, then dispatches the last pushed
     * config.
     */
    override fun detachListeners() {
        editPostState.coverTextArea?.let { area ->
            editPostState.titleTextFieldListener?.let { area.titleState.removeOnPropertyChangedCallback(it) }
        }
        editPostState.contentTextAreaOrNull?.let { area ->
            editPostState.contentListener?.let { area.titleState.removeOnPropertyChangedCallback(it) }
        }
        editPostState.imagePickerOrNull?.let { picker ->
            editPostState.imagePickerListener?.let { listener ->
                picker.imageLive.removeOnPropertyChangedCallback(listener)
                picker.textLive.removeOnPropertyChangedCallback(listener)
            }
        }
        editPostState.sourcePickerOrNull?.let { picker ->
            editPostState.sourcePickerListener?.let { picker.titleState.removeOnPropertyChangedCallback(it) }
        }
        navBarConfig?.dispatchAll()

        host.analytics.onDetached()
    }
}
