/*
 * Supplies the SQL for the shared statement that sets download_expired_at on one keyed row: the
 * value first, then the key.
 */
package app.data.dao;

public final class ExpiryUpdateStatement extends androidx.room.SharedSQLiteStatement {
    public ExpiryUpdateStatement(androidx.room.RoomDatabase databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public final String createQuery() {
        return "UPDATE DownloadedVideoLesson SET download_expired_at = ? WHERE `key` = ?";
    }
}
