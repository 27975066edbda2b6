/*
 * Builds the state for a settings screen: a top bar model and a SettingsTable from the config
 * section named by the map's "name" entry, or from "main". A checksum of the page's current state
 * is taken at construction, so checkForChanges can spot later changes.
 */
package app.form.options

import app.article.detail.Context2
import app.json.valueAt
import app.json.castTo
import app.observe.setOrPost
import app.navbar.TopBarScreen
import app.observe.BaseViewModel
import app.observe.CoroutineScopes
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class SettingsLoader(val page: Context2, map: Map<String, Any?>?) : BaseViewModel() {
  val pageModel = TopBarScreen(page, map)
  /**
   * Null when the map is null, "name" is missing or not a string, or no section has that name; the
   * "main" section must then exist or construction throws.
   */
  val sectionMap: Map<String, Any?>? = map?.let { rawJson ->
    rawJson.valueAt("name").castTo<String>(true)?.let { page.config.getSettingsSection(it) }
  }
  @JvmField
  val table = SettingsTable.create(sectionMap ?: page.config.getSettingsSection("main")!!, page.root)
  val checksum = page.currentState?.calculateChecksum()

  fun postRefresh() {
    page.repository.items.setOrPost(pageModel.createTopBar(null).copy(configuredTitle = table.localizedTitle))
    page.analytics.hideLoginPrompt()
  }

  fun checkForChanges() {
    page.analytics.showLoginPrompt()
    val state = page.currentState
    // Only a changed checksum starts initiateFullRefresh, and it runs on the IO dispatcher.
    if (state != null && state.calculateChecksum() != checksum) {
      GlobalScope.launch(CoroutineScopes.contextFor(Dispatchers.IO)) {
        page.analytics.initiateFullRefresh()
      }
    }
  }
}
