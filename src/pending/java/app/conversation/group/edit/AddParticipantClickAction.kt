/*
 * Handles a participant click by building one collection-profile row from the group profile id and
 * the participant uid, then checking whether that row exists.
 */
package app.conversation.group.edit

import app.article.detail.ProfileContext
import app.channel.collection.CollectionProfiles

class AddParticipantClickAction(
  private val owner: RemovedParticipantsSaver,
  private val participant: ProfileContext,
) {
  suspend operator fun invoke() {

    val collectionProfiles = CollectionProfiles(
      collectionId = owner.group.profile.id,
      profileId = participant.profile.uid
    )

    // Arguments are passed profile id first, then collection id.
    val dao = owner.group.database.conversationDao.existsInCollection(
        collectionProfiles.profileId,
        collectionProfiles.collectionId
    )
    val collectionProfilesDao = owner.group.database.collectionProfilesDao

    // Toggles the participant's membership in the group's profile collection
    if (dao) {
      collectionProfilesDao.deleteCollectionProfile(
          collectionProfiles
      )
    } else {
      // The same row object serves as the delete key above and as the inserted record here.
      collectionProfilesDao.insertCollectionProfile(
          collectionProfiles
      )
    }
  }
}
