/*
 * Shared UPDATE that clears the main flag on every account currently marked main, so afterwards no
 * account is marked main.
 */
package app.data.dao;

public final class ClearMainAccountStatement extends androidx.room.SharedSQLiteStatement {
    public ClearMainAccountStatement(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Account SET is_main=0 WHERE is_main=1";
    }
}
