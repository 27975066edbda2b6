package app.image.upload

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.renmetix.androidcore.android.CircularImageView
import com.renmetix.androidcore.content.peoplefinder.PeopleFinderTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import standin.PeopleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import android.view.ViewGroup
import java.io.File

/**
 * The profile picture as the edit-profile screen offers it (a config with a picture field): tap it, pick a photo
 * from the library; saving uploads it (PlatformImageUploader, upload-media), the server keeps it and the profile names it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ImageUploadTest {
  @get:Rule val server = StandInServerRule()

  @Test fun aPickedProfilePictureIsUploadedOnSave() {
    @Suppress("UNCHECKED_CAST")
    val profile = (((server.backend.config["app"] as Map<String, Any?>)["settings"] as Map<String, Any?>)["main"] as Map<String, Any?>)
      .let { (it["sections"] as List<Map<String, Any?>>)[0]["modules"] as List<Map<String, Any?>> }[0]["params"] as Map<String, Any?>
    @Suppress("UNCHECKED_CAST")
    (((profile["sections"] as List<Map<String, Any?>>)[0]["fields"]) as MutableList<Any?>).add(0, mapOf("field" to "profileImageUrl"))

    val controller = Steps.startSignedIn(server.backend)
    PeopleSteps.selectTab(controller, PeopleFinderTest.PEOPLE_TAB)
    PeopleSteps.open(controller) { navigation, view -> navigation.openUserProfile(view, true) }
    var picture: CircularImageView? = null
    assertTrue("no profile picture:\n" + ScreenDump.of(controller.get()), Steps.waitFor(controller) {
      (Steps.find(controller.get().findViewById(android.R.id.content)) { it is CircularImageView && it.isShown } as? CircularImageView).also { picture = it } != null
    })
    (picture!!.parent as ViewGroup).getChildAt(0).performClick()
    Steps.settle(controller)

    // the picker's menu: take a photo, choose from the library
    val menu = ShadowDialog.getLatestDialog() as? AlertDialog ?: error("no picture menu:\n" + ScreenDump.of(controller.get()))
    // Item 1 is the second entry: choose from the library.
    menu.listView.performItemClick(null, 1, 1)
    Steps.settle(controller)
    // Started for a result, so the pick can be answered below.
    val pick = shadowOf(controller.get()).nextStartedActivityForResult ?: error("no photo library opened")
    assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)

    // the library hands back a photo
    val photo = File(controller.get().cacheDir, "picked.jpg")
    // A 64 by 48 red JPEG; its width is checked at the end to show the kept image is this one.
    photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    // The answer must name the same intent the app started.
    shadowOf(controller.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    Steps.settle(controller)

    val toolbar = Steps.find(controller.get().findViewById(android.R.id.content)) { it is Toolbar && it.isShown && it.menu.size() > 0 } as Toolbar
    // The save action is found by its title.
    val save = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.first { it.title == "save" }
    toolbar.menu.performIdentifierAction(save.itemId, 0)
    Steps.settle(controller)

    fun url() = (server.backend.accounts.first { it["uid"] == "u-anna" }["preferences"] as? Map<*, *>)?.get("profileImageUrl") as? String
    // The upload and the profile update both have to finish, so up to 30 seconds are allowed.
    assertTrue("the profile names no uploaded picture: ${server.backend.accounts.first()["preferences"]}",
      Steps.waitFor(controller, 30_000) { url()?.startsWith("https://images.example/uploads/") == true })
    // The image store is asked for the path without the host.
    val kept = server.backend.images.serve(url()!!.removePrefix("https://images.example"), null)
    assertEquals(200, kept.status)
    // Decoding proves the kept bytes are an image.
    val image = BitmapFactory.decodeByteArray(kept.body, 0, kept.body.size)
    assertNotNull("the server kept no image", image)
    assertEquals(64, image.width)
  }
}
