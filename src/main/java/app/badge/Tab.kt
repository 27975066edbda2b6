/*
 * Builds a Tab from its JSON description. The title is translated when present and otherwise taken
 * from the context's title2. The icon is tried in three steps: remote config, then icon code, then
 * a default per tab type. For URL and PLUGIN tabs, a tabType entry is added to the params.
 */
package app.badge

import app.article.detail.ChannelContext
import app.article.detail.Context2
import app.config2.AppConfig
import app.theme.IconName
import app.theme.LocalImageResource
import com.renmetix.androidcore.content.tabs.TabJson

data class Tab(
    val title: String?,
    val type: TabType,
    val icon: LocalImageResource,
    val context: Context2?,
    val params: Map<String, Any?>?
) {
    companion object Factory {
        fun fromJson(json: TabJson, context: Context2, remoteConfig: AppConfig): Tab {
            val tabTitle = if (json.title != null) context.localeConfig.translateProject(json.title) else context.title2
            var icon = json.icon?.let { remoteConfig.getImage(it) }
            if (icon == null) {
                icon = json.icon?.let { IconName.findByCode(it)?.getIconResource() }
            }
            if (icon == null) {
                // This when has no else branch, so a new TabType constant will not compile until
                // it gets a default icon here.
                icon = when (json.type) {
                    TabType.INDEX -> IconName.HOME
                    // A ChannelContext takes the icon from its channel's content type; any other
                    // context, or a null result, falls back to MAGAZINE.
                    TabType.MAGAZINE -> (context as? ChannelContext)?.let { it.channel.getContentType().toTab() } ?: IconName.MAGAZINE
                    TabType.MASTER_DETAIL -> (context as? ChannelContext)?.let { it.channel.getContentType().toTab() } ?: IconName.MENU
                    TabType.ARTICLE -> IconName.INFO
                    TabType.PEOPLE_FINDER -> IconName.PEOPLEFINDER
                    TabType.PLUGIN -> IconName.WEB
                    TabType.URL -> IconName.WEB
                    TabType.SETTINGS -> IconName.SETTINGS
                    TabType.NOTIFICATIONS -> IconName.NOTIFICATIONS
                    TabType.MESSENGER -> IconName.MESSENGER
                }.getIconResource()
            }

            // params stays null when json.params is null, so a URL tab without params gets no
            // tabType entry.
            var params: Map<String, Any?>? = null
            json.params?.let {
                params = if (json.type == TabType.URL || json.type == TabType.PLUGIN) {
                    // Works on a copy, so json.params is left unchanged. An existing "tabType" key
                    // is overwritten, e.g. {"url": x} becomes {"url": x, "tabType": "url"}.
                    val map = json.params.toMutableMap() as HashMap<String, Any?>
                    map["tabType"] = json.type.value
                    map.toMap()
                } else {
                    json.params
                }
            }

            return Tab(tabTitle, json.type, icon, context, params)
        }
    }
}
