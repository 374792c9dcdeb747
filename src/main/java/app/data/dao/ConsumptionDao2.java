package app.data.dao;

import android.database.Cursor;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.storage.MoshiHolder;

import app.offline.dto.ConsumptionDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * DAO for Consumption rows. It can insert one row or a list, delete all rows of an account, and
 * read all rows of an account.
 */
public final class ConsumptionDao2 implements ConsumptionDAO {
    public final ConsumptionDeleteStatement deleteAdapter;
    public final y4.n_2 database;
    public final ConsumptionInsertAdapter insertAdapter;

    public ConsumptionDao2(y4.n_2 database2) {
        this.database = database2;
        this.insertAdapter = new ConsumptionInsertAdapter(database2);
        this.deleteAdapter = new ConsumptionDeleteStatement(database2);
    }

    @Override
    public final Object insert(final ConsumptionDTO entity, cz.d_2<? super yy.o_2> $cont) {
        return b0.y_2.n(this.database, new Callable() {
            @Override
            public final Object call() {
                // The span is opened only when Sentry has an active parent span.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.ConsumptionDAO");
                } else {
                    span = null;
                }
                y4.n_2 db = ConsumptionDao2.this.database;
                db.c();
                try {
                    ConsumptionDao2.this.insertAdapter.e(entity);
                    db.n();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return yy.o_2.a;
                } finally {
                    db.k();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, $cont);
    }

    @Override
    public final Object insertAll(ArrayList arrayList, cz.d_2 $cont) {
        // The batch form; ConsumptionInsertAllCallable writes the whole list through one
        // statement.
        return b0.y_2.n(this.database, new ConsumptionInsertAllCallable(this, arrayList), $cont);
    }

    @Override
    public final Object deleteById(final String accountKey, cz.d_2<? super yy.o_2> $cont) {
        return b0.y_2.n(this.database, new Callable() {
            @Override
            public final Object call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.ConsumptionDAO");
                } else {
                    span = null;
                }
                // The statement comes from deleteAdapter before binding. It goes back through
                // deleteAdapter.c in the outer finally.
                c5.f_2 _stmt = ConsumptionDao2.this.deleteAdapter.a();
                String str = accountKey;
                if (str == null) {
                    _stmt.h0(1);
                } else {
                    _stmt.t(1, str);
                }
                // The nesting fixes the order: db.k() and span.finish() run first, then
                // deleteAdapter.c(_stmt). Both happen even when _stmt.x() throws.
                try {
                    ConsumptionDao2.this.database.c();
                    try {
                        _stmt.x();
                        ConsumptionDao2.this.database.n();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                        return yy.o_2.a;
                    } finally {
                        ConsumptionDao2.this.database.k();
                        if (span != null) {
                            span.finish();
                        }
                    }
                } finally {
                    ConsumptionDao2.this.deleteAdapter.c(_stmt);
                }
            }
        }, $cont);
    }

    @Override
    public final ArrayList findAllByParent(String accountKey) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.ConsumptionDAO");
        } else {
            span = null;
        }
        y4.p_2 _statement = y4.p_2.i(1, "SELECT * FROM Consumption WHERE account_key = ?");
        if (accountKey == null) {
            _statement.h0(1);
        } else {
            _statement.t(1, accountKey);
        }
        this.database.b();
        Cursor _cursor = a5.b_2.a(this.database, _statement);
        try {
            // Columns are resolved by name once, before reading rows.
            int _columnIndexOfKey = a5.a_2.a(_cursor, "key");
            int _columnIndexOfTicketKey = a5.a_2.a(_cursor, "ticket_key");
            int _columnIndexOfAccountKey = a5.a_2.a(_cursor, "account_key");
            int _columnIndexOfLessonKey = a5.a_2.a(_cursor, "lesson_key");
            int _columnIndexOfLessonType = a5.a_2.a(_cursor, "lesson_type");
            int _columnIndexOfEventType = a5.a_2.a(_cursor, "event_type");
            int _columnIndexOfCreatedAt = a5.a_2.a(_cursor, "created_at");
            int _columnIndexOfPayload = a5.a_2.a(_cursor, "payload");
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
                // created_at holds epoch milliseconds as written by ConsumptionInsertAdapter. For
                // example, 1500 becomes new Date(1500), 1.5 seconds after the epoch. NULL stays
                // null.
                Long _tmpCreatedAt = _cursor.isNull(_columnIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_columnIndexOfCreatedAt));
                Date _tmpCreatedAt2 = _tmpCreatedAt != null ? new Date(_tmpCreatedAt.longValue()) : null;
                String _tmp = _cursor.isNull(_columnIndexOfPayload) ? null : _cursor.getString(_columnIndexOfPayload);
                // A NULL payload stays null; otherwise the stored text is decoded as ge.r_2.
                ge.r_2 _tmpPayload = _tmp != null ? MoshiHolder.moshi.d(_tmp, ge.r_2.class) : null;
                _result.add(new ConsumptionDTO(_tmpKey, _tmpTicketKey, _tmpAccountKey, _tmpLessonKey, _tmpLessonType, _tmpEventType, _tmpCreatedAt2, _tmpPayload));
            }
            return _result;
        } finally {
            // The statement is built per call, so it is passed to k() here together with closing
            // the cursor and finishing the span, on every path.
            _cursor.close();
            if (span != null) {
                span.finish();
            }
            _statement.k();
        }
    }
}
