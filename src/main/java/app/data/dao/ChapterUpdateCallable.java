/*
 * Sets the title and order of one chapter, found by ticket key and chapter key. It uses the DAO's
 * title update statement inside a transaction and traces the work as a Sentry child span when one
 * is active.
 */
package app.data.dao;

import kotlin.Unit;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class ChapterUpdateCallable implements Callable<Unit> {
    public final String chapterKey;
    public final String ticketKey;
    public final int order;
    public final String title;
    public final ChapterDaoImpl dao;

    public ChapterUpdateCallable(ChapterDaoImpl chapterDaoImpl, String title, int order, String ticketKey, String chapterKey) {
        this.dao = chapterDaoImpl;
        this.title = title;
        this.order = order;
        this.ticketKey = ticketKey;
        this.chapterKey = chapterKey;
    }

    @Override
    public Unit call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalKlassChapterDAO");
        }
        androidx.room.SharedSQLiteStatement updateStatement = this.dao.updateTitleAdapter;
        androidx.room.RoomDatabase database = this.dao.db;
        // The statement is borrowed from the shared helper and returned in the outer finally,
        // including when the update fails.
        androidx.sqlite.db.SupportSQLiteStatement acquire = updateStatement.acquire();
        // Placeholders follow the SQL: 1 title, 2 order, 3 ticket key, 4 chapter key. Null strings
        // bind as NULL, and a NULL key in the WHERE clause matches no row.
        String titleValue = this.title;
        if (titleValue == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, titleValue);
        }
        acquire.bindLong(2, (long) this.order);
        String ticketKeyValue = this.ticketKey;
        if (ticketKeyValue == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, ticketKeyValue);
        }
        String chapterKeyValue = this.chapterKey;
        if (chapterKeyValue == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, chapterKeyValue);
        }
        try {
            database.beginTransaction();
            try {
                // The changed-row count is ignored, so an update that matches nothing still
                // completes normally.
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
                Unit instance = Unit.INSTANCE;
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                return instance;
            } finally {
                // endTransaction commits only if setTransactionSuccessful was reached; otherwise
                // it rolls back. The span is finished either way.
                database.endTransaction();
                if (span != null) {
                    span.finish();
                }
            }
        } finally {
            updateStatement.release(acquire);
        }
    }
}
