/*
 * Gives suspend, Flow and blocking access to the DownloadedVideoLesson table. Every suspend write
 * builds a Callable that opens an optional Sentry child span, begins a transaction, executes one
 * statement and marks success. Its finally blocks end the transaction, finish the span and, for
 * shared statements, release the statement. Every observe method binds its arguments into a pooled
 * RoomSQLiteQuery and wraps it in a reader callable, which the returned Flow re-runs when the
 * table changes. count instead runs synchronously on the caller's thread.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import kotlin.Unit;

import android.database.Cursor;

import app.offline.dto.DownloadedVideoLessonDTO;
import kotlinx.coroutines.flow.Flow;
import io.sentry.Sentry;
import io.sentry.ISpan;
import io.sentry.SpanStatus;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Reads and writes DownloadedVideoLesson rows. Write methods pass their Callable and the caller's
 * continuation to CoroutinesRoom.execute. Observe methods pass a query object and the table name to CoroutinesRoom.createFlow.
 * Each shared update statement is built once here and reused by every call.
 */
public final class DownloadedVideoLessonDao implements SessionDao {
    /**
     * The handle that every statement, query and transaction in this class runs against.
     */
    public final androidx.room.RoomDatabase database;
    public final DeleteByKeyStatement deleteStatement;
    /**
     * Builds and binds the 17-column INSERT OR REPLACE that insert runs.
     */
    public final DownloadedVideoLessonInsertAdapter insertAdapter;
    public final ConfigurationsUpdateStatement configurationsUpdateStatement;
    public final ExpiryUpdateStatement expiryUpdateStatement;
    public final ProgressUpdateStatement progressUpdateStatement;

    public DownloadedVideoLessonDao(androidx.room.RoomDatabase databaseHandle) {
        this.database = databaseHandle;
        this.insertAdapter = new DownloadedVideoLessonInsertAdapter(databaseHandle);
        this.progressUpdateStatement = new ProgressUpdateStatement(databaseHandle);
        this.expiryUpdateStatement = new ExpiryUpdateStatement(databaseHandle);
        this.configurationsUpdateStatement = new ConfigurationsUpdateStatement(databaseHandle);
        // Built but never kept.
        new LocalPathUpdateStatement(databaseHandle);
        this.deleteStatement = new DeleteByKeyStatement(databaseHandle);
    }

