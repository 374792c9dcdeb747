/*
 * Inserts or replaces one chapter row through the DAO's insert adapter, inside a transaction on
 * the DAO's database. When a parent span is active, the work is recorded as a Sentry child span.
 */
package app.data.dao;

import kotlin.Unit;

import app.offline.dto.LocalKlassChapterDTO;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class ChapterInsertCallable implements Callable<Unit> {
    public final LocalKlassChapterDTO chapter;
    public final ChapterDaoImpl dao;

    public ChapterInsertCallable(ChapterDaoImpl chapterDaoImpl, LocalKlassChapterDTO localKlassChapterDTO) {
        this.dao = chapterDaoImpl;
        this.chapter = localKlassChapterDTO;
    }

    @Override
    public Unit call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalKlassChapterDAO");
        }
        androidx.room.RoomDatabase database = this.dao.db;
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls back. The
        // span is then finished without an OK status.
        database.beginTransaction();
        try {
            this.dao.insertAdapter.insert(this.chapter);
            database.setTransactionSuccessful();
            Unit instance = Unit.INSTANCE;
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            return instance;
        } finally {
            database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }
}
