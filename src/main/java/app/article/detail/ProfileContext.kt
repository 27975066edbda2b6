package app.article.detail

import analytics.AnalyticsClient
import analytics.AnalyticsEventData
import app.article.entity.ContactProfile
import app.article.entity.ProfileType
import app.channel.collection.CollectionProfiles
import app.json.RawJsonUtils
import app.observe.CoroutineScopes
import com.renmetix.androidcore.engine.context.parcelable.ContextParcelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
* When this context is a profile created from the inside of a certain contacts collection profile,
* we consider the represented person as a new connection to be added to that ProfileType.CONNECTIONS collection
 */
class ProfileContext(
	@JvmField
	val profile: ContactProfile,
	parent: Context2
) : Context2(parent) {

	override val parcelable: ContextParcelable
		get() = ContextParcelable(ContextKind.PROFILE, profile, parentContext?.parcelable, shouldHideTabBar)

	override val title2: String?
		get() {
			val domainFormat = config.getAppSettings().settings?.let {
				RawJsonUtils.valueAt(it, "profileDisplayNameFormat").castTo(String::class.java, true)
			}
			// Falls back to the full name when the app settings give no display-name format.
			return domainFormat?.let { profile.getDiplayName(it) } ?: profile.fullName
		}

	/**
	 * Does nothing unless the parent is a collection context of type CONNECTIONS; database and
	 * analytics work run on the IO dispatcher.
	 */
	suspend fun addConnectionIfNeeded() {
		(parentContext as? ProfileCollectionContext)?.also {collectionCommonContext ->
			if(collectionCommonContext.collection.type == ProfileType.CONNECTIONS) {
				withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
					val exists = database.profileDao()
						.existsInCollection(profile.uid, collectionCommonContext.collection.id)
					// The existence check stops a duplicate insert, and the analytics event is
					// recorded only for a first-time connection.
					if(!exists) {
						database.collectionProfilesDao()
							.insertCollectionProfiles(listOf(
								CollectionProfiles(
									collectionCommonContext.collection.id,
									profile.uid
								)))

						// The data block is trimmed, then indented four spaces so it nests inside
						// the outer object before the final trimIndent.
						val json = """
  {
    "cdate": ${System.currentTimeMillis()},
    "tz": ${AnalyticsClient.getUtcOffsetMinutes()},
    "deployType": "production",
    "msgtype": "createPFConnections",
    "online": "{online}",
${"""
      "data": {
        "contacts": ["${profile.uid}"]
      }
    """
.trimIndent().prependIndent("    ")}
  }
""".trimIndent()

						localizer.add(AnalyticsEventData(jsonValue = json))
					}
				}
			}
		}
	}

	/** The profile, as Java callers read it (the field is also public for them). */
	fun getProfile(): ContactProfile = profile
}
