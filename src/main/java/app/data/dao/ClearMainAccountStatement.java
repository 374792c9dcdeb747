package app.data.dao;

public final class ClearMainAccountStatement extends y4.r_2 {
    public ClearMainAccountStatement(y4.n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Clears the main flag on every account that has it. Takes no parameters.
        return "UPDATE Account SET is_main=0 WHERE is_main=1";
    }
}
