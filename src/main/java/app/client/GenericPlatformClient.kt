/*
 * Fetches a URL with query parameters and parses the response text into a JSON map, returning null
 * instead of throwing.
 */
package app.client

import android.util.Log
import app.json.MoshiHelper
import app.json.RawJsonUtils

class GenericPlatformClient(private val service: DynamicUrlApi) {

    private val mapAdapter = MoshiHelper.getMoshi().adapter<Map<String, Any>>(RawJsonUtils.mapType)

    suspend operator fun get(url: String, params: Map<String, String>): Map<String, Any>? {
        return runCatching {
            service.fetchPath(url, params)?.let {
                // Parse failures are swallowed here without logging; only fetch errors reach the
                // outer onFailure log.
                runCatching {
                    mapAdapter.fromJson(it)
                }.getOrNull()
            }
        }.onFailure {
            Log.e("GenericPlatformClient", "Error", it)
        }.getOrNull()
    }

    companion object
}
