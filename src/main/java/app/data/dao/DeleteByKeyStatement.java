/*
 * Supplies the SQL for the shared statement that deletes the DownloadedVideoLesson row matching
 * one bound key.
 */
package app.data.dao;

public final class DeleteByKeyStatement extends androidx.room.SharedSQLiteStatement {
    public DeleteByKeyStatement(androidx.room.RoomDatabase databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM DownloadedVideoLesson WHERE `key` = ?";
    }
}
