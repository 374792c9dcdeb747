/*
 * Gson adapter that converts Date values to and from strings. Reading tries three patterns in
 * turn: a literal Z with whole seconds, a literal Z with a fractional part, then a numeric zone
 * offset. The first pattern that parses wins, and a failure on the last is printed and rethrown.
 * The literal Z is matched only as text, so those times are read in the default time zone. Writing
 * always uses the first pattern, so it emits no fraction and no real offset.
 */
package app.storage

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class IsoDateAdapter : TypeAdapter<Date?>() {
    override fun read(reader: JsonReader): Date? {
        var date: Date? = null
        // token 9: the next value is null
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
        } else {
            val dateAsString = reader.nextString()

            val formatsWithMillisAndTz = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            val formatsWithMillisAndTz2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault())
            val formatsWithMillis = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())

            try {
                date = formatsWithMillisAndTz.parse(dateAsString)!!
            } catch (e: ParseException) {
                try {
                    // The regex trims the fraction to three digits first, because SimpleDateFormat
                    // reads every fraction digit as milliseconds: .123456 would add 123456 ms,
                    // about two minutes, instead of 123 ms.
                    date = formatsWithMillisAndTz2.parse(dateAsString.replace(Regex("(\\.\\d{3})\\d+"), "\$1"))!!
                } catch (e: ParseException) {
                    try {
                        date = formatsWithMillis.parse(dateAsString)!!
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        throw e
                    }
                }
            }

        }
        return date
    }

    override fun write(writer: JsonWriter, date: Date?) {
        val formatsWithMillisAndTz = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        if (date == null) {
            writer.nullValue()
        } else {
            val dateAsString = formatsWithMillisAndTz.format(date)
            writer.value(dateAsString)
        }
    }
}
