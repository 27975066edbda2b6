/*
 * Base for table rows that hold an image, either as a URL string in textLive or as a content URI
 * in imageLive. Tapping opens a localized menu of camera, photo library and, when something is
 * set, delete, and the listener maps the chosen index back to an action. Camera and library
 * publish a launcher through the account and post a matching result listener. Delete clears both
 * fields and may remove the stored file.
 */
package app.ui.table

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.databinding.ObservableField
import app.table.TableItem
import app.table.TableSectionViewModel
import app.table.TextSource
import app.observe.setOrPost
import app.alert.AlertMenuParams
import app.alert.ConfirmDialogAction
import app.i18n.StringKey
import app.i18n.StringKey.*
import app.theme.IconName
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

abstract class ImagePickerItem(key: TextSource, table: TableSectionViewModel) : TableItem(key, table, null) {

    val addImageIcon = IconName.ADD_IMAGE.getIconResource()

    @JvmField
    val textLive = ObservableField<String>()

    @JvmField
    val imageLive = ObservableField<Uri>()

    /**
     * True when imageLive points at a file the delete option should also remove through the
     * content resolver.
     */
    @JvmField
    var hasImage = false

    @JvmField
    var imageUri: Uri? = null

    fun showImagePicker(view: View) {
        class ImagePickerDialogListener(private val owner: ImagePickerItem) : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                when (which) {
                    // Indices follow the menu order built below: 0 is camera and 1 is photo
                    // library.
                    0 -> {
                        val hasCameraFeature = owner.table.context.screen.appComponents.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                        // Without any camera the choice only logs and returns, leaving the row
                        // unchanged.
                        if (!hasCameraFeature) {
                            Log.e("ImagePicker", "No camera found on device")
                            return
                        }
                        owner.imageUri = null
                        owner.table.context.account.publishLogout(CameraLauncher(owner))
                        owner.table.context.account.resultListeners.setOrPost(CameraResultListener(owner))
                    }
                    1 -> {
                        owner.imageUri = null
                        owner.table.context.account.publishLogout(PickPhotoCallback(owner))
                        owner.table.context.account.resultListeners.setOrPost(GalleryResultListener(owner))
                    }
                    else -> {
                        if (owner.textLive.get() != null) {
                            owner.textLive.set(null)
                            owner.enabled = true
                        }
                        val uri = owner.imageLive.get()
                        if (uri != null) {
                            if (owner.hasImage) {
                                // The file is deleted on an IO coroutine without waiting, and any
                                // failure is only logged. imageLive is cleared right away either
                                // way.
                                GlobalScope.launch(Dispatchers.IO) {
                                    try {
                                        owner.table.context.screen.appComponents.context.contentResolver.delete(uri, null, null)
                                    } catch (t: Throwable) {
                                        Log.e("Image picker", "Error deleting image", t)
                                    }
                                }
                            }
                            owner.imageLive.set(null)
                            owner.enabled = true
                        }
                    }
                }
            }
        }

        // This local shadows the hasImage field: it checks whether any text or image is set, which
        // decides whether the delete entry appears.
        val hasImage = textLive.get() != null || imageLive.get() != null
        val alerts = table.context.preferences
        val localizer = table.context.localeConfig
        var items: Array<StringKey> = arrayOf()
        if (hasImage) {
            // The order here must match the indices the listener switches on.
            items = arrayOf(IMAGE_PICKER_USE_CAMERA, IMAGE_PICKER_USE_PHOTO_LIBRARY, IMAGE_PICKER_DELETE_PICTURE)
        } else {
            items = arrayOf(IMAGE_PICKER_USE_CAMERA, IMAGE_PICKER_USE_PHOTO_LIBRARY)
        }
        val lookupItems = items.map { localizer.lookup(it) }
        val params = AlertMenuParams(title = localizer.lookup(IMAGE_PICKER_TITLE), options = lookupItems.toTypedArray(), cancel = localizer.lookup(CANCEL))
        val listener = ImagePickerDialogListener(this)
        val dialog = ConfirmDialogAction(alerts, params, listener)
        alerts.host.publishLogout(dialog)
    }

    /** The picked image and its URL, as the group image row binds them. */
    val uriField: ObservableField<Uri> get() = imageLive

    val textField: ObservableField<String> get() = textLive

    /**
     * Open so subclasses can replace the tap behavior. By default every tap opens the picker.
     */
    open fun onClick(view: View) = showImagePicker(view)

    override fun canHandle(other: TableItem): Boolean {
        return this == other
    }

    override fun canMerge(other: TableItem): Boolean {
        return this === other
    }

    companion object {
        /**
         * Creates a temp file for a captured image in the cache's images folder.
         */
        @JvmStatic
        @Throws(java.io.IOException::class)
        fun createImageFile(item: ImagePickerItem): File {
            // The timestamp prefix plus createTempFile's own unique part keeps names distinct even
            // for two captures in the same second.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val storageDir = File(item.table.context.screen.appComponents.context.cacheDir, "images")
            // mkdir creates only the last folder and its result is ignored. If the folder is still
            // missing, createTempFile throws the declared IOException.
            if (!storageDir.exists()) {
                storageDir.mkdir()
            }
            val image = File.createTempFile("image_$timeStamp", ".jpg", storageDir)
            image.absolutePath
            return image
        }
    }
}
