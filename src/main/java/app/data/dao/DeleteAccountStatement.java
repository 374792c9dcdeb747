/*
 * Shared DELETE of the Account row whose key matches the single bound parameter; deleteById binds
 * that parameter.
 */
package app.data.dao;

public final class DeleteAccountStatement extends androidx.room.SharedSQLiteStatement {
    public DeleteAccountStatement(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Account WHERE `key` = ?";
    }
}
