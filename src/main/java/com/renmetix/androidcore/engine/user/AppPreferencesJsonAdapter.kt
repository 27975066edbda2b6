/*
 * Converts AppPreferences to and from a JSON object. fromJson reads fields in any order through a
 * name table, rejects an explicit null for the three non-null fields and skips unknown names. It
 * then builds the instance through the Kotlin default-arguments constructor, so an absent
 * resourcesChecksum takes its declared default. That constructor is found by reflection once and
 * cached in constructorRef. toJson writes the four names in a fixed order.
 */
package com.renmetix.androidcore.engine.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppPreferencesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppPreferences>() {

    /**
     * The position of each name is what selectName returns and what fromJson's when branches on,
     * so reordering these names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resourcesChecksum",
        "numberOfAppStarts", "hasCompletedLogin", "hasLocalAuthenticationEnabled")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "resourcesChecksum")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "numberOfAppStarts")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasCompletedLogin")

    @Volatile
    private var constructorRef: Constructor<AppPreferences>? = null

    override fun fromJson(reader: JsonReader): AppPreferences {
        reader.beginObject()

        // A set bit tells the constructor to use that parameter's default. Only bit 0 has an
        // effect, because resourcesChecksum is the only parameter with a default. If the key is
        // present, mask becomes 0xFFFFFFFE and the value read is used, even null; if it is absent,
        // -1 applies the default.
        var mask = -1

        var resourcesChecksum: String? = null
        var numberOfAppStarts: Int? = null
        var hasCompletedLogin: Boolean? = null
        var hasLocalAuthenticationEnabled: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    resourcesChecksum = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                // An explicit JSON null fails here at once, while an absent key fails only after
                // the whole object is read.
                1 -> {
                    numberOfAppStarts = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("numberOfAppStarts", "numberOfAppStarts", reader)
                }
                2 -> {
                    hasCompletedLogin = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasCompletedLogin", "hasCompletedLogin", reader)
                }
                3 -> {
                    hasLocalAuthenticationEnabled = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasLocalAuthenticationEnabled", "hasLocalAuthenticationEnabled", reader)
                }
                -1 -> {
                    // Skipping both the name and its whole value keeps the reader aligned on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The trailing Int (the mask) and the marker parameter select the synthetic
        // default-arguments constructor rather than the primary one.
        val constructor: Constructor<AppPreferences> = constructorRef ?: AppPreferences::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }

        // Each missing required field throws missingProperty. The final null fills the marker
        // slot.
        return constructor.newInstance(
                resourcesChecksum, numberOfAppStarts
                ?: throw Util.missingProperty("numberOfAppStarts", "numberOfAppStarts", reader),
                hasCompletedLogin ?: throw Util.missingProperty("hasCompletedLogin",
                        "hasCompletedLogin", reader),
                hasLocalAuthenticationEnabled ?: throw Util.missingProperty("hasLocalAuthenticationEnabled",
                        "hasLocalAuthenticationEnabled", reader), mask, null)
    }

    /**
     * A null value is rejected outright; callers that need to write null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AppPreferences?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("resourcesChecksum")
        nullableStringAdapter.toJson(writer, value.resourcesChecksum)
        writer.name("numberOfAppStarts")
        intAdapter.toJson(writer, value.numberOfAppStarts)
        writer.name("hasCompletedLogin")
        booleanAdapter.toJson(writer, value.hasCompletedLogin)
        writer.name("hasLocalAuthenticationEnabled")
        booleanAdapter.toJson(writer, value.hasLocalAuthenticationEnabled)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("AppPreferences").append(')') }
}
