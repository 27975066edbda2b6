package app.wizard.step

import app.article.detail.Context2

/** Lets the user pick the topics to follow. */
class TopicsStep(data: Map<String, Any?>, env: Context2) : DetailViewModel(data, env, "topics", false)
