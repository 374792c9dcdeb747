package app.data.dao;

/**
 * Slot 1 is the configurations JSON; slot 2 is the row key.
 */
public final class ConfigurationsUpdateStatement extends y4.r_2 {
    public ConfigurationsUpdateStatement(y4.n_2 databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public final String b() {
        return "UPDATE DownloadedVideoLesson SET configurations = ? WHERE `key` = ?";
    }
}
