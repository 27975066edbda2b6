package app.article.entity

import app.pagetype.PageType

/** The channel's page type under the property name Kotlin callers read. */
val Channel.contentType: PageType
    get() = getContentType()
