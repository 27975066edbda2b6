package com.renmetix.androidcore.content.mediaviewer

import android.graphics.Matrix
import com.ortiz.touchview.TouchImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.MediaSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

/** Tapping a gallery in an article (the page's script posts mediaItemClicked) opens the media viewer on its images; a double tap zooms one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MediaViewerTest {
  @get:Rule val server = StandInServerRule()

  @Test fun tappingAGalleryOpensItsImagesInTheMediaViewer() {
    val controller = Steps.startSignedIn(server.backend)
    val article = ArticleSteps.openArticle(controller, 7003)
    // Posts the message the page's script sends on a gallery tap, for media item "3".
    MediaSteps.postFromPage(controller, article, """{"type":"mediaItemClicked","mediaItemId":"3"}""")

    var viewer: MediaViewerFragment? = null
    assertTrue("no media viewer:\n" + ScreenDump.of(controller.get()), Steps.waitFor(controller) {
      // The fragment is kept once its pager has an adapter, for the checks below.
      ArticleSteps.shown(controller, MediaViewerFragment::class.java).also { viewer = it }?.viewPager?.adapter != null
    })
    // The gallery of article 7003 has two images.
    assertEquals("pages", 2, viewer!!.viewPager!!.adapter!!.itemCount)
    // The page counter is found in the screen dump's text; it reads 1/2 on the first image.
    assertTrue(ScreenDump.of(controller.get()), Steps.waitFor(controller) { ScreenDump.of(controller.get()).contains("1/2") })

    val image = ArticleSteps.first(viewer!!.requireView(), TouchImageView::class.java) ?: error("no image page:\n" + ScreenDump.of(controller.get()))
    assertTrue("the image is not shown", Steps.waitFor(controller) { image.drawable != null })
    val before = scale(image)
    MediaSteps.doubleTap(image)
    // The double tap must more than double the image's scale.
    assertTrue("not zoomed: ${scale(image)} after $before", scale(image) > before * 2)

    // swiping on to the next image counts on
    viewer!!.viewPager!!.currentItem = 1
    // Setting currentItem moves to the second image, and the counter must follow to 2/2.
    assertTrue(ScreenDump.of(controller.get()), Steps.waitFor(controller) { ScreenDump.of(controller.get()).contains("2/2") })
  }

  /**
   * Reads the horizontal scale from the nine values of the view's 3×3 image matrix.
   */
  private fun scale(view: TouchImageView) = FloatArray(9).also { view.imageMatrix.getValues(it) }[Matrix.MSCALE_X]
}
