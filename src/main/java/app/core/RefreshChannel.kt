package app.core

import app.article.entity.Channel

/** Refreshes the articles of one channel through the model's timeline client. */
suspend fun refreshChannel(model: CoreApplicationModel, channel: Channel) =
    model.timelineClient.refresh(listOf(channel))
