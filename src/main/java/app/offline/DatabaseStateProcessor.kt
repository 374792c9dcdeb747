package app.offline

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.Hint
import app.error4.AppException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

/**
 * Attaches a JSON dump of each listed table of qube.player.db to the event under its table name,
 * unless the event is dropped.
 */
class DatabaseStateProcessor(val context: Context) : SentryOptions.BeforeSendCallback {

    // Use lazy to defer database initialization until the first access.
    private val databaseLazy = lazy {
        // Opened on the first event that passes the filter and then reused. If opening throws,
        // nothing is cached, so the next table or event retries.
        PlayerDbHelper(context).readableDatabase
    }

    // Tables to export
    private val tableNames = listOf(
        "LocalKlass",
        "DownloadedVideoLesson",
        "Consumption"
    )

    override fun execute(event: SentryEvent, hint: Hint): SentryEvent? {
        // Drop the event if its throwable is an AppException that is not retryable
        val exception = event.throwable
        // Filtering first means dropped events never open the database.
        if (exception != null && exception is AppException && !exception.isRetryable) {
            return null
        }

        // Dump each table into the event
        for (tableName in tableNames) {
            // A failure, such as a missing table, skips only that table. The event is still
            // returned.
            try {
                // Access the database lazily - only opens when needed
                dumpTable(databaseLazy.value, tableName, event)
            } catch (e: Exception) {
                // Failures for a table are ignored
            }
        }

        return event
    }

    companion object {
        // Stores a JSON dump of a single table in the event
        @JvmStatic
        @Throws(JSONException::class)
        fun dumpTable(database: SQLiteDatabase, tableName: String, event: SentryEvent) {
            // Empty tables add no entry. Each value is read with getString. A null cell removes
            // its key, so the row (id=1, name=NULL) becomes {"id":"1"}.
            database.rawQuery("SELECT * FROM $tableName", null).use { cursor ->
                // Skip empty tables
                if (cursor.count == 0) return

                val resultArray = JSONArray()
                while (cursor.moveToNext()) {
                    val rowObject = JSONObject()
                    for (i in 0 until cursor.columnCount) {
                        rowObject.put(cursor.getColumnName(i), cursor.getString(i))
                    }
                    resultArray.put(rowObject)
                }

                // Serialize the rows to a JSON string
                val tableJson = resultArray.toString()

                // Initialize the map if needed
                if (event.extras == null) {
                    event.extras = HashMap()
                }

                // Add the table data under the table name
                event.setExtra(tableName, tableJson)
            }
        }
    }

    /**
     * onCreate does nothing, so a missing file is created empty and every table query fails and is
     * skipped.
     */
    inner class PlayerDbHelper(context: Context) :
        SQLiteOpenHelper(context, "qube.player.db", null, 5) {
        override fun onCreate(database: SQLiteDatabase?) {}
        override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}
    }
}
