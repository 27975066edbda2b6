/*
 * Runs a full refresh through the view model's host analytics when invoked.
 */
package app.plugin.viewmodel

class PluginRefreshJob(private val viewModel: PluginViewModel) {
    suspend operator fun invoke() {
        viewModel.pluginHost.analytics.initiateFullRefresh()
    }
}
