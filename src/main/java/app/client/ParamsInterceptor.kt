/*
 * Adds the platform's common parameters to an outgoing request: merged into the JSON body for POST
 * and PUT, appended to the query for GET. Each path rebuilds the request and sets a JSON
 * Content-Type; any other method throws IllegalStateException.
 */
package app.client

import app.json.JsonRequestBody
import okhttp3.Request
import okio.Buffer
import org.json.JSONObject

class ParamsInterceptor(private val platformParams: PlatformParams) {

    fun intercept(request: Request): Request {
        return when (val method = request.method) {
            "POST", "PUT" -> {
                val body = request.body
                val bodyJson = when {
                    // A missing or zero-length body becomes an empty object, so the result holds
                    // only the common parameters; non-JSON bodies throw IllegalArgumentException.
                    body == null || body.contentLength() == 0L -> JSONObject()
                    request.body?.contentType()?.subtype == "json" -> {
                        require(request.body?.contentType()?.subtype == "json") { "Body must have json type" }
                        val requestBuffer = Buffer()
                        body.writeTo(requestBuffer)

                        JSONObject(requestBuffer.readUtf8())
                    }
                    else -> throw IllegalArgumentException(
                        "Unsupported request body type for POST request: ${body.contentType()}"
                    )
                }
                platformParams.getCommonParams().forEach { (key, value) ->
                    check(!bodyJson.has(key))
                    bodyJson.put(key, value)
                }
                val portalBodyRequest = JsonRequestBody(bodyJson.toString())
                val newRequest = request.newBuilder()
                    .method(method, portalBodyRequest)
                    .build()
                // For example, body {"a":1} goes out as {"a":1} plus the common keys, with the
                // header replaced, not added.
                newRequest.withHeader("Content-Type", "application/json")
            }
            "GET" -> {
                val urlBuilder = platformParams.addParamsToUrl(request.url)
                val newRequest = request.newBuilder()
                    .url(urlBuilder)
                    .build()
                newRequest.withHeader("Content-Type", "application/json")
            }
            else -> throw IllegalStateException("Unsupported HTTP method: ${request.method}")
        }
    }

    private fun Request.withHeader(name: String, value: String): Request = newBuilder().header(name, value).build()

    companion object
}
