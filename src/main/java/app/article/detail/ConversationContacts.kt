package app.article.detail

import androidx.lifecycle.LiveData
import app.article.entity.ContactProfile

/** The participants of the conversation (the name and picture flows read them). */
val ConversationScope.contactsLive: LiveData<List<ContactProfile>>
    get() = profiles
