/*
 * Converts between JSON and ProfilesRequestBody. Reading records in a bit mask which of the six
 * keys appeared, then builds the object through the class's defaults constructor, so absent keys
 * get their declared defaults. That constructor is found once by reflection and cached. Writing
 * always emits all six names in declaration order.
 */
package com.renmetix.androidcore.engine.profiles.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProfilesRequestBodyJsonAdapter(moshi:Moshi):JsonAdapter<ProfilesRequestBody>() {

    /**
     * Volatile, so a constructor cached by one thread is visible to the others. Two racing threads
     * may each look it up, and both get an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ProfilesRequestBody>? = null

    private val options: JsonReader.Options = JsonReader.Options.of( "newProfiles", "updateProfiles", "sinceDate", "groups", "profilesHash", "peopleFinderConfig")

    /**
     * A single adapter serves both newProfiles and updateProfiles.
     */
    private val nullableListOfStringAdapter:JsonAdapter<List<@JvmSuppressWildcards String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "newProfiles")

    private val nullableLongAdapter:JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, setOf(), "sinceDate")

    private val nullableStringAdapter:JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "groups")

    private val booleanAdapter:JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(), "profilesHash")

    private val nullableMapOfStringAnyAdapter:JsonAdapter<Map<String, @JvmSuppressWildcards Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), setOf(), "peopleFinderConfig")

    override fun toString():String = "GeneratedJsonAdapter(ProfilesRequestBody)"

    override fun fromJson(reader:JsonReader):ProfilesRequestBody {
        var newProfiles:List<String>? = null
        var updateProfiles:List<String>? = null
        var sinceDate:Long? = null
        var groups:String? = null
        var profilesHash:Boolean? = false
        var peopleFinderConfig:Map<String, Any>? = null

        // All 32 bits start set. Reading option i clears bit i, and each bit still set marks a
        // property the constructor must fill with its default.
        var mask0 = -1
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit and stores null, which for this
                    // property matches its default.
                    newProfiles = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    updateProfiles = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    sinceDate = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    groups = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // profilesHash is the only non-nullable property, so an explicit null throws
                    // rather than falling back to false.
                    profilesHash =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profilesHash", "profilesHash", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    peopleFinderConfig = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // the synthetic defaults constructor applies the default values for every property absent from the mask
        val constructorRef: Constructor<ProfilesRequestBody> = this.constructorRef ?: ProfilesRequestBody::class.java.getDeclaredConstructor(
            List::class.java, List::class.java, Long::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Arguments are the six properties in declaration order, then the mask, then null for the
        // marker. For example, JSON with only "sinceDate" and "groups" gives mask0 = -1 with bits
        // 2 and 3 cleared, which is 0xfffffff3. Bits 0, 1, 4 and 5 stay set, so newProfiles,
        // updateProfiles, profilesHash and peopleFinderConfig take their defaults.
        return constructorRef.newInstance(newProfiles, updateProfiles, sinceDate, groups, profilesHash, peopleFinderConfig, mask0, null)
    }

    override fun toJson(writer:JsonWriter, value: ProfilesRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null-valued entries appear in the output depends on the writer's serializeNulls
        // setting. profilesHash is always written as a boolean.
        writer.beginObject()
        writer.name("newProfiles")
        nullableListOfStringAdapter.toJson(writer, value.newProfiles)
        writer.name("updateProfiles")
        nullableListOfStringAdapter.toJson(writer, value.updateProfiles)
        writer.name("sinceDate")
        nullableLongAdapter.toJson(writer, value.sinceDate)
        writer.name("groups")
        nullableStringAdapter.toJson(writer, value.groups)
        writer.name("profilesHash")
        booleanAdapter.toJson(writer, value.profilesHash)
        writer.name("peopleFinderConfig")
        nullableMapOfStringAnyAdapter.toJson(writer, value.peopleFinderConfig)
        writer.endObject()
    }
}
