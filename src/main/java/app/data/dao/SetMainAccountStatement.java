/*
 * Shared UPDATE that marks the account with the bound key as main, without clearing the flag on
 * any other account.
 */
package app.data.dao;

public final class SetMainAccountStatement extends androidx.room.SharedSQLiteStatement {
    public SetMainAccountStatement(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE Account SET is_main=1 WHERE `key` = ?";
    }
}
