package app.data.dao;

/**
 * Deletes the Tenant row with the bound key. A NULL parameter matches no row.
 */
public final class TenantDeleteStatement extends y4.r_2 {

    public TenantDeleteStatement(y4.n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM Tenant WHERE `key` = ?";
    }
}
