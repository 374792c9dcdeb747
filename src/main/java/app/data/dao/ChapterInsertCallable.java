package app.data.dao;

import app.offline.dto.LocalKlassChapterDTO;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

/**
 * Inserts one chapter through insertAdapter inside its own transaction.
 */
public final class ChapterInsertCallable implements Callable<yy.o_2> {
    public final LocalKlassChapterDTO chapter;
    public final ChapterDaoImpl dao;

    public ChapterInsertCallable(ChapterDaoImpl chapterDaoImpl, LocalKlassChapterDTO localKlassChapterDTO) {
        this.dao = chapterDaoImpl;
        this.chapter = localKlassChapterDTO;
    }

    @Override
    public yy.o_2 call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalKlassChapterDAO");
        }
        y4.n_2 database = this.dao.db;
        database.c();
        try {
            this.dao.insertAdapter.e(this.chapter);
            // OK is set only after n returns, so a failed insert finishes its span with no status.
            // The finally ends the transaction and finishes the span on both paths.
            database.n();
            yy.o_2 instance = yy.o_2.a;
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            return instance;
        } finally {
            database.k();
            if (span != null) {
                span.finish();
            }
        }
    }
}
