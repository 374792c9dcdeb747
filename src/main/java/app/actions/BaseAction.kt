/*
 * Base type for database actions that run against a SQLite database.
 */
package app.actions

import androidx.sqlite.db.SupportSQLiteDatabase as c_2

abstract class BaseAction(val level: Int) {
    val version = 5

    abstract fun execute(db: c_2)
}