    @Override
    public final Flow observeById(String accountKey) {
        // The argument count of 1 matches the single placeholder in the SQL.
        androidx.room.RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DownloadedVideoLesson WHERE account_key = ?", 1);
        // bindString rejects null, so null is bound as SQL NULL instead; account_key = NULL
        // matches nothing, so a null argument selects no rows.
        if (accountKey == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, accountKey);
        }
        // Naming the table lets Room re-run the reader whenever a write invalidates
        // DownloadedVideoLesson. false means each read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"DownloadedVideoLesson"}, new DownloadedVideoLessonAllQuery(this, acquire));
    }

    @Override
    public final int count() {
        // A blocking read traced the same way as the writes, except that the span is finished
        // without any status being set.
        ISpan span = Sentry.getSpan();
        ISpan childSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO") : null;
        int count = 0;
        // Zero arguments, because the SQL has no placeholders.
        androidx.room.RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DownloadedVideoLesson", 0);
        androidx.room.RoomDatabase databaseHandle = this.database;
        // Room throws here when the call comes from inside a suspending transaction's context,
        // where blocking access is not allowed.
        databaseHandle.assertNotSuspendingTransaction();
        // false keeps the cursor uncopied, and null means no cancellation signal.
        Cursor query = DBUtil.query(databaseHandle, acquire, false, null);
        try {
            // COUNT(*) returns one row, and its single column is the total. For example, three
            // rows in the table give 3. count stays 0 only if the cursor has no row.
            if (query.moveToFirst()) {
                count = query.getInt(0);
            }
        } finally {
            // The cursor, the span and the pooled query are all released even if getInt throws.
            query.close();
            if (childSpan != null) {
                childSpan.finish();
            }
            acquire.release();
        }
        return count;
    }

    @Override
    public final Flow observeByUser(String key) {
        // Filters on the `key` column rather than account_key. A null key is bound as NULL, and
        // then no row can match.
        androidx.room.RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM DownloadedVideoLesson WHERE `key` = ?", 1);
        if (key == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, key);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"DownloadedVideoLesson"}, new DownloadedVideoLessonSingle(this, acquire));
    }

    @Override
    public final Object insert(final DownloadedVideoLessonDTO downloadedVideoLessonDTO, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // true runs the callable on Room's transaction executor. The caller suspends until it
        // returns, and the continuation then receives Unit.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan childSpan;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    childSpan = span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO");
                } else {
                    childSpan = null;
                }
                androidx.room.RoomDatabase databaseHandle = DownloadedVideoLessonDao.this.database;
                // The adapter's insert runs inside this transaction, so endTransaction rolls back
                // a failing bind or insert.
                databaseHandle.beginTransaction();
                try {
                    // Because of INSERT OR REPLACE, a row that conflicts on a unique column is
                    // replaced instead of the insert failing.
                    DownloadedVideoLessonDao.this.insertAdapter.insert(downloadedVideoLessonDTO);
                    databaseHandle.setTransactionSuccessful();
                    if (childSpan != null) {
                        childSpan.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    databaseHandle.endTransaction();
                    if (childSpan != null) {
                        childSpan.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateProgress(final String key, final long bytes, final String downloadState, final String localPath, final float downloadedPercentage, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan childSpan;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    childSpan = span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO");
                } else {
                    childSpan = null;
                }
                // Borrows the compiled shared UPDATE. The outer finally must release it so the
                // next call can reuse it.
                ProgressUpdateStatement progressUpdateStatement = DownloadedVideoLessonDao.this.progressUpdateStatement;
                androidx.room.RoomDatabase databaseHandle = DownloadedVideoLessonDao.this.database;
                androidx.sqlite.db.SupportSQLiteStatement acquire = progressUpdateStatement.acquire();
                // Binding follows the SQL's placeholder order, not the parameter order: bytes,
                // download_state, downloaded_percentage and localPath come first, and the key is
                // bound last for the WHERE clause.
                acquire.bindLong(1, bytes);
                if (downloadState == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, downloadState);
                }
                // The float is widened to a double, so 0.5f is stored as 0.5.
                acquire.bindDouble(3, downloadedPercentage);
                if (localPath == null) {
                    acquire.bindNull(4);
                } else {
                    acquire.bindString(4, localPath);
                }
                if (key == null) {
                    acquire.bindNull(5);
                } else {
                    acquire.bindString(5, key);
                }
                // Binding happens before this try, so the transaction covers only the execute.
                try {
                    databaseHandle.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        databaseHandle.setTransactionSuccessful();
                        if (childSpan != null) {
                            childSpan.setStatus(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } finally {
                        databaseHandle.endTransaction();
                        if (childSpan != null) {
                            childSpan.finish();
                        }
                    }
                } finally {
                    progressUpdateStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Flow observeByIds(List ticketKeys) {
        // One placeholder is added per key, with commas only between them. Three keys give "IN
        // (?,?,?)"; with no keys the text ends in "IN ()" and nothing is bound.
        StringBuilder builder = new StringBuilder("SELECT * FROM DownloadedVideoLesson WHERE ticketKey IN (");
        int size = ticketKeys.size();
        for (int i = 0; i < size; i++) {
            builder.append("?");
            if (i < size - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        // Sizing the query to the list gives every placeholder an argument slot.
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        // Parameters are 1-based, so the first key in list order fills the first placeholder, and
        // so on.
        for (String ticketKey : (List<String>) ticketKeys) {
            if (ticketKey == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, ticketKey);
            }
            i++;
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"DownloadedVideoLesson"}, new DownloadedVideoLessonList(this, acquire));
    }

    @Override
    public final Object deleteByIds(final List<String> keys, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan childSpan;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    childSpan = span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO");
                } else {
                    childSpan = null;
                }
                // The SQL is rebuilt on each call because its placeholder count depends on the
                // list size, which a single shared statement cannot cover. Two keys give "IN
                // (?,?)".
                StringBuilder builder = new StringBuilder("DELETE FROM DownloadedVideoLesson WHERE `key` IN (");
                int size = keys.size();
                for (int i = 0; i < size; i++) {
                    builder.append("?");
                    if (i < size - 1) {
                        builder.append(",");
                    }
                }
                builder.append(")");
                String sql = builder.toString();
                androidx.room.RoomDatabase databaseHandle = DownloadedVideoLessonDao.this.database;
                // Compile the statement straight on the writable database.
                databaseHandle.assertNotMainThread();
                // Together with the check above, Room throws before compiling when called on the
                // main thread or inside a suspending transaction's context.
                databaseHandle.assertNotSuspendingTransaction();
                androidx.sqlite.db.SupportSQLiteStatement compileStatement = databaseHandle.getOpenHelper().getWritableDatabase().compileStatement(sql);
                int i = 1;
                // Keys are bound in iteration order, matching the placeholders built above; a null
                // key is bound as NULL and deletes nothing.
                for (String key : keys) {
                    if (key == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindString(i, key);
                    }
                    i++;
                }
                androidx.room.RoomDatabase databaseHandle2 = DownloadedVideoLessonDao.this.database;
                // The statement is compiled and bound before the transaction begins, so only the
                // delete runs inside it and a failing delete is rolled back.
                databaseHandle2.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    databaseHandle2.setTransactionSuccessful();
                    if (childSpan != null) {
                        childSpan.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } finally {
                    databaseHandle2.endTransaction();
                    if (childSpan != null) {
                        childSpan.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateLastAccess(final String key, final Date expiredAt, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan childSpan;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    childSpan = span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO");
                } else {
                    childSpan = null;
                }
                // The shared SQL sets download_expired_at on the row whose key matches.
                ExpiryUpdateStatement expiryUpdateStatement = DownloadedVideoLessonDao.this.expiryUpdateStatement;
                androidx.room.RoomDatabase databaseHandle = DownloadedVideoLessonDao.this.database;
                androidx.sqlite.db.SupportSQLiteStatement acquire = expiryUpdateStatement.acquire();
                // The Date is stored as epoch milliseconds from getTime; a Date 1,500 ms after the
                // epoch is bound as 1500. A null Date clears the column to NULL.
                Date date2 = expiredAt;
                if (date2 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindLong(1, date2.getTime());
                }
                if (key == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, key);
                }
                try {
                    databaseHandle.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        databaseHandle.setTransactionSuccessful();
                        if (childSpan != null) {
                            childSpan.setStatus(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } finally {
                        databaseHandle.endTransaction();
                        if (childSpan != null) {
                            childSpan.finish();
                        }
                    }
                } finally {
                    expiryUpdateStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteById(final String key, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan childSpan;
                ISpan span = Sentry.getSpan();
                if (span != null) {
                    childSpan = span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO");
                } else {
                    childSpan = null;
                }
                DeleteByKeyStatement sharedStatement = DownloadedVideoLessonDao.this.deleteStatement;
                androidx.room.RoomDatabase databaseHandle = DownloadedVideoLessonDao.this.database;
                androidx.sqlite.db.SupportSQLiteStatement acquire = sharedStatement.acquire();
                // A null key is bound as NULL, and `key` = NULL matches no row, so nothing is
                // deleted.
                if (key == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, key);
                }
                try {
                    databaseHandle.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        databaseHandle.setTransactionSuccessful();
                        if (childSpan != null) {
                            childSpan.setStatus(SpanStatus.OK);
                        }
                        return Unit.INSTANCE;
                    } finally {
                        databaseHandle.endTransaction();
                        if (childSpan != null) {
                            childSpan.finish();
                        }
                    }
                } finally {
                    sharedStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateMetadata(String key, Map<String, ?> configurations, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // Binding, JSON conversion, the transaction and the span are all handled by
        // ConfigurationsUpdateCallable, which reads this DAO's configurations statement and
        // database.
        return CoroutinesRoom.execute(this.database, true, new ConfigurationsUpdateCallable(this, configurations, key), continuation);
    }
}
