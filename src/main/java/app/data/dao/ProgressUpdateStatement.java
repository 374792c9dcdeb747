/*
 * Supplies the SQL for the shared statement that sets bytes, download state, percentage and local
 * path together on one keyed row, in that placeholder order.
 */
package app.data.dao;

public final class ProgressUpdateStatement extends androidx.room.SharedSQLiteStatement {
    public ProgressUpdateStatement(androidx.room.RoomDatabase databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public final String createQuery() {
        return "UPDATE DownloadedVideoLesson SET bytes = ?, download_state = ?, downloaded_percentage = ?, localPath = ? WHERE `key` = ?";
    }
}
