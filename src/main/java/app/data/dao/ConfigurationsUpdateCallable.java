/*
 * Writes a configurations map into the configurations column of one DownloadedVideoLesson row, as
 * the Callable that the DAO's updateMetadata hands to CoroutinesRoom.execute. call borrows the
 * DAO's shared UPDATE statement and binds the map as a JSON string and the row key. It then runs
 * the update inside a database transaction, timed by an optional Sentry child span. The statement
 * is given back in the outer finally, after the transaction has ended and the span is finished.
 */
package app.data.dao;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.storage.MoshiHolder;
import io.sentry.Sentry;
import io.sentry.ISpan;
import io.sentry.SpanStatus;

import java.util.Map;
import java.util.concurrent.Callable;

public final class ConfigurationsUpdateCallable implements Callable {
    /**
     * Supplies both the shared configurations statement and the database handle, so this callable
     * must be built from the same DAO that owns them.
     */
    public final DownloadedVideoLessonDao dao;
    public final Map configurationsMap;
    public final String key;

    public ConfigurationsUpdateCallable(DownloadedVideoLessonDao downloadedVideoLessonDao, Map map, String key) {
        this.dao = downloadedVideoLessonDao;
        this.configurationsMap = map;
        this.key = key;
    }

    @Override
    public final Object call() {
        ISpan childSpan;
        // A child span is opened only when Sentry has a current span. Otherwise childSpan stays
        // null, and every later span call is skipped by its null check.
        ISpan span = Sentry.getSpan();
        if (span != null) {
            childSpan = span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO");
        } else {
            childSpan = null;
        }
        DownloadedVideoLessonDao downloadedVideoLessonDao = this.dao;
        androidx.room.SharedSQLiteStatement sharedStatement = downloadedVideoLessonDao.configurationsUpdateStatement;
        androidx.room.RoomDatabase databaseHandle = downloadedVideoLessonDao.database;
        androidx.sqlite.db.SupportSQLiteStatement acquire = sharedStatement.acquire();
        Map map = this.configurationsMap;
        Intrinsics.checkNotNullParameter(map, "value");
        // The map is turned into JSON before the transaction begins, so a conversion failure never
        // opens a transaction.
        String json = MoshiHolder.moshi.toJson(map);
        Intrinsics.checkNotNull(json);
        acquire.bindString(1, json);
        String key = this.key;
        // A null key is bound as SQL NULL, and `key` = NULL is never true, so the update then
        // changes no rows.
        if (key == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, key);
        }
        try {
            databaseHandle.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Marking success is what makes endTransaction commit; if executeUpdateDelete
                // throws, this is skipped and endTransaction rolls the update back.
                databaseHandle.setTransactionSuccessful();
                if (childSpan != null) {
                    // OK is set only on success. On an exception the span is still finished below,
                    // but with no status.
                    childSpan.setStatus(SpanStatus.OK);
                }
                return Unit.INSTANCE;
            } finally {
                databaseHandle.endTransaction();
                if (childSpan != null) {
                    childSpan.finish();
                }
            }
        } finally {
            sharedStatement.release(acquire);
        }
    }
}
