/*
 * Implements SubjectDao over the LocalKlassTicket table. The two observe methods return Flows that
 * Room reruns whenever it reports a change to that table. upsert inserts or replaces a whole
 * ticket through a coroutine, and updateName rewrites a ticket's state columns on the calling
 * thread. Queries are bound here and passed to separate callables. Every operation opens a Sentry
 * child span when a parent span is active.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import kotlin.Unit;

import androidx.room.RoomSQLiteQuery;

import kotlinx.coroutines.flow.Flow;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import app.offline.dto.LocalKlassTicketDTO;

import java.util.concurrent.Callable;

public final class KlassTicketDaoImpl implements SubjectDao {
    public final androidx.room.RoomDatabase db;
    public final KlassTicketInsertAdapter insertAdapter;
    public final KlassTicketStateUpdateQuery updateStateAdapter;

    public KlassTicketDaoImpl(androidx.room.RoomDatabase databaseHandle) {
        this.db = databaseHandle;
        this.insertAdapter = new KlassTicketInsertAdapter(databaseHandle);
        this.updateStateAdapter = new KlassTicketStateUpdateQuery(databaseHandle);
    }

    @Override
    public Flow observeById(String accountKey) {
        String other = "SELECT * FROM LocalKlassTicket WHERE account_key = ?";
        // A null account key binds NULL, and account_key = NULL matches no row, so such a Flow
        // emits empty lists.
        androidx.room.RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(other, 1);
        if (accountKey == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, accountKey);
        }
        // The table name array tells Room which table's changes rerun the callable, and false
        // means no transaction per run. The query is not released here because
        // KlassTicketListQuery runs it again on every change.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"LocalKlassTicket"}, new KlassTicketListQuery(this, acquire));
    }

    @Override
    public Flow observeByParent(String klassTicketKey) {
        String other = "SELECT * FROM LocalKlassTicket WHERE klass_ticket_key = ?";
        androidx.room.RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(other, 1);
        if (klassTicketKey == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, klassTicketKey);
        }
        // Binds the same way as observeById, but on klass_ticket_key. The rows are mapped by
        // KlassTicketByKeyQuery.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"LocalKlassTicket"}, new KlassTicketByKeyQuery(this, acquire));
    }

    @Override
    public Object upsert(final LocalKlassTicketDTO localKlassTicketDTO, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // true selects Room's transactional execution path. The insert below is also wrapped in
        // its own transaction.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalKlassDAO");
                }
                androidx.room.RoomDatabase database = KlassTicketDaoImpl.this.db;
                database.beginTransaction();
                try {
                    // Goes through INSERT OR REPLACE, so a row that conflicts on a key is replaced
                    // rather than rejected.
                    KlassTicketDaoImpl.this.insertAdapter.insert(localKlassTicketDTO);
                    database.setTransactionSuccessful();
                    Unit instance = Unit.INSTANCE;
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return instance;
                } finally {
                    // Ends the transaction: it commits after setTransactionSuccessful and rolls
                    // back if insert threw.
                    database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Despite the name, this writes klass_ticket_state and klass_ticket_state_label for one key.
     * It runs on the calling thread, not through CoroutinesRoom.execute as upsert does.
     */
    @Override
    public void updateName(String klassTicketKey, String state, String stateLabel) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalKlassDAO");
        }
        androidx.room.RoomDatabase database = this.db;
        // Room throws here if this is called inside a suspending transaction, since this blocking
        // write runs on the calling thread.
        database.assertNotSuspendingTransaction();
        androidx.room.SharedSQLiteStatement updateStatement = this.updateStateAdapter;
        androidx.sqlite.db.SupportSQLiteStatement acquire = updateStatement.acquire();
        // Placeholders: 1 state, 2 state label, 3 klass ticket key. Nulls bind as NULL, so a null
        // state or label clears that column.
        if (state == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, state);
        }
        if (stateLabel == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, stateLabel);
        }
        if (klassTicketKey == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, klassTicketKey);
        }
        try {
            database.beginTransaction();
            try {
                // The row count is ignored, so an unknown key changes nothing and reports nothing.
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
            } finally {
                database.endTransaction();
                if (span != null) {
                    span.finish();
                }
            }
        } finally {
            // The statement goes back to the shared helper whether or not the update threw.
            updateStatement.release(acquire);
        }
    }
}
