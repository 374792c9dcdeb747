/*
 * Converts Date values to and from JSON strings for Gson. Reading accepts JSON null and three text
 * layouts, tried in turn. Writing always emits the third layout, a 'T'-separated timestamp with a
 * numeric offset, so strings written here can be read back by the same adapter.
 */
package app.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateTypeAdapter : TypeAdapter<Date>() {

    override fun read(reader: JsonReader): Date? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        // Each fallback runs only when the previous parse throws, and a string that no layout
        // accepts ends in an exception.
        val jsonDate = reader.nextString()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.getDefault())
        try {
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.parse(jsonDate)!!
        } catch (e: ParseException) {
            return try {
                Date.from(ZonedDateTime.parse(jsonDate).toInstant())
            } catch (e: DateTimeParseException) {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).parse(jsonDate)!!
            } catch (e: ParseException) {
                e.printStackTrace()
                throw e
            }
        }
    }

    override fun write(writer: JsonWriter, value: Date?) {
        // The formatter's zone is never set, so the written offset is that of the JVM default
        // zone.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT)
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(format.format(value))
        }
    }
}
