/*
 * Reverts the group's profile collection to the owner's initial member set. It loads the
 * collection's current profile uids and writes only when they differ from that set.
 */
package app.conversation.group.edit

import androidx.room.withTransaction
import app.channel.collection.CollectionProfiles
import com.renmetix.androidcore.engine.database.CoreDatabase

class DiscardGroupChangesAction(
  private val owner: EditGroupConversationPropertiesTable,
) {
  suspend operator fun invoke() {
    val collection = db.profileDao().getProfileUidsByCollectionId(
      owner.conversationProperties.profileCollectionId
    )

    val existingIds = owner.getInitialSetOfMemberIds()
    // Restores the initial members: re-adds removed ones and drops all others
    if (collection != existingIds) {
      // For an initial set of a and b and a collection holding b and c, only a is inserted here,
      // and c is removed by the delete below.
      val toAdd: List<String> = existingIds.filter { id ->
        id !in collection
      }
      val toInsert = ArrayList<CollectionProfiles>()
      for (uid in toAdd) {
        toInsert.add(
          CollectionProfiles(
            owner.conversationProperties.profileCollectionId,
            uid
          )
        )
      }
      // The insert and the delete run in one transaction, so the collection is never left half
      // restored.
      db.withTransaction {
        if (toInsert.isNotEmpty()) {
          db.collectionProfilesDao().insertCollectionProfiles(
            toInsert
          )
        }
        db.collectionProfilesDao().deleteProfilesNotIn(
          owner.conversationProperties.profileCollectionId,
          owner.getInitialSetOfMemberIds()
        )
      }
    }
  }

  private val db: CoreDatabase get() = owner.context.database
}
