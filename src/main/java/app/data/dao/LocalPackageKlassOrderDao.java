/*
 * Stores and watches LocalPackageKlassOrder rows, each holding an account_key, a package_key and a
 * list of ticket keys. upsert writes one entity in a transaction through the INSERT OR REPLACE of
 * insertAdapter. observeByKey builds a one-parameter query and hands it to
 * LocalPackageKlassOrderQueryCallable to back a Room Flow. Room reruns that callable whenever the
 * LocalPackageKlassOrder table changes, so each upsert makes every open flow query again.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.CoroutinesRoom;
import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.offline.dto.LocalPackageKlassTicketOrderDTO;

import java.util.concurrent.Callable;

public final class LocalPackageKlassOrderDao implements ProfileDao {
    public final androidx.room.RoomDatabase database;
    public final LocalPackageKlassOrderInsertAdapter insertAdapter;

    public LocalPackageKlassOrderDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new LocalPackageKlassOrderInsertAdapter(database);
    }

    /**
     * A conflicting row is replaced rather than failing. Any other error throws before
     * setTransactionSuccessful, so endTransaction leaves nothing committed.
     */
    @Override
    public final Object upsert(final LocalPackageKlassTicketOrderDTO entity, kotlin.coroutines.Continuation<? super Unit> $cont) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalPackageKlassDAO");
                } else {
                    span = null;
                }
                androidx.room.RoomDatabase db = LocalPackageKlassOrderDao.this.database;
                db.beginTransaction();
                try {
                    LocalPackageKlassOrderDao.this.insertAdapter.insert(entity);
                    // Reached only when the insert did not throw. On failure db.endTransaction() still runs
                    // from the finally block, and the span finishes without an OK status.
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
     * The returned Flow emits a fresh list after each change to LocalPackageKlassOrder. A null
     * accountKey binds NULL, which account_key = ? never matches, so that flow emits only empty
     * lists.
     */
    @Override
    public final Flow observeByKey(String accountKey) {
        androidx.room.RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocalPackageKlassOrder WHERE account_key = ?", 1);
        if (accountKey == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, accountKey);
        }
        // Tables whose invalidation makes Room run the query again.
        final String[] strArr = {"LocalPackageKlassOrder"};
        // The bound statement passes to the callable, which reuses it for every emission of the
        // flow.
        return CoroutinesRoom.createFlow(this.database, false, strArr, new LocalPackageKlassOrderQueryCallable(this, _statement));
    }
}
