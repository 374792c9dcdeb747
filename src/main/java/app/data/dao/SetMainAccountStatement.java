package app.data.dao;

public final class SetMainAccountStatement extends y4.r_2 {
    public SetMainAccountStatement(y4.n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Marks the account with this key as main. Other main accounts are left unchanged.
        return "UPDATE Account SET is_main=1 WHERE `key` = ?";
    }
}
