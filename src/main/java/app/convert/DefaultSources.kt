/*
 * Holds the database migrations in an array, listed in order from migration1 to migration4.
 */
package app.convert

import app.db.migration.DatabaseMigrations

object DefaultSources {

    val MIGRATIONS = arrayOf(
        DatabaseMigrations.migration1,
        DatabaseMigrations.migration2,
        DatabaseMigrations.migration3,
        DatabaseMigrations.migration4,
    )

}
