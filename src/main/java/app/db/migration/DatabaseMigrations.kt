/*
 * Defines Room migrations that take a database at schema 1, 2, 3 or 4 straight to schema 5. Each
 * migration adds only the columns its starting version lacks and then runs migrateCommonSchema, so
 * every path ends with the same tables. All four objects share the end version, so no chaining
 * through intermediate versions is needed. Each migration must be registered with the Room builder
 * for its starting version to be handled.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {

    /**
     * SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given, so existing rows
     * receive '{}' or 'ACTIVE'.
     */
    val migration1 = object : Migration(1, 5) {
        override fun migrate(db: SupportSQLiteDatabase) = with(db) {
            execSQL("ALTER TABLE DownloadedVideoLesson ADD COLUMN configurations TEXT NOT NULL DEFAULT '{}'")
            execSQL("ALTER TABLE Account ADD COLUMN attribute TEXT NOT NULL DEFAULT '{}'")
            execSQL("ALTER TABLE Tenant ADD COLUMN status TEXT NOT NULL DEFAULT 'ACTIVE'")
            migrateCommonSchema(db)
        }
    }

    /**
     * From version 2, DownloadedVideoLesson is left alone, so its configurations column is taken
     * as already present.
     */
    val migration2 = object : Migration(2, 5) {
        override fun migrate(db: SupportSQLiteDatabase) = with(db) {
            execSQL("ALTER TABLE Account ADD COLUMN attribute TEXT NOT NULL DEFAULT '{}'")
            execSQL("ALTER TABLE Tenant ADD COLUMN status TEXT NOT NULL DEFAULT 'ACTIVE'")
            migrateCommonSchema(db)
        }
    }

    /**
     * From version 3, only Tenant.status is added before the shared steps.
     */
    val migration3 = object : Migration(3, 5) {
        override fun migrate(db: SupportSQLiteDatabase) = with(db) {
            execSQL("ALTER TABLE Tenant ADD COLUMN status TEXT NOT NULL DEFAULT 'ACTIVE'")
            migrateCommonSchema(db)
        }
    }

    /**
     * Version 4 reaches 5 through the shared steps alone.
     */
    val migration4 = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) = with(db) {
            migrateCommonSchema(db)
        }
    }

    // Steps shared by every migration: moves course orders and tickets into package tables
    // and recreates LocalCourseTicket with the new schema.
    fun migrateCommonSchema(db: SupportSQLiteDatabase) = with(db) {
        // Nullable with a null default, so existing klass tickets start with no course ticket key.
        execSQL("ALTER TABLE LocalKlassTicket ADD COLUMN course_ticket_key TEXT DEFAULT NULL")

        execSQL(
            """
            CREATE TABLE IF NOT EXISTS LocalPackageKlassOrder
            (
                account_key TEXT NOT NULL,
                package_key TEXT NOT NULL,
                ticket_keys TEXT NOT NULL,
                PRIMARY KEY(package_key, account_key)
            )
            """.trimIndent()
        )
        // Copies every order row, with course_key becoming package_key, before the old table is
        // dropped below.
        execSQL(
            """
            INSERT INTO LocalPackageKlassOrder (package_key, account_key, ticket_keys)
            SELECT course_key, account_key, ticket_keys FROM LocalCourseKlassOrder
            """.trimIndent()
        )
        // Must come after the copy above; reversing the two steps would lose the stored orders.
        execSQL("DROP TABLE LocalCourseKlassOrder")

        execSQL(
            """
            CREATE TABLE IF NOT EXISTS LocalPackageTicket
            (
                package_key TEXT NOT NULL PRIMARY KEY,
                package_title TEXT NOT NULL,
                package_thumbnail TEXT NOT NULL,
                account_key TEXT NOT NULL
            )
            """.trimIndent()
        )
        // package_key is the primary key, so each course_key in the old table must be unique for
        // this insert to succeed.
        execSQL(
            """
            INSERT INTO LocalPackageTicket (package_key, package_title, package_thumbnail, account_key)
            SELECT course_key, course_title, course_thumbnail, account_key FROM LocalGalsaNo
            """.trimIndent()
        )
        // Dropping frees the name so the table below can be created with the new schema.
        execSQL("DROP TABLE LocalGalsaNo")

        // Recreated without IF NOT EXISTS and left empty; start and end are nullable INTEGER
        // columns.
        execSQL(
            """
            CREATE TABLE LocalGalsaNo
            (
                course_ticket_key TEXT NOT NULL PRIMARY KEY,
                course_title TEXT NOT NULL,
                course_thumbnail TEXT NOT NULL,
                start INTEGER DEFAULT NULL,
                end INTEGER DEFAULT NULL,
                status TEXT NOT NULL,
                child_klass_ticket_keys TEXT NOT NULL,
                account_key TEXT NOT NULL
            )
            """.trimIndent()
        )
    }

}
