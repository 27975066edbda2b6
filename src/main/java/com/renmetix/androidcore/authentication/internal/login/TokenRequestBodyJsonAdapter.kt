/*
 * Converts TokenRequestBody to and from a JSON object with the keys grant_type, code and
 * redirectUrl. fromJson gathers each key into a nullable local, skips unknown keys and builds the
 * object only after the whole object is read. A JSON null or a missing key throws. toJson always
 * writes the three keys in one fixed order.
 */
package com.renmetix.androidcore.authentication.internal.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for the [TokenRequestBody] instance
 */
internal class TokenRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TokenRequestBody>() {
    /**
     * selectName returns the position in this list, 0 to 2, and the when branches depend on it.
     * Reordering these keys would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("grant_type", "code", "redirectUrl")

    /**
     * This one String adapter reads and writes all three fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "grantType")

    override fun fromJson(reader: JsonReader): TokenRequestBody {
        var grantType: String? = null
        var authorizationCode: String? = null
        var redirectUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once. If a key appears twice, the later value
                // overwrites the earlier one.
                0 ->
                    grantType =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "grantType",
                            "grant_type",
                            reader
                        )
                1 ->
                    authorizationCode =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "authorizationCode",
                            "code",
                            reader
                        )
                2 ->
                    redirectUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "redirectUrl",
                            "redirectUrl",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards an unknown key together with its value, even when that value is a
                    // nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the object is closed. For example,
        // {"grant_type":"a","code":"b"} throws missingProperty for redirectUrl.
        return TokenRequestBody(
            grantType = grantType ?: throw Util.missingProperty(
                "grantType",
                "grant_type",
                reader
            ),
            authorizationCode = authorizationCode ?: throw Util.missingProperty(
                "authorizationCode",
                "code",
                reader
            ),
            redirectUrl = redirectUrl ?: throw Util.missingProperty(
                "redirectUrl",
                "redirectUrl",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenRequestBody?) {
        // A null value is rejected here. Nullable writes need the adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the same order every time, whatever order they arrived in.
        writer.beginObject()
        writer.name("grant_type")
        stringAdapter.toJson(writer, value.grantType)
        writer.name("code")
        stringAdapter.toJson(writer, value.authorizationCode)
        writer.name("redirectUrl")
        stringAdapter.toJson(writer, value.redirectUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TokenRequestBody)"
}
