/*
 * Supplies the SQL that Room compiles once for the shared configurations update: the new JSON
 * value first, then the row key.
 */
package app.data.dao;

public final class ConfigurationsUpdateStatement extends androidx.room.SharedSQLiteStatement {
    public ConfigurationsUpdateStatement(androidx.room.RoomDatabase databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public final String createQuery() {
        return "UPDATE DownloadedVideoLesson SET configurations = ? WHERE `key` = ?";
    }
}
