@file:JvmName("ProfileCollectionDaoDefaults")

package app.data.dao

import app.article.entity.ProfileCollection
import app.article.entity.ProfileType

/** The first collection of the given type, created (empty) when there is none. */
suspend fun getOrCreateCollection(dao: ProfileCollectionDao, type: ProfileType): ProfileCollection {
    dao.insertOrGet(type)?.let { return it }
    val id = dao.insertReturningId(ProfileCollection(type = type))
    // If the new row cannot be read back, a collection built from the new id and the type is
    // returned.
    return dao.getById(id) ?: ProfileCollection(id = id, type = type)
}
