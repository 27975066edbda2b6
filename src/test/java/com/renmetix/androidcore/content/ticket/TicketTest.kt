package com.renmetix.androidcore.content.ticket

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.PeopleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import standin.TicketSteps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TicketTest {
  @get:Rule val server = StandInServerRule()

  /** Home > the event's card > its ticket channel: the ticket shows the event and a QR code of the user's ticket (its ticketField in the profile). */
  @Test fun showsTheUsersTicketAsAQrCode() {
    val controller = Steps.startSignedIn(server.backend)
    PeopleSteps.waitFor(controller, "Events")
    TicketSteps.tapCard(controller, "Events")
    PeopleSteps.waitFor(controller, "My ticket")
    TicketSteps.tapCard(controller, "My ticket")
    // Set inside the wait's lambda, so the fragment found there is the one searched below.
    var ticket: TicketFragment? = null
    assertTrue("no ticket:\n" + ScreenDump.of(controller.get()),
      Steps.waitFor(controller, 20_000) { ArticleSteps.shown(controller, TicketFragment::class.java).also { ticket = it } != null })
    PeopleSteps.waitFor(controller, "Anna Berger")

    // The QR image is told apart from other images by its bitmap width of 288 px. At another size,
    // qr stays null and the next check fails.
    val qr = ((ArticleSteps.first(ticket!!.requireView(), ImageView::class.java) { (it.drawable as? BitmapDrawable)?.bitmap?.width == 288 })?.drawable as BitmapDrawable?)?.bitmap
    assertNotNull("no QR code shown:\n" + ScreenDump.of(controller.get()), qr)
    // One ARGB int per pixel, row by row with a stride of the width, as RGBLuminanceSource reads
    // them.
    val pixels = IntArray(qr!!.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
    // decode throws when no QR code is found, so the test fails there rather than at the
    // comparison.
    val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
    assertEquals("the user's ticket (profile tickets.conference)", "TICKET-ANNA-0001", text)
  }
}
