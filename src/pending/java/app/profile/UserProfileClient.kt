package app.profile

import app.json.parseJsonObject

class UserProfileClient(private val service: UserService, private val repository: UserProfileRepository) {

    suspend fun refresh() {
        val response = service.fetchUser()
        val profileMap = parseJsonObject(response)
        if (profileMap != null) {
            repository.saveUser(User(profileMap))
        }
    }

    companion object
}
