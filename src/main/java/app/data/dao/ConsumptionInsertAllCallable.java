package app.data.dao;

import kotlin.Unit;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes a whole list of ConsumptionDTO through one statement, between a single db.beginTransaction() and db.endTransaction().
 */
public final class ConsumptionInsertAllCallable implements Callable {
    public final List entities;
    public final ConsumptionDao2 owner;

    public ConsumptionInsertAllCallable(ConsumptionDao2 owner, ArrayList entities) {
        this.owner = owner;
        this.entities = entities;
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.ConsumptionDAO");
        } else {
            span = null;
        }
        ConsumptionDao2 dao = this.owner;
        androidx.room.RoomDatabase db = dao.database;
        db.beginTransaction();
        try {
            ConsumptionInsertAdapter adapter = dao.insertAdapter;
            Iterable items = this.entities;
            // One statement is taken once and reused for every item. adapter.c runs in the finally
            // block even if an item fails.
            androidx.sqlite.db.SupportSQLiteStatement _stmt = adapter.acquire();
            try {
                // adapter.d casts each item to ConsumptionDTO, so an element of another type
                // throws ClassCastException. That failure, or a constraint conflict, stops the
                // loop, and db.setTransactionSuccessful() is skipped.
                for (Object item : items) {
                    adapter.bind(_stmt, item);
                    _stmt.executeInsert();
                }
            } finally {
                adapter.release(_stmt);
            }
            // An empty list skips the loop and still reaches db.setTransactionSuccessful(), finishing with an OK span
            // status.
            db.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }
}
