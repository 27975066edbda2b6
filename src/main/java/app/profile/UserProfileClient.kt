package app.profile

import app.json.RawJsonUtils

class UserProfileClient(private val service: UserService, private val repository: UserProfileRepository) {

    suspend fun refresh() {
        val response = service.fetchUser()
        val profileMap = RawJsonUtils.parse(response)
        if (profileMap != null) {
            repository.saveUser(User(profileMap))
        }
    }

    companion object
}
