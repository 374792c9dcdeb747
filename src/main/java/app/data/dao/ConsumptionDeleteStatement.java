/*
 * Supplies the shared DELETE that ConsumptionDao2.deleteById binds with one account_key, removing
 * all matching rows.
 */
package app.data.dao;

public final class ConsumptionDeleteStatement extends androidx.room.SharedSQLiteStatement {

    public ConsumptionDeleteStatement(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Consumption WHERE account_key = ?";
    }
}
