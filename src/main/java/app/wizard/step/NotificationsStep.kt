package app.wizard.step

import app.article.detail.Context2

/** Lets the user pick the notifications to receive; synced when the step is left. */
class NotificationsStep(data: Map<String, Any?>, env: Context2) : DetailViewModel(data, env, "notifications", true)
