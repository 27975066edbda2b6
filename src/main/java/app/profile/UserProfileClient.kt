package app.profile

import app.json.RawJsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserProfileClient(private val service: UserService, private val repository: UserProfileRepository) {

    /**
     * If the response can't be parsed, the stored user is left as it is rather than cleared.
     */
    suspend fun refresh() {
        val response = service.fetchUser()
        val profileMap = RawJsonUtils.parse(response)
        if (profileMap != null) {
            // on the main thread: the refresh reads the user back at once (initial wizard, conditions)
            withContext(Dispatchers.Main) { repository.saveUser(User(profileMap)) }
        }
    }

    companion object
}
