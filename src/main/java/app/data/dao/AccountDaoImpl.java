/*
 * Implements account storage on a Room database. One-shot reads and writes are suspending calls
 * run through CoroutinesRoom.execute, while observeAllRecords and getAll return Flows that rerun
 * MainAccountQuery or AllAccountsQuery whenever the Account table changes. Every read maps the
 * same seven columns into an AccountDTO, turning is_main into a boolean and parsing the attribute
 * text through MoshiHolder.moshi into a JsonObject. Each database call opens a Sentry child span
 * only when a span is already active, and finishes it whether the call succeeds or throws.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.CoroutinesRoom;
import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.google.gson.JsonObject;

import app.offline.dto.AccountDTO;

import app.storage.MoshiHolder;

import kotlinx.coroutines.flow.Flow;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class AccountDaoImpl implements ProgressDao {
    /**
     * MainAccountQuery and AllAccountsQuery also read this field directly to run their cursors.
     */
    public final androidx.room.RoomDatabase db;

    /**
     * Writes an AccountDTO with INSERT OR REPLACE, so a conflicting row is overwritten rather than
     * rejected.
     */
    public final AccountUpsertAdapter upsertAccountAdapter;

    /**
     * Shared delete-by-key statement; each use must acquire it and release it afterwards.
     */
    public final DeleteAccountStatement deleteAccountStatement;

    /**
     * Every adapter and statement is built against the same database; only the upsert adapter and
     * the delete statement are kept in fields.
     */
    public AccountDaoImpl(androidx.room.RoomDatabase db) {
        this.db = db;
        new AccountInsertAdapter(db);
        this.upsertAccountAdapter = new AccountUpsertAdapter(db);
        new ClearMainAccountStatement(db);
        new SetMainAccountStatement(db);
        this.deleteAccountStatement = new DeleteAccountStatement(db);
    }

    /**
     * Deletes the account whose key equals str in a write transaction and completes with Unit. A
     * null str binds SQL NULL, and since = NULL is never true in SQL, nothing is deleted.
     */
    @Override
    public final Object deleteById(String str, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ISpan span = Sentry.getSpan();
                // The child span exists only when a span is already active, so each later use
                // checks it for null.
                ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.AccountDAO") : null;
                // Acquired before the try, so the outer finally always has a statement to release.
                androidx.sqlite.db.SupportSQLiteStatement sqlStatement = deleteAccountStatement.acquire();
                if (str == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, str);
                }

                Unit unit;
                try {
                    db.beginTransaction();
                    try {
                        sqlStatement.executeUpdateDelete();
                        // Success is marked only after the delete returns; if the delete throws,
                        // endTransaction rolls the change back and the span finishes without an OK
                        // status.
                        db.setTransactionSuccessful();
                        if (dbSpan != null) {
                            dbSpan.setStatus(SpanStatus.OK);
                        }
                        unit = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                        if (dbSpan != null) {
                            dbSpan.finish();
                        }
                    }
                } finally {
                    // The outer finally returns the shared statement even when beginTransaction or
                    // the delete throws.
                    deleteAccountStatement.release(sqlStatement);
                }
                return unit;
            }
        }, continuation);
    }

    /**
     * Returns the account whose key equals str, or null when none matches; if several rows
     * matched, only the first would be used. The query is bound here, before execute, and released
     * inside the callable.
     */
    @Override
    public final Object findById(String str, kotlin.coroutines.Continuation<? super AccountDTO> continuation) {
        var acquire = RoomSQLiteQuery.acquire("SELECT * FROM Account WHERE `key` = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }

        // Lets Room cancel the running query when the calling coroutine is cancelled.
        var cancellationSignal = new CancellationSignal();
        // The false flag makes this a plain read, so no transaction is opened.
        return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable<AccountDTO>() {
            @Override
            public AccountDTO call() {
                ISpan span = Sentry.getSpan();
                ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.AccountDAO") : null;

                AccountDTO accountDTO = null;
                // The success path and the catch both close the cursor, finish the span and call
                // acquire.release() before leaving. The catch then rethrows, so every exit runs the same
                // three steps.
                Cursor columnIndexes = DBUtil.query(db, acquire, false, null);
                try {
                    // Columns are found by name, so a result missing any of the seven throws here
                    // and goes through the catch.
                    var keyColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "key");
                    var emailColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "email");
                    var displayNameColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "display_name");
                    var tenantKeyColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "tenant_key");
                    var profileImageColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "profile_image");
                    var isMainColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "is_main");
                    var attributeColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "attribute");

                    if (columnIndexes.moveToFirst()) {
                        String string = null;
                        var orNull = columnIndexes.isNull(keyColumn) ? null : columnIndexes.getString(keyColumn);
                        var orNull2 = columnIndexes.isNull(emailColumn) ? null : columnIndexes.getString(emailColumn);
                        var orNull3 = columnIndexes.isNull(displayNameColumn) ? null : columnIndexes.getString(displayNameColumn);
                        var orNull4 = columnIndexes.isNull(tenantKeyColumn) ? null : columnIndexes.getString(tenantKeyColumn);
                        var orNull5 = columnIndexes.isNull(profileImageColumn) ? null : columnIndexes.getString(profileImageColumn);
                        // is_main is stored as an integer; any non-zero value reads as true,
                        // matching the 1 or 0 that the adapters bind.
                        var i = columnIndexes.getInt(isMainColumn) != 0;
                        if (!columnIndexes.isNull(attributeColumn)) {
                            string = columnIndexes.getString(attributeColumn);
                        }
                        // A NULL attribute column gives a null attribute; otherwise the stored
                        // JSON text is parsed through MoshiHolder.moshi into a JsonObject.
                        accountDTO = new AccountDTO(orNull, orNull2, orNull3, orNull4, orNull5, i, string != null ? MoshiHolder.moshi.fromJson(string, JsonObject.class) : null);
                    }

                    columnIndexes.close();
                    if (dbSpan != null) {
                        dbSpan.finish();
                    }
                    acquire.release();
                    return accountDTO;
                } catch (Throwable th) {
                    columnIndexes.close();
                    if (dbSpan != null) {
                        dbSpan.finish();
                    }
                    acquire.release();
                    throw th;
                }


            }
        }, continuation);
    }

    /**
     * Returns the first row with is_main = 1, or null when no account is marked main. The
     * condition is a literal, so the query is acquired with zero arguments and binds nothing.
     */
    @Override
    public final Object loadAll(kotlin.coroutines.Continuation<? super AccountDTO> continuation) {
        var acquire = RoomSQLiteQuery.acquire("SELECT * FROM Account WHERE is_main = 1", 0);
        var cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable<AccountDTO>() {
            @Override
            public AccountDTO call() {
                ISpan span = Sentry.getSpan();
                ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.AccountDAO") : null;

                AccountDTO accountDTO = null;
                Cursor columnIndexes = DBUtil.query(db, acquire, false, null);
                try {
                    var keyColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "key");
                    var emailColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "email");
                    var displayNameColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "display_name");
                    var tenantKeyColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "tenant_key");
                    var profileImageColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "profile_image");
                    var isMainColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "is_main");
                    var attributeColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "attribute");

                    // An empty result skips this block and leaves accountDTO null.
                    if (columnIndexes.moveToFirst()) {
                        String string = null;
                        var orNull = columnIndexes.isNull(keyColumn) ? null : columnIndexes.getString(keyColumn);
                        var orNull2 = columnIndexes.isNull(emailColumn) ? null : columnIndexes.getString(emailColumn);
                        var orNull3 = columnIndexes.isNull(displayNameColumn) ? null : columnIndexes.getString(displayNameColumn);
                        var orNull4 = columnIndexes.isNull(tenantKeyColumn) ? null : columnIndexes.getString(tenantKeyColumn);
                        var orNull5 = columnIndexes.isNull(profileImageColumn) ? null : columnIndexes.getString(profileImageColumn);
                        var i = columnIndexes.getInt(isMainColumn) != 0;
                        if (!columnIndexes.isNull(attributeColumn)) {
                            string = columnIndexes.getString(attributeColumn);
                        }
                        accountDTO = new AccountDTO(orNull, orNull2, orNull3, orNull4, orNull5, i, string != null ? MoshiHolder.moshi.fromJson(string, JsonObject.class) : null);
                    }
                    columnIndexes.close();
                    if (dbSpan != null) {
                        dbSpan.finish();
                    }
                    acquire.release();
                    return accountDTO;
                } catch (Throwable th) {
                    columnIndexes.close();
                    if (dbSpan != null) {
                        dbSpan.finish();
                    }
                    acquire.release();
                    throw th;
                }



            }
        }, continuation);
    }

    /**
     * Runs AccountInsertCallable with this DAO and the DTO through execute with inTransaction set
     * to true, and resumes the continuation when it completes.
     */
    @Override
    public final Object update(AccountDTO accountDTO, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new AccountInsertCallable(this, accountDTO), continuation);
    }

    /**
     * Emits the first account with is_main = 1, or null, and emits again whenever the Account
     * table changes. MainAccountQuery keeps the bound query for every rerun and releases it only
     * when it is finalized.
     */
    @Override
    public final Flow observeAllRecords() {
        var acquire = RoomSQLiteQuery.acquire("SELECT * FROM Account WHERE is_main = ?", 1);
        // Binding 1 here selects the same rows as the literal is_main = 1 in loadAll.
        acquire.bindLong(1, 1L);
        return CoroutinesRoom.createFlow(db, false, new String[] {"Account"}, new MainAccountQuery(this, acquire));
    }

    /**
     * Binds i against is_main, so 1 returns the first main account and 0 the first non-main one.
     * The adapters store only 1 or 0, so any other value returns null.
     */
    @Override
    public final Object findByPosition(int i, kotlin.coroutines.Continuation<? super AccountDTO> continuation) {
        var acquire = RoomSQLiteQuery.acquire("SELECT * FROM Account WHERE is_main = ?", 1);
        acquire.bindLong(1, i);
        var cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, cancellationSignal, new Callable<AccountDTO>() {
            @Override
            public AccountDTO call() {
                ISpan span = Sentry.getSpan();
                ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.AccountDAO") : null;

                // A failure in the query or in the mapping goes to the catch, which also releases
                // the query, so each call uses the acquired query exactly once.
                Cursor columnIndexes = DBUtil.query(db, acquire, false, null);
                try {
                    var keyColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "key");
                    var emailColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "email");
                    var displayNameColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "display_name");
                    var tenantKeyColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "tenant_key");
                    var profileImageColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "profile_image");
                    var isMainColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "is_main");
                    var attributeColumn = CursorUtil.getColumnIndexOrThrow(columnIndexes, "attribute");

                    // Stays null when the cursor is empty, and the caller then receives null.
                    AccountDTO account = null;
                    if (columnIndexes.moveToFirst()) {
                        String key = columnIndexes.isNull(keyColumn) ? null : columnIndexes.getString(keyColumn);
                        String email = columnIndexes.isNull(emailColumn) ? null : columnIndexes.getString(emailColumn);
                        String displayName = columnIndexes.isNull(displayNameColumn) ? null : columnIndexes.getString(displayNameColumn);
                        String tenantKey = columnIndexes.isNull(tenantKeyColumn) ? null : columnIndexes.getString(tenantKeyColumn);
                        String profileImage = columnIndexes.isNull(profileImageColumn) ? null : columnIndexes.getString(profileImageColumn);
                        var isMain = columnIndexes.getInt(isMainColumn) != 0;

                        String attributeString = null;
                        if (!columnIndexes.isNull(attributeColumn)) {
                            attributeString = columnIndexes.getString(attributeColumn);
                        }
                        // Parsed only when the column holds text; a NULL column leaves attribute
                        // null.
                        var attribute = attributeString != null ? MoshiHolder.moshi.fromJson(attributeString, JsonObject.class) : null;
                        account = new AccountDTO(key, email, displayName, tenantKey, profileImage, isMain, attribute);
                    }
                    columnIndexes.close();
                    if (dbSpan != null) {
                        dbSpan.finish();
                    }
                    acquire.release();
                    return account;
                } catch (Throwable th) {
                    columnIndexes.close();
                    if (dbSpan != null) {
                        dbSpan.finish();
                    }
                    acquire.release();
                    throw th;
                }
            }
        }, continuation);
    }

    /**
     * Emits a list of every Account row and emits again on each change to the table; an empty
     * table gives an empty list. AllAccountsQuery owns the query and releases it when it is
     * finalized.
     */
    @Override
    public final Flow getAll() {
        var acquire = RoomSQLiteQuery.acquire("SELECT * FROM Account", 0);
        return CoroutinesRoom.createFlow(db, false, new String[] {"Account"}, new AllAccountsQuery(this, acquire));
    }
}
