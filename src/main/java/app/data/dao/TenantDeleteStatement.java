/*
 * Supplies a shared DELETE of the Tenant row whose `key` equals the one bound parameter.
 */
package app.data.dao;

public final class TenantDeleteStatement extends androidx.room.SharedSQLiteStatement {

    public TenantDeleteStatement(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Tenant WHERE `key` = ?";
    }
}
