package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import i20.w0_2;

import io.sentry.ISpan;
import io.sentry.Sentry;

import app.storage.MoshiHolder;

import app.offline.dto.TenantDto;

import java.util.concurrent.Callable;

/**
 * DAO for Tenant rows keyed by `key`. It offers a single lookup, an upsert, and two observable
 * queries.
 */
public final class TenantDao implements TenantDAO {
    public final y4.n_2 database;
    public final TenantUpsertAdapter upsertAdapter;

    public TenantDao(y4.n_2 database2) {
        this.database = database2;
        // The insert and delete statements are created but not kept.
        new TenantInsertAdapter(database2);
        this.upsertAdapter = new TenantUpsertAdapter(database2);
        new TenantDeleteStatement(database2);
    }

    @Override
    public final Object findById(String key, cz.d_2<? super TenantDto> $cont) {
        final y4.p_2 _statement = y4.p_2.i(1, "SELECT * FROM Tenant WHERE `key` = ?");
        if (key == null) {
            _statement.h0(1);
        } else {
            _statement.t(1, key);
        }
        // A fresh CancellationSignal is made per call, so one lookup's signal is never shared with
        // another.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return b0.y_2.m(this.database, _cancellationSignal, new Callable() {
            @Override
            public final Object call() {
                ge.r_2 _tmpFeature;
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.TenantDAO");
                } else {
                    span = null;
                }
                Cursor _cursor = a5.b_2.a(TenantDao.this.database, _statement);
                try {
                    // Columns are resolved by name once, so the SELECT * column order does not
                    // matter.
                    int _columnIndexOfKey = a5.a_2.a(_cursor, "key");
                    int _columnIndexOfDisplayName = a5.a_2.a(_cursor, "display_name");
                    int _columnIndexOfLogoUrl = a5.a_2.a(_cursor, "logoUrl");
                    int _columnIndexOfLogoDarkUrl = a5.a_2.a(_cursor, "logoDarkUrl");
                    int _columnIndexOfBaseUrl = a5.a_2.a(_cursor, "baseUrl");
                    int _columnIndexOfSymbol = a5.a_2.a(_cursor, "symbol");
                    int _columnIndexOfStatus = a5.a_2.a(_cursor, "status");
                    int _columnIndexOfFeature = a5.a_2.a(_cursor, "feature");
                    // Only the first row is read; any further rows are ignored.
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
                        // A NULL feature stays null; otherwise the text is decoded as ge.r_2.
                        String _tmp = _cursor.isNull(_columnIndexOfFeature) ? null : _cursor.getString(_columnIndexOfFeature);
                        if (_tmp != null) {
                            _tmpFeature = MoshiHolder.moshi.d(_tmp, ge.r_2.class);
                        } else {
                            _tmpFeature = null;
                        }
                        return new TenantDto(_tmpKey, _tmpDisplayName, _tmpLogoUrl, _tmpLogoDarkUrl, _tmpBaseUrl, _tmpSymbol, _tmpStatus, _tmpFeature);
                    }
                    return null;
                } finally {
                    // The statement belongs to this one call. It is passed to k() with the cursor
                    // close and span finish on every path, including when decoding feature throws.
                    _cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    _statement.k();
                }
            }
        }, $cont);
    }

    @Override
    public final Object upsert(TenantDto tenant, ez.c_2 $cont) {
        return b0.y_2.n(this.database, new TenantInsertCallable(this, tenant), $cont);
    }

    @Override
    public final w0_2 observeByParent(String key) {
        y4.p_2 _statement = y4.p_2.i(1, "SELECT * FROM Tenant WHERE `key` = ?");
        _statement.t(1, key);
        // Names the table the query reads; keep it in step with the FROM clause.
        final String[] strArr = {"Tenant"};
        return b0.y_2.l(this.database, strArr, new TenantQuery(this, _statement));
    }

    @Override
    public final w0_2 getAll() {
        // The first argument matches the number of ? placeholders: 0 here, 1 in the keyed queries.
        final y4.p_2 statement = y4.p_2.i(0, "SELECT * FROM Tenant");
        final String[] strArr = {"Tenant"};
        return b0.y_2.l(this.database, strArr, new TenantListQueryCallable(this, statement));
    }
}
