package app.data.dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

/**
 * Sets title and order on the row matching ticketKey and chapterKey. The constructor takes title
 * and order before the keys, matching the placeholders of ChapterTitleUpdateQuery.
 */
public final class ChapterUpdateCallable implements Callable<yy.o_2> {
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
    public yy.o_2 call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalKlassChapterDAO");
        }
        y4.r_2 updateStatement = this.dao.updateTitleAdapter;
        y4.n_2 database = this.dao.db;
        c5.f_2 acquire = updateStatement.a();
        // Binding happens before the transaction starts and outside the try that hands the
        // statement back.
        String titleValue = this.title;
        if (titleValue == null) {
            acquire.h0(1);
        } else {
            acquire.t(1, titleValue);
        }
        // The order is widened to long for placeholder 2.
        acquire.M(2, (long) this.order);
        String ticketKeyValue = this.ticketKey;
        if (ticketKeyValue == null) {
            acquire.h0(3);
        } else {
            acquire.t(3, ticketKeyValue);
        }
        String chapterKeyValue = this.chapterKey;
        if (chapterKeyValue == null) {
            acquire.h0(4);
        } else {
            acquire.t(4, chapterKeyValue);
        }
        try {
            database.c();
            try {
                // The result of x is not read, so a key pair that matches no row goes unnoticed.
                acquire.x();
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
        } finally {
            // Runs after the inner finally has ended the transaction and finished the span.
            updateStatement.c(acquire);
        }
    }
}
