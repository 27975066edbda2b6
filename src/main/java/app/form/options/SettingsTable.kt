/*
 * Turns a settings JSON map into a table of sections and menu rows, and sends taps on those rows
 * to screens or actions. create reads the table title and its sections, keeping only sections
 * whose "condition" matches the context components. parseModules turns each section's modules into
 * MenuItem2 rows. It drops a module whose type is not recognised or whose title cannot be
 * resolved. menuItemTitleFor supplies each title, falling back to an article's own title.
 * bindItemView later reads a row's owner module type, subtitle and extras to choose a navigation
 * target or an action.
 */
package app.form.options

import android.view.View
import app.article.detail.ArticleContextSelector
import app.article.detail.Context2
import app.article.detail.RootContext
import common.binding.BindingAdapters
import androidx.navigation.Navigation
import app.content.navigation.ContentNavigation
import app.i18n.StringKey
import app.json.JsonValue
import app.json.castTo
import app.json.toJson
import app.observe.setOrPost
import app.text.nullIfEmpty
import app.form.options.SectionKind as SettingsModuleType
import app.json.valueAt
import app.plugin.BrowserType
import app.plugin.Plugin
import app.table.TableItem
import app.table.TableSection
import app.table.TableSectionViewModel
import app.theme.IconName
import app.ui.table.MenuItem2
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.content.settings.BasicTableParcelable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SettingsTable(title: String?, context: RootContext) : TableSectionViewModel(title, context) {
  companion object Factory {
    /**
     * If "sections" is missing or is not a list of maps, no sections are posted. A section whose
     * condition fails is left out, so it never reaches the table.
     */
    fun create(tableData: Map<String, Any?>, context: RootContext): SettingsTable {
      val strings = context.localeConfig
      val conditions = context.components
      // A "title" entry is translated as project text. Otherwise the localized default settings
      // title is used.
      val title = tableData.valueAt("title").castTo<String>(true)?.let { strings.translateProject(it) } ?: strings.translateKey(StringKey.SETTINGS_TITLE)
      val table = SettingsTable(title, context)
      val iterable = tableData.valueAt("sections").castTo<List<Map<String, Any?>>>(true)
      val sections = if (iterable != null) {
        ArrayList<TableSection>().also  {
          for (sectionData in iterable) {
            var section: TableSection? = null
            if (conditions.matches(sectionData.valueAt("condition"))) {
              val title = sectionData.valueAt("title").castTo<String>(true)?.let { strings.translateProject(it) }
              val intro = sectionData.valueAt("intro").castTo<String>(true)?.let { strings.translateProject(it) }
              val modules = parseModules(sectionData.valueAt("modules"), table)
              section = TableSection(modules, title, intro, table = table)
            }
            if (section != null) {
              it.add(section)
            }
          }
        }
      } else null
      if (sections != null) {
        table.sections.setOrPost(sections)
      }

      return table
    }

    /**
     * A module becomes a row only if its "type" maps to a SectionKind and a title resolves. For
     * example, a module with a type but no "title" that is not ARTICLE gets a null title and is
     * skipped.
     */
    fun parseModules(json: JsonValue, table: TableSectionViewModel): List<MenuItem2> {
      val config = table.context.config
      val strings = table.strings
      // A single module object is accepted in place of a list
      val iterable = json.castTo<List<Map<String, Any?>>>(true) ?: listOf(json.castTo<Map<String, Any?>>(true) as Map<String, Any?>)
      return ArrayList<MenuItem2>().also {
        for (map in iterable) {
          var menuItem: MenuItem2? = null
          val moduleType = map.valueAt("type").castTo<String>(true)?.let { SettingsModuleType.fromValue(it) }
          if (moduleType != null) {
            val title = menuItemTitleFor(moduleType, map, table.context)
            if (title != null) {
              val subtitle = map.valueAt("subtitle").castTo<String>(true)?.let { strings.translateProject(it) }
              val params = map.valueAt("params").castTo<Map<String, Any?>>(true)
              val icon = map.valueAt("icon").castTo<String>(true)?.let { config.getImage(it) }
              menuItem = MenuItem2(
                  moduleType,
                  title,
                  subtitle,
                  icon ?: when (moduleType) {
                    SettingsModuleType.PREFERENCES,
                    SettingsModuleType.HIDDEN_SETTINGS,
                    SettingsModuleType.DARK_MODE_SETTINGS -> IconName.PREFERENCES
                    SettingsModuleType.PLUGIN -> IconName.PLUGIN
                    SettingsModuleType.ARTICLE -> IconName.INFO
                    SettingsModuleType.BOOKMARKS -> IconName.BOOKMARKS
                    SettingsModuleType.PEOPLE_FINDER -> IconName.PEOPLEFINDER
                    SettingsModuleType.USER_PROFILE,
                    SettingsModuleType.EDIT_USER_PROFILE -> IconName.USER
                    SettingsModuleType.USER_ACCOUNT -> IconName.ACCOUNTS
                    SettingsModuleType.WIZARD -> IconName.WIZARD
                    else -> IconName.INFO
                  }.getIconResource(),
                  table,
                  params
              )
            }
          }
          if (menuItem != null) {
            it.add(menuItem)
          }
        }
      }
    }

    /**
     * An empty or missing "title" falls through to the next step. For ARTICLE, params.article is
     * resolved to its first article context, blocking the calling thread until it returns. Every
     * other case returns null, and parseModules then drops the module.
     */
    fun menuItemTitleFor(moduleType: SettingsModuleType, map: Map<String, Any?>, context: Context2): String? {
      val title = map.valueAt("title").castTo<String>(true).nullIfEmpty()
      if (title != null) {
        return context.localeConfig.translateProject(title)
      }
      if (moduleType == SettingsModuleType.ARTICLE) {
        val params = map.valueAt("params").castTo<Map<String, Any?>>(true)
        val articleId = params?.valueAt("article")?.castTo<String>(true)
        if (articleId != null) {
          return runBlocking {
            ArticleContextSelector.create(articleId, context)
                ?.first()
                ?.article
                ?.title
          }
        }
      }
      return null
    }
  }

  override fun bindItemView(item: TableItem, onView: View, flag: Boolean) {
    val subtitle = item.subtitleState.get()
    val extras = item.extras
    val bundle = ContentNavigation.createBundle(context, extras)
    val controller = Navigation.findNavController(onView)
    // The owner must be a SectionKind, or this cast throws.
    when (item.owner as SettingsModuleType) {
      SettingsModuleType.USER_PROFILE -> {
        // The profile screens receive the subtitle as "title" and the flag as
        // initiateFullRefreshIfNeeded.
        bundle.putString("title", subtitle)
        bundle.putBoolean("initiateFullRefreshIfNeeded", flag)
        controller.navigate(R.id.userProfileFragment, bundle)
        return
      }
      SettingsModuleType.EDIT_USER_PROFILE -> {
        bundle.putString("title", subtitle)
        bundle.putBoolean("initiateFullRefreshIfNeeded", flag)
        controller.navigate(R.id.editUserProfileFragment, bundle)
        return
      }
      SettingsModuleType.PLUGIN -> {
        // The overlay is shown only when the extras parse into a Plugin. It runs in a global
        // coroutine, which is not bound to the view's lifecycle.
        val plugin = extras?.let {
          Plugin.fromData(it, context.config, BrowserType.WEBVIEW)
        }
        if (plugin != null) {
          GlobalScope.launch {
            context.properties.showAdOverlay(plugin, onView)
          }
        }
      }
      SettingsModuleType.BOOKMARKS -> context.properties.openBookmarks(onView, context)
      SettingsModuleType.PEOPLE_FINDER -> context.properties.openPreview(onView, context)
      SettingsModuleType.ARTICLE -> {
        val articleId = extras?.valueAt("article")?.castTo<String>(true)
        if (articleId != null) {
          // This blocks the calling thread while the article context resolves. shouldHideTabBar is
          // set before the context is passed to handleSelect.
          runBlocking {
            val articleContext = ArticleContextSelector.create(articleId, context)
                ?.first()
            if (articleContext != null) {
              articleContext.shouldHideTabBar = true
              context.properties.handleSelect(articleContext, onView)
            }
          }
        }
      }
      SettingsModuleType.PREFERENCES -> {
        // PREFERENCES and WIZARD send their extras as JSON together with the flag. USER_ACCOUNT
        // sends only its type and subtitle.
        bundle.putParcelable("BASIC_TABLE_PARCELABLE", BasicTableParcelable(SettingsModuleType.PREFERENCES, subtitle, extras?.toJson(), flag))
        controller.navigate(R.id.basicTableFragment, bundle)
      }
      SettingsModuleType.WIZARD -> {
        bundle.putParcelable("BASIC_TABLE_PARCELABLE", BasicTableParcelable(SettingsModuleType.WIZARD, subtitle, extras?.toJson(), flag))
        controller.navigate(R.id.basicTableFragment, bundle)
      }
      SettingsModuleType.USER_ACCOUNT -> {
        bundle.putParcelable("BASIC_TABLE_PARCELABLE", BasicTableParcelable(SettingsModuleType.USER_ACCOUNT, subtitle))
        controller.navigate(R.id.basicTableFragment, bundle)
      }
      else -> {
        BindingAdapters.showMessage(onView, "${item.owner} is not yet implemented")
      }
    }
  }
}
