package app.data.dao;

/**
 * Deletes every Consumption row of one account. A NULL parameter matches no row.
 */
public final class ConsumptionDeleteStatement extends y4.r_2 {

    public ConsumptionDeleteStatement(y4.n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM Consumption WHERE account_key = ?";
    }
}
