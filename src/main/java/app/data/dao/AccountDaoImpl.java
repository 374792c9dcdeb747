package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import account.repository.SaveAllCoroutine;

import app.account.AccountAttribute;

import app.offline.dto.AccountDTO;

import app.storage.MoshiHolder;

import i20.w0_2;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

/**
 * Account queries and writes. Each operation starts a child span only when a Sentry span is
 * current, so tracing is skipped otherwise.
 */
public final class AccountDaoImpl implements ProgressDao {
    public final y4.n_2 db;

    public final AccountUpsertAdapter upsertAccountAdapter;

    public final DeleteAccountStatement deleteAccountStatement;

    public AccountDaoImpl(y4.n_2 db) {
        this.db = db;
        new AccountInsertAdapter(db);
        this.upsertAccountAdapter = new AccountUpsertAdapter(db);
        new ClearMainAccountStatement(db);
        new SetMainAccountStatement(db);
        this.deleteAccountStatement = new DeleteAccountStatement(db);
    }

    @Override
    public final Object deleteById(String str, cz.d_2<? super yy.o_2> continuation) {
        return b0.y_2.n(db, new Callable<yy.o_2>() {
            @Override
            public yy.o_2 call() {
                ISpan span = Sentry.getSpan();
                ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.AccountDAO") : null;
                c5.f_2 sqlStatement = deleteAccountStatement.a();
                if (str == null) {
                    sqlStatement.h0(1);
                } else {
                    sqlStatement.t(1, str);
                }

                yy.o_2 unit;
                // Two nested finally blocks. The inner one runs k() and finishes the span, and the
                // outer one hands the statement back through c(). Because the release is outer, it
                // still runs if k() throws.
                try {
                    db.c();
                    try {
                        sqlStatement.x();
                        // The status is set to OK only once n() has returned. On an exception the
                        // span is finished without a status.
                        db.n();
                        if (dbSpan != null) {
                            dbSpan.setStatus(SpanStatus.OK);
                        }
                        unit = yy.o_2.a;
                    } finally {
                        db.k();
                        if (dbSpan != null) {
                            dbSpan.finish();
                        }
                    }
                } finally {
                    deleteAccountStatement.c(sqlStatement);
                }
                return unit;
            }
        }, continuation);
    }

    @Override
    public final Object findById(String str, cz.d_2<? super AccountDTO> continuation) {
        var acquire = y4.p_2.i(1, "SELECT * FROM Account WHERE `key` = ?");
        if (str == null) {
            acquire.h0(1);
        } else {
            acquire.t(1, str);
        }

        // A new signal is created for each call, and nothing in this class cancels it.
        var cancellationSignal = new CancellationSignal();
        return b0.y_2.m(db, cancellationSignal, new Callable<AccountDTO>() {
            @Override
            public AccountDTO call() {
                ISpan span = Sentry.getSpan();
                ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.AccountDAO") : null;

                AccountDTO accountDTO = null;
                // The success path and the catch both close the cursor, finish the span and call
                // acquire.k() before leaving. The catch then rethrows, so every exit runs the same
                // three steps.
                Cursor columnIndexes = a5.b_2.a(db, acquire);
                try {
                    var keyColumn = a5.a_2.a(columnIndexes, "key");
                    var emailColumn = a5.a_2.a(columnIndexes, "email");
                    var displayNameColumn = a5.a_2.a(columnIndexes, "display_name");
                    var tenantKeyColumn = a5.a_2.a(columnIndexes, "tenant_key");
                    var profileImageColumn = a5.a_2.a(columnIndexes, "profile_image");
                    var isMainColumn = a5.a_2.a(columnIndexes, "is_main");
                    var attributeColumn = a5.a_2.a(columnIndexes, "attribute");

                    if (columnIndexes.moveToFirst()) {
                        String string = null;
                        var orNull = columnIndexes.isNull(keyColumn) ? null : columnIndexes.getString(keyColumn);
                        var orNull2 = columnIndexes.isNull(emailColumn) ? null : columnIndexes.getString(emailColumn);
                        var orNull3 = columnIndexes.isNull(displayNameColumn) ? null : columnIndexes.getString(displayNameColumn);
                        var orNull4 = columnIndexes.isNull(tenantKeyColumn) ? null : columnIndexes.getString(tenantKeyColumn);
                        var orNull5 = columnIndexes.isNull(profileImageColumn) ? null : columnIndexes.getString(profileImageColumn);
                        // Any non-zero is_main counts as main. The adapters only ever write 1 or
                        // 0.
                        var i = columnIndexes.getInt(isMainColumn) != 0;
                        if (!columnIndexes.isNull(attributeColumn)) {
                            string = columnIndexes.getString(attributeColumn);
                        }
                        // attribute is JSON text. A NULL column skips parsing and gives a null
                        // attribute.
                        accountDTO = new AccountDTO(orNull, orNull2, orNull3, orNull4, orNull5, i, string != null ? MoshiHolder.moshi.fromJson(string, AccountAttribute.class) : null);
                    }

                    columnIndexes.close();
                    if (dbSpan != null) {
                        dbSpan.finish();
                    }
                    acquire.k();
                    return accountDTO;
                } catch (Throwable th) {
                    columnIndexes.close();
                    if (dbSpan != null) {
                        dbSpan.finish();
                    }
                    acquire.k();
                    throw th;
                }


            }
        }, continuation);
    }

