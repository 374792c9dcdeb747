package app.data.dao;

/**
 * Slot 1 is the expiry in epoch milliseconds; slot 2 is the row key.
 */
public final class ExpiryUpdateStatement extends y4.r_2 {
    public ExpiryUpdateStatement(y4.n_2 databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public final String b() {
        return "UPDATE DownloadedVideoLesson SET download_expired_at = ? WHERE `key` = ?";
    }
}
