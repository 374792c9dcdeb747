/*
 * Supplies the SQL for a shared statement that sets localPath on one keyed row: the value first,
 * then the key.
 */
package app.data.dao;

public final class LocalPathUpdateStatement extends androidx.room.SharedSQLiteStatement {
    public LocalPathUpdateStatement(androidx.room.RoomDatabase databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public final String createQuery() {
        return "UPDATE DownloadedVideoLesson SET localPath = ? WHERE `key` = ?";
    }
}
