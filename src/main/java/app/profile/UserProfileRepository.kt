package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.article.entity.ContactProfile
import app.channel.collection.CollectionProfiles
import app.json.MoshiHelper
import app.json.RawJsonUtils
import e.a.a.b.prefs.PreferencesWrapper

import com.renmetix.androidcore.engine.database.CoreDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.observe.setOrPost

class UserProfileRepository(
    private val preferences: PreferencesWrapper,
    private val database: CoreDatabase
) {

    private val preferenceKey: String = "userProfile"
    private val userLiveData by lazy { MutableLiveData<User?>(loadUser()) }

    fun loadUser(): User? {
        val json = preferences.getString(preferenceKey, null)
            ?: return null
        val adapter = MoshiHelper.getMoshi().adapter<Map<String, Any?>>(RawJsonUtils.mapType)
        val data = adapter.fromJson(json)
            ?: return null
        return User(data)
    }

    fun getUser(): LiveData<User?> = userLiveData

    fun saveUser(user: User?) {
        preferences.edit()
            .putString(preferenceKey, user?.let {
                val adapter = MoshiHelper.getMoshi().adapter<Map<String, Any?>>(RawJsonUtils.mapType)
                adapter.toJson(it.data)
            })
            .apply()

        GlobalScope.launch(Dispatchers.IO) {
            user?.let { userProfile ->
                userProfile.uid?.let { uid ->
                    val contactProfileDao = database.profileDao()
                    val profile = ContactProfile.create(uid, userProfile.rawData, null, null)
                    contactProfileDao.insert(profile)

                    val collection = database.profileCollectionDao().getLastCollection()
                    database.collectionProfilesDao().insertCollectionProfiles(listOf(CollectionProfiles(collection.id, uid)))
                }
            }
        }

        userLiveData.setOrPost(user)
    }

    /** The signed-in user's profile as last saved (the value of [getUser]). */
    val currentUser: User?
        get() = userLiveData.value
}
