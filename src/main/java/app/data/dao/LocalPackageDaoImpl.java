/*
 * Stores and observes LocalPackageTicket rows in a Room database. observeByKey returns a Flow that
 * reruns LocalPackageQuery for one account key whenever the table changes. upsert writes a ticket
 * through the insert adapter inside a write transaction, with a Sentry child span when one is
 * active.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;

import app.offline.dto.LocalPackageTicketDTO;

import kotlinx.coroutines.flow.Flow;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class LocalPackageDaoImpl implements ContentDao {
    public final androidx.room.RoomDatabase __db;

    public final LocalPackageInsertAdapter __insertAdapter;

    public LocalPackageDaoImpl(androidx.room.RoomDatabase database) {
        this.__db = database;
        this.__insertAdapter = new LocalPackageInsertAdapter(database);
    }

    @Override
    public final Flow observeByKey(String accountKey) {
        var _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalPackageTicket WHERE account_key = ?", 1);
        var _argIndex = 1;
        // A null accountKey binds SQL NULL; since = NULL is never true, the Flow then emits only
        // empty lists.
        if (accountKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, accountKey);
        }
        return CoroutinesRoom.createFlow(__db, false, new String[] {"LocalPackageTicket"}, new LocalPackageQuery(this, _statement));
    }

    @Override
    public final Object upsert(LocalPackageTicketDTO ticket,
            kotlin.coroutines.Continuation<? super Unit> continuation) {
        // The true flag runs the callable in Room's transaction context.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {

                ISpan span = Sentry.getSpan();
                ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalPackageDAO") : null;

                // The adapter's INSERT OR REPLACE runs inside this explicit transaction, so a
                // failed insert is rolled back when endTransaction runs without
                // setTransactionSuccessful.
                __db.beginTransaction();
                try {
                    __insertAdapter.insert(ticket);
                    // The span is marked OK only after n() returns. __db.endTransaction() and the span finish
                    // sit in finally, so they also run when the insert throws.
                    __db.setTransactionSuccessful();
                    if (dbSpan != null) {
                        dbSpan.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    if (dbSpan != null) {
                        dbSpan.finish();
                    }
                }
            }
        }, continuation);
    }
}