    @Override
    public final Object loadAll(cz.d_2<? super AccountDTO> continuation) {
        var acquire = y4.p_2.i(0, "SELECT * FROM Account WHERE is_main = 1");
        var cancellationSignal = new CancellationSignal();
        return b0.y_2.m(db, cancellationSignal, new Callable<AccountDTO>() {
            @Override
            public AccountDTO call() {
                ISpan span = Sentry.getSpan();
                ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.AccountDAO") : null;

                AccountDTO accountDTO = null;
                Cursor columnIndexes = a5.b_2.a(db, acquire);
                try {
                    var keyColumn = a5.a_2.a(columnIndexes, "key");
                    var emailColumn = a5.a_2.a(columnIndexes, "email");
                    var displayNameColumn = a5.a_2.a(columnIndexes, "display_name");
                    var tenantKeyColumn = a5.a_2.a(columnIndexes, "tenant_key");
                    var profileImageColumn = a5.a_2.a(columnIndexes, "profile_image");
                    var isMainColumn = a5.a_2.a(columnIndexes, "is_main");
                    var attributeColumn = a5.a_2.a(columnIndexes, "attribute");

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
                        accountDTO = new AccountDTO(orNull, orNull2, orNull3, orNull4, orNull5, i, string != null ? MoshiHolder.moshi.fromJson(string, AccountAttribute.class) : null);
                    }
                    columnIndexes.close();
                    if (dbSpan != null) {
                        dbSpan.finish();
                    }
                    acquire.k();
                    return accountDTO;
                } catch (Throwable th) {
                    columnIndexes.close();
                    if (dbSpan != null) {
                        dbSpan.finish();
                    }
                    acquire.k();
                    throw th;
                }



            }
        }, continuation);
    }

    @Override
    public final Object update(AccountDTO accountDTO, SaveAllCoroutine continuation) {
        return b0.y_2.n(db, new AccountInsertCallable(this, accountDTO), continuation);
    }

    @Override
    public final w0_2 observeAllRecords() {
        var acquire = y4.p_2.i(1, "SELECT * FROM Account WHERE is_main = ?");
        acquire.M(1, 1L);
        return b0.y_2.l(db, new String[] {"Account"}, new MainAccountQuery(this, acquire));
    }

    @Override
    public final Object findByPosition(int i, cz.d_2<? super AccountDTO> continuation) {
        var acquire = y4.p_2.i(1, "SELECT * FROM Account WHERE is_main = ?");
        acquire.M(1, i);
        var cancellationSignal = new CancellationSignal();
        return b0.y_2.m(db, cancellationSignal, new Callable<AccountDTO>() {
            @Override
            public AccountDTO call() {
                ISpan span = Sentry.getSpan();
                ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.AccountDAO") : null;

                Cursor columnIndexes = a5.b_2.a(db, acquire);
                try {
                    var keyColumn = a5.a_2.a(columnIndexes, "key");
                    var emailColumn = a5.a_2.a(columnIndexes, "email");
                    var displayNameColumn = a5.a_2.a(columnIndexes, "display_name");
                    var tenantKeyColumn = a5.a_2.a(columnIndexes, "tenant_key");
                    var profileImageColumn = a5.a_2.a(columnIndexes, "profile_image");
                    var isMainColumn = a5.a_2.a(columnIndexes, "is_main");
                    var attributeColumn = a5.a_2.a(columnIndexes, "attribute");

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
                        var attribute = attributeString != null ? MoshiHolder.moshi.fromJson(attributeString, AccountAttribute.class) : null;
                        account = new AccountDTO(key, email, displayName, tenantKey, profileImage, isMain, attribute);
                    }
                    columnIndexes.close();
                    if (dbSpan != null) {
                        dbSpan.finish();
                    }
                    acquire.k();
                    // Cleanup is the same as findById: it runs on both the return and the rethrow
                    // paths.
                    return account;
                } catch (Throwable th) {
                    columnIndexes.close();
                    if (dbSpan != null) {
                        dbSpan.finish();
                    }
                    acquire.k();
                    throw th;
                }
            }
        }, continuation);
    }

    @Override
    public final w0_2 getAll() {
        var acquire = y4.p_2.i(0, "SELECT * FROM Account");
        return b0.y_2.l(db, new String[] {"Account"}, new AllAccountsQuery(this, acquire));
    }
}
