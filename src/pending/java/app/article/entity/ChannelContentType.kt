package app.article.entity

import app.pagetype.PageType

/** The channel's page type as a property (Kotlin callers read `channel.contentType`). */
val Channel.contentType: PageType
    get() = getContentType()
