package app.offline

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import uf.AppContext

object DatabaseDumper {
    // Lazy database initialization
    val writableDbLazy: Lazy<SQLiteDatabase> = lazy(WritableDbInitializer)

    /**
     * Converts a database table to a JSON string representation
     *
     * @param database The SQLiteDatabase instance to query
     * @param tableName Name of the table to convert
     * @return JSON string containing all table data
     */
    @Throws(JSONException::class)
    fun tableToJson(database: SQLiteDatabase, tableName: String): String {
        // Returns "" rather than "[]" for an empty table. The early return still closes the cursor
        // through use.
        return database.rawQuery("SELECT * FROM $tableName", null).use { cursor ->
            // Return empty string for empty tables
            if (cursor.count == 0) return ""

            val resultArray = JSONArray()

            // Process each row in the result set
            while (cursor.moveToNext()) {
                val rowObject = JSONObject()

                // Add column name/value pairs to the row object
                for (i in 0 until cursor.columnCount) {
                    // Null cells are left out of the row object, because put with null removes the
                    // key.
                    rowObject.put(cursor.getColumnName(i), cursor.getString(i))
                }

                // Add row to result array
                resultArray.put(rowObject)
            }

            resultArray.toString()
        }
    }
}

/**
 * Opens the same file as PlayerDbHelper. Keep version 5 in both, because opening with a version
 * lower than the file's throws by default.
 */
class StaticPlayerDbHelper(appContext: AppContext) :
    SQLiteOpenHelper(appContext, "qube.player.db", null, 5) {
    override fun onCreate(database: SQLiteDatabase?) {}
    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}

}
