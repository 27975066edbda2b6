package app.content.reporter

import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.article.context.ReporterConfig
import app.article.detail.ArticleContext
import app.article.detail.Context2
import app.article.detail.RootContext
import app.article.entity.MagazineArticle
import app.article.entity.Source
import app.core.CoreApplicationModel
import app.data.dao.ArticleDao
import app.data.dao.ChannelDao
import app.navbar.BarButton
import app.table.TableItem
import app.ui.table.DropdownItem
import app.ui.table.EditKeyValueItem
import app.ui.table.ImagePickerItem
import com.renmetix.androidcore.engine.database.CoreDatabase

// The reporter screen's classes call some members under other names; each of these hands on to
// the member that does the job.

/** The fields of the post editor are the article's fields. */
typealias EditPostField = ArticleField

/** The text the user types into an edit row (the row's title state, as the table's text rows bind it). */
internal val EditKeyValueItem.editValue: ObservableField<String> get() = titleState

/** The picked position of a dropdown row. */
internal val DropdownItem.editValue: ObservableField<Int> get() = selectedIndexLive

/**
 * The option at the picked position.
 */
internal fun DropdownItem.getSelectedOption(): Any = selectedOption

/** Whether the user has changed the row. */
internal val TableItem.isEdited: Boolean get() = enabled

/** The text of a row (see [editValue]). */
internal fun TableItem.getTextLive(): ObservableField<String> = titleState

/** The image picked on the device (camera or gallery). */
internal val ImagePickerItem.pickedImage: ObservableField<Uri> get() = imageLive

/**
 * The same field as pickedImage.
 */
internal val ImagePickerItem.image: ObservableField<Uri> get() = imageLive

/** Whether the picked image is a local file of the app's own (deleted once uploaded). */
internal val ImagePickerItem.selected: Boolean get() = hasImage

/** The URL of the image the article already has, null once the user removes it. */
internal val ImagePickerItem.currentImage: ObservableField<String> get() = textLive

/**
 * The same field as currentImage.
 */
internal val ImagePickerItem.bitmap: ObservableField<String> get() = textLive

internal fun ArticleContext.getArticle(): MagazineArticle = article

internal fun ArticleContext.getTags(): List<String> = tags

internal fun MagazineArticle.getMediaItemForCell() = mediaItemForCell

/** The reporter settings of the config (userCanSetTitle, userCanSetContent, userCanAddImage). */
internal val ReporterConfig.values: Map<String, Any>? get() = getReporterSettings()

/** The editor is on screen: no login prompt over it. */
internal fun CoreApplicationModel.onAttached() = hideLoginPrompt()

/**
 * The editor has left the screen, so the login prompt may show again.
 */
internal fun CoreApplicationModel.onDetached() = showLoginPrompt()

/** Whether a top bar button can be tapped. */
internal val BarButton.enabled: ObservableBoolean get() = (this as BarButton.Create).enabledState

/**
 * Each hands on to the member of the same meaning; getRoot and getDatabase reach the table's
 * context.
 */
internal fun EditPostTable.getReporterSources(): List<Source> = reporterSources

internal fun EditPostTable.getRoot(): RootContext = context

internal fun EditPostTable.getDatabase(): CoreDatabase = context.database

internal fun Context2.getDatabase(): CoreDatabase = database

internal fun CoreDatabase.getChannelDao(): ChannelDao = channelDao()

internal fun CoreDatabase.getArticleDao(): ArticleDao = articleDao()
