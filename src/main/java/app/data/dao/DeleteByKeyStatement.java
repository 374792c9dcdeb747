package app.data.dao;

/**
 * Deletes every row whose key equals the value in slot 1.
 */
public final class DeleteByKeyStatement extends y4.r_2 {
    public DeleteByKeyStatement(y4.n_2 databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public final String b() {
        return "DELETE FROM DownloadedVideoLesson WHERE `key` = ?";
    }
}
