package app.article.detail

import android.widget.Button
import android.widget.ToggleButton
import app.article.action.IconToggleView
import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.StandInServerRule
import standin.Steps

/** Tapping the like toggle in an article's toolbar shows its liked icon, likes it on the server (ArticleLikesUpdater's like_add event) and counts it; the comments button keeps the comment count. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LikeTest {
  @get:Rule val server = StandInServerRule()

  @Test fun tappingLikeLikesTheArticleOnTheServer() {
    val controller = Steps.startSignedIn(server.backend)
    val fragment = ArticleSteps.openArticle(controller, 7002)
    val toolbar = ArticleSteps.first(fragment.requireView(), ArticleToolBarView::class.java) ?: error("no article toolbar")
    val like = ArticleSteps.first(toolbar, IconToggleView::class.java) ?: error("no like toggle in the toolbar")
    // Kept so the checked state can be told apart by drawable identity.
    val unliked = like.compoundDrawables[0]
    // 24dp in pixels at the device's density, e.g. 48 at density 2.
    assertEquals("the like icon's width: 24dp", (24 * like.resources.displayMetrics.density).toInt(), unliked.intrinsicWidth)
    like.performClick()
    Steps.settle(controller)
    assertTrue("like not checked", like.isChecked)
    // The liked icon must be a different drawable object than the unliked one, not just a null.
    assertTrue("the liked state shows no icon of its own", like.compoundDrawables[0].let { it != null && it !== unliked })
    // The like reaches the server asynchronously; likedBy may be absent before the first like,
    // hence orEmpty.
    assertTrue("the server has no like by the user", Steps.waitFor(controller) {
      (server.backend.article(7002)!!["likedBy"] as? List<*>).orEmpty().contains("u-anna")
    })
    assertEquals(true, fragment.viewModel.context.likedLive.value)
    // ToggleButtons are skipped so only a plain button whose text is a number matches.
    val comments = ArticleSteps.first(toolbar, Button::class.java) { it !is ToggleButton && it.text.toString().toIntOrNull() != null }
      ?: error("no comments button showing a count in the toolbar")
    // After one like: one like, and no comments yet.
    assertEquals("the like and comments buttons' counts", listOf("1", "0"), listOf(like.text.toString(), comments.text.toString()))
  }
}
