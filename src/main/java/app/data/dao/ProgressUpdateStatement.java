package app.data.dao;

/**
 * Slots: 1 bytes, 2 download_state, 3 downloaded_percentage, 4 localPath, 5 key.
 */
public final class ProgressUpdateStatement extends y4.r_2 {
    public ProgressUpdateStatement(y4.n_2 databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public final String b() {
        return "UPDATE DownloadedVideoLesson SET bytes = ?, download_state = ?, downloaded_percentage = ?, localPath = ? WHERE `key` = ?";
    }
}
