/*
 * Opens the player database for writing via StaticPlayerDbHelper and the application-wide context.
 */
package app.offline

import android.database.sqlite.SQLiteDatabase
import uf.AppContext

object WritableDbInitializer: () -> SQLiteDatabase {
    override fun invoke(): SQLiteDatabase {
        return StaticPlayerDbHelper(AppContext._applicationContext).writableDatabase
    }
}
