package app.data.dao;

public final class DeleteAccountStatement extends y4.r_2 {
    public DeleteAccountStatement(y4.n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Removes the account with this key. A key with no match removes nothing.
        return "DELETE FROM Account WHERE `key` = ?";
    }
}
