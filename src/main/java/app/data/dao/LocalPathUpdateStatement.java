package app.data.dao;

/**
 * Slot 1 is the new localPath; slot 2 is the row key.
 */
public final class LocalPathUpdateStatement extends y4.r_2 {
    public LocalPathUpdateStatement(y4.n_2 databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public final String b() {
        return "UPDATE DownloadedVideoLesson SET localPath = ? WHERE `key` = ?";
    }
}
