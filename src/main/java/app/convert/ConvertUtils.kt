/*
 * Converts stored values back into domain types. It turns a nullable epoch-millisecond Long into a
 * Date, and a JSON object string into a map keyed by lesson configuration constants.
 */
package app.convert

import app.storage.MoshiHolder
import lesson2.LessonConfigurationKey as LessonConfigKey
import java.util.Date

object ConvertUtils {

    @JvmStatic
    fun toDate(value: Long?): Date? {
        // A null input gives null; any other value is read as milliseconds since the epoch.
        return value?.let { Date(it) }
    }

    @JvmStatic
    fun parseEnumEntries(value: String): Map<LessonConfigKey, Any> {
        // Parsing into the raw Map type leaves keys and values untyped, so Moshi returns JSON
        // numbers as Double. The !! throws if the JSON is the literal null.
        val map = MoshiHolder.moshi.fromJson(value, Map::class.java)!!
        return map.entries.map { (key, value) ->
            val name = key as String
            val entryValue = value as Any
            // valueOf throws IllegalArgumentException for any key that does not exactly match a
            // constant name, so one unknown key fails the whole parse.
            LessonConfigKey.valueOf(name) to entryValue
        }.toMap()
    }

}
