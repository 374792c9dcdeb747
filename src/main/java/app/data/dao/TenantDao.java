/*
 * Reads and writes the Tenant table by its `key` column. findById is a one-shot suspending read,
 * while observeByParent and getAll return Room Flows that query again through TenantQuery and
 * TenantListQuery whenever the Tenant table changes. The only write method, upsert, hands the
 * entity to TenantInsertCallable, which writes it through the INSERT OR REPLACE of upsertAdapter
 * inside a transaction. Reads open a Sentry child span only when a parent span is current.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlinx.coroutines.flow.Flow;

import io.sentry.ISpan;
import io.sentry.Sentry;

import app.storage.MoshiHolder;

import app.offline.dto.TenantDto;

import java.util.concurrent.Callable;

public final class TenantDao implements ConsumptionDao {
    public final androidx.room.RoomDatabase database;
    /**
     * INSERT OR REPLACE adapter, used by upsert through TenantInsertCallable.
     */
    public final TenantUpsertAdapter upsertAdapter;

    public TenantDao(androidx.room.RoomDatabase database2) {
        this.database = database2;
        // The insert and delete statements are created but not kept.
        new TenantInsertAdapter(database2);
        this.upsertAdapter = new TenantUpsertAdapter(database2);
        new TenantDeleteStatement(database2);
    }

    /**
     * Returns the first row whose key matches, or null when none does. A null key binds NULL and
     * so always yields null, since `key` = NULL matches nothing.
     */
    @Override
    public final Object findById(String key, kotlin.coroutines.Continuation<? super TenantDto> $cont) {
        final androidx.room.RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Tenant WHERE `key` = ?", 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                com.google.gson.JsonObject _tmpFeature;
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.TenantDAO");
                } else {
                    span = null;
                }
                Cursor _cursor = DBUtil.query(TenantDao.this.database, _statement, false, null);
                try {
                    int _columnIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _columnIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    int _columnIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
                    int _columnIndexOfLogoDarkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoDarkUrl");
                    int _columnIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
                    int _columnIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
                    int _columnIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _columnIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
                    // moveToFirst reads only the first row, so any further matches are ignored,
                    // and an empty cursor skips to return null.
                    if (_cursor.moveToFirst()) {
                        String _tmpKey = null;
                        if (!_cursor.isNull(_columnIndexOfKey)) {
                            _tmpKey = _cursor.getString(_columnIndexOfKey);
                        }
                        String _tmpDisplayName = null;
                        if (!_cursor.isNull(_columnIndexOfDisplayName)) {
                            _tmpDisplayName = _cursor.getString(_columnIndexOfDisplayName);
                        }
                        String _tmpLogoUrl = null;
                        if (!_cursor.isNull(_columnIndexOfLogoUrl)) {
                            _tmpLogoUrl = _cursor.getString(_columnIndexOfLogoUrl);
                        }
                        String _tmpLogoDarkUrl = null;
                        if (!_cursor.isNull(_columnIndexOfLogoDarkUrl)) {
                            _tmpLogoDarkUrl = _cursor.getString(_columnIndexOfLogoDarkUrl);
                        }
                        String _tmpBaseUrl = null;
                        if (!_cursor.isNull(_columnIndexOfBaseUrl)) {
                            _tmpBaseUrl = _cursor.getString(_columnIndexOfBaseUrl);
                        }
                        String _tmpSymbol = null;
                        if (!_cursor.isNull(_columnIndexOfSymbol)) {
                            _tmpSymbol = _cursor.getString(_columnIndexOfSymbol);
                        }
                        String _tmpStatus = null;
                        if (!_cursor.isNull(_columnIndexOfStatus)) {
                            _tmpStatus = _cursor.getString(_columnIndexOfStatus);
                        }
                        // A NULL feature stays null; otherwise the text is decoded as com.google.gson.JsonObject.
                        String _tmp = _cursor.isNull(_columnIndexOfFeature) ? null : _cursor.getString(_columnIndexOfFeature);
                        if (_tmp != null) {
                            _tmpFeature = MoshiHolder.moshi.fromJson(_tmp, com.google.gson.JsonObject.class);
                        } else {
                            _tmpFeature = null;
                        }
                        return new TenantDto(_tmpKey, _tmpDisplayName, _tmpLogoUrl, _tmpLogoDarkUrl, _tmpBaseUrl, _tmpSymbol, _tmpStatus, _tmpFeature);
                    }
                    return null;
                } finally {
                    _cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    // Each findById call acquires its own statement, so it is released here after
                    // the row is built or null is chosen.
                    _statement.release();
                }
            }
        }, $cont);
    }

    /**
     * A tenant that conflicts with an existing row replaces it instead of failing.
     */
    @Override
    public final Object upsert(TenantDto tenant, kotlin.coroutines.Continuation<? super Unit> $cont) {
        return CoroutinesRoom.execute(this.database, true, new TenantInsertCallable(this, tenant), $cont);
    }

    /**
     * Emits the matching tenant again each time the Tenant table changes. Unlike findById, key
     * goes straight to bindString with no null branch.
     */
    @Override
    public final Flow observeByParent(String key) {
        androidx.room.RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Tenant WHERE `key` = ?", 1);
        _statement.bindString(1, key);
        final String[] strArr = {"Tenant"};
        // TenantQuery receives the bound statement and runs it for each emission.
        return CoroutinesRoom.createFlow(this.database, false, strArr, new TenantQuery(this, _statement));
    }

    /**
     * Emits the whole Tenant table again after every change to it; the query has no parameters,
     * hence the count of 0.
     */
    @Override
    public final Flow getAll() {
        final androidx.room.RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Tenant", 0);
        final String[] strArr = {"Tenant"};
        return CoroutinesRoom.createFlow(this.database, false, strArr, new TenantListQuery(this, statement));
    }
}
