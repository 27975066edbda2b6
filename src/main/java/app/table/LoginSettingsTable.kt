/*
 * Builds a settings section with a single button whose label, heading and intro depend on whether
 * the session is logged in when the table is created. Tapping the button publishes a LogoutAction,
 * which checks the session again when it runs. No code shown here refreshes these labels if the
 * session changes later.
 */
package app.table

import androidx.lifecycle.MutableLiveData
import app.article.detail.RootContext
import app.i18n.StringKey
import app.observe.setOrPost
import app.i18n.StringKey.*
import app.ui.table.ButtonTableItem

class LoginSettingsTable(heading: String, context: RootContext) : TableSectionViewModel(heading, context) {

    /**
     * Button keys: text() returns the raw key label, not a localized string.
     */
    enum class SettingsButton(val label: String) : TextSource {
        LOGOUT_BUTTON("logoutButton"),
        YAMMER_BUTTON("yammerButton");

        override fun text(): String {
            return label
        }

        companion object
    }

    init {
        val items = ArrayList<TableSection>()

        val logoutItem: TableItem = ButtonTableItem(SettingsButton.LOGOUT_BUTTON, this) {
            context.account.publishLogout(LogoutAction(this))
        }

        val isLoggedIn = context.session.isLoggedIn

        var label: StringKey
        // When logged in the button reads SETTINGS_LOGOUT_BUTTON, otherwise SETTINGS_LOGIN_BUTTON.
        // The same flag picks the matching section title and intro below.
        label = if (isLoggedIn) {
            SETTINGS_LOGOUT_BUTTON
        } else {
            SETTINGS_LOGIN_BUTTON
        }
        logoutItem.titleState.set(localizer.lookup(label))

        var title: StringKey
        var intro: StringKey
        if (isLoggedIn) {
            title = SETTINGS_LOGOUT_TITLE
            intro = SETTINGS_LOGOUT_INTRO
        } else {
            title = SETTINGS_LOGIN_TITLE
            intro = SETTINGS_LOGIN_INTRO
        }

        items.add(
            TableSection(
                listOf(logoutItem),
                localizer.lookup(title), localizer.lookup(intro),
                table = this
            )
        )

        (this.items as MutableLiveData<List<TableSection>>).setOrPost(items)
    }
}
