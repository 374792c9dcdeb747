/*
 * Reads and writes rows of the Consumption table through Room, grouped by account_key. The three
 * suspending methods hand a Callable to CoroutinesRoom.execute with the transaction flag set, and
 * each callable brackets its work with beginTransaction and endTransaction. findAllByParent
 * instead runs as a blocking read on the caller's thread. The insertAdapter and deleteAdapter
 * built in the constructor are shared by every call on this instance. Each operation opens a
 * Sentry child span only when a parent span is current, and writes mark it OK only after they
 * succeed.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.CoroutinesRoom;
import kotlin.Unit;

import android.database.Cursor;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.storage.MoshiHolder;

import app.offline.dto.ConsumptionDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class ConsumptionDao2 implements ClassDao {
    /**
     * Shared statement that deleteById must acquire before binding and release afterwards, so a
     * later call can reuse it.
     */
    public final ConsumptionDeleteStatement deleteAdapter;
    public final androidx.room.RoomDatabase database;
    /**
     * Binds a ConsumptionDTO to INSERT OR ABORT; insert uses it directly and insertAll uses it
     * through ConsumptionInsertAllCallable.
     */
    public final ConsumptionInsertAdapter insertAdapter;

    public ConsumptionDao2(androidx.room.RoomDatabase database2) {
        this.database = database2;
        this.insertAdapter = new ConsumptionInsertAdapter(database2);
        this.deleteAdapter = new ConsumptionDeleteStatement(database2);
    }

    /**
     * Suspends until the single row is written. Under INSERT OR ABORT a constraint conflict makes
     * insertAdapter.insert throw, so setTransactionSuccessful is skipped, endTransaction rolls the
     * transaction back, and the exception reaches the caller.
     */
    @Override
    public final Object insert(final ConsumptionDTO entity, kotlin.coroutines.Continuation<? super Unit> $cont) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                // With no current Sentry span no child is made, and every span step below is
                // skipped.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.ConsumptionDAO");
                } else {
                    span = null;
                }
                androidx.room.RoomDatabase db = ConsumptionDao2.this.database;
                db.beginTransaction();
                try {
                    ConsumptionDao2.this.insertAdapter.insert(entity);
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
        }, $cont);
    }

    /**
     * Every row of arrayList goes in one transaction, so a failure part way through leaves none of
     * them written.
     */
    @Override
    public final Object insertAll(ArrayList arrayList, kotlin.coroutines.Continuation $cont) {
        return CoroutinesRoom.execute(this.database, true, new ConsumptionInsertAllCallable(this, arrayList), $cont);
    }

    /**
     * Removes every Consumption row whose account_key matches. A null accountKey binds NULL, and
     * since account_key = NULL is never true in SQL, nothing is deleted.
     */
    @Override
    public final Object deleteById(final String accountKey, kotlin.coroutines.Continuation<? super Unit> $cont) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.ConsumptionDAO");
                } else {
                    span = null;
                }
                // Acquired before binding; the outer finally hands it back to deleteAdapter only
                // after the transaction has ended.
                androidx.sqlite.db.SupportSQLiteStatement _stmt = ConsumptionDao2.this.deleteAdapter.acquire();
                String str = accountKey;
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, str);
                }
                // The nesting fixes the order: db.endTransaction() and span.finish() run first, then
                // deleteAdapter.release(_stmt). Both happen even when _stmt.executeUpdateDelete() throws.
                try {
                    ConsumptionDao2.this.database.beginTransaction();
                    try {
                        // The count of deleted rows is ignored, so zero matches still counts as
                        // success.
                        _stmt.executeUpdateDelete();
                        ConsumptionDao2.this.database.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } finally {
                        ConsumptionDao2.this.database.endTransaction();
                        if (span != null) {
                            span.finish();
                        }
                    }
                } finally {
                    ConsumptionDao2.this.deleteAdapter.release(_stmt);
                }
            }
        }, $cont);
    }

    /**
     * Blocking read of every Consumption row for accountKey, in cursor order. No matches give an
     * empty list, never null, and a null accountKey also gives an empty list because account_key =
     * NULL matches no row.
     */
    @Override
    public final ArrayList findAllByParent(String accountKey) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.ConsumptionDAO");
        } else {
            span = null;
        }
        androidx.room.RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Consumption WHERE account_key = ?", 1);
        if (accountKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, accountKey);
        }
        // Lets Room reject this blocking query when it is made from the context of a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // No cancellation signal is passed, and the false flag tells DBUtil not to copy the cursor
        // into memory first.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException.
            int _columnIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            int _columnIndexOfTicketKey = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_key");
            int _columnIndexOfAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "account_key");
            int _columnIndexOfLessonKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_key");
            int _columnIndexOfLessonType = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_type");
            int _columnIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
            int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            int _columnIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            // Presized to the row count; for no matches getCount is 0 and the list stays empty.
            ArrayList<ConsumptionDTO> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpKey = null;
                if (!_cursor.isNull(_columnIndexOfKey)) {
                    _tmpKey = _cursor.getString(_columnIndexOfKey);
                }
                String _tmpTicketKey = null;
                if (!_cursor.isNull(_columnIndexOfTicketKey)) {
                    _tmpTicketKey = _cursor.getString(_columnIndexOfTicketKey);
                }
                String _tmpAccountKey = null;
                if (!_cursor.isNull(_columnIndexOfAccountKey)) {
                    _tmpAccountKey = _cursor.getString(_columnIndexOfAccountKey);
                }
                String _tmpLessonKey = null;
                if (!_cursor.isNull(_columnIndexOfLessonKey)) {
                    _tmpLessonKey = _cursor.getString(_columnIndexOfLessonKey);
                }
                String _tmpLessonType = null;
                if (!_cursor.isNull(_columnIndexOfLessonType)) {
                    _tmpLessonType = _cursor.getString(_columnIndexOfLessonType);
                }
                String _tmpEventType = null;
                if (!_cursor.isNull(_columnIndexOfEventType)) {
                    _tmpEventType = _cursor.getString(_columnIndexOfEventType);
                }
                // created_at holds epoch milliseconds, so a stored 1500 becomes new Date(1500),
                // and NULL stays null.
                Long _tmpCreatedAt = _cursor.isNull(_columnIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_columnIndexOfCreatedAt));
                Date _tmpCreatedAt2 = _tmpCreatedAt != null ? new Date(_tmpCreatedAt.longValue()) : null;
                String _tmp = _cursor.isNull(_columnIndexOfPayload) ? null : _cursor.getString(_columnIndexOfPayload);
                // A NULL payload stays null; otherwise the stored text is decoded as com.google.gson.JsonObject.
                com.google.gson.JsonObject _tmpPayload = _tmp != null ? MoshiHolder.moshi.fromJson(_tmp, com.google.gson.JsonObject.class) : null;
                _result.add(new ConsumptionDTO(_tmpKey, _tmpTicketKey, _tmpAccountKey, _tmpLessonKey, _tmpLessonType, _tmpEventType, _tmpCreatedAt2, _tmpPayload));
            }
            return _result;
        } finally {
            // Cleanup runs even when decoding throws: the cursor is closed, the span is finished
            // without a status (reads never set OK), then the pooled query is released for reuse.
            _cursor.close();
            if (span != null) {
                span.finish();
            }
            _statement.release();
        }
    }
}
