/*
 * Runs the account_key query behind the Room Flow from LocalPackageKlassOrderDao.observeByKey and
 * maps each row to a LocalPackageKlassTicketOrderDTO. Room calls call again after every change to
 * the table, so the same bound statement serves every run and call never releases it. finalize
 * releases the statement once the callable is collected. Each run opens its own cursor and Sentry
 * child span and closes both before returning the list.
 */
package app.data.dao;

import androidx.room.util.CursorUtil;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import io.sentry.ISpan;
import io.sentry.Sentry;

import app.storage.MoshiHolder;

import app.offline.dto.LocalPackageKlassTicketOrderDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocalPackageKlassOrderQueryCallable implements Callable {
    public final LocalPackageKlassOrderDao owner;
    public final androidx.room.RoomSQLiteQuery statement;

    public LocalPackageKlassOrderQueryCallable(LocalPackageKlassOrderDao owner2, androidx.room.RoomSQLiteQuery statement2) {
        this.owner = owner2;
        this.statement = statement2;
    }

    /**
     * Releasing here and not after each query keeps the statement valid for later runs of the
     * flow.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalPackageKlassDAO");
        } else {
            span = null;
        }
        Cursor _cursor = DBUtil.query(this.owner.database, this.statement, false, null);
        try {
            int _columnIndexOfAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "account_key");
            int _columnIndexOfPackageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "package_key");
            int _columnIndexOfTicketKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_keys");
            List<LocalPackageKlassTicketOrderDTO> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpAccountKey = null;
                if (!_cursor.isNull(_columnIndexOfAccountKey)) {
                    _tmpAccountKey = _cursor.getString(_columnIndexOfAccountKey);
                }
                String _tmpPackageKey = null;
                if (!_cursor.isNull(_columnIndexOfPackageKey)) {
                    _tmpPackageKey = _cursor.getString(_columnIndexOfPackageKey);
                }
                String _tmp = _cursor.isNull(_columnIndexOfTicketKeys) ? null : _cursor.getString(_columnIndexOfTicketKeys);
                // A NULL ticket_keys reaches checkNotNullParameter and throws
                // NullPointerException, failing the whole emission. Otherwise the JSON text is
                // decoded into a String array and copied into a List in the same order, so a
                // stored array of two keys gives a two-element list.
                Intrinsics.checkNotNullParameter(_tmp, "value");
                Object fromJson = MoshiHolder.moshi.fromJson(_tmp, String[].class);
                Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                List _tmpTicketKeys = kotlin.collections.ArraysKt.toList((Object[]) fromJson);
                _result.add(new LocalPackageKlassTicketOrderDTO(_tmpAccountKey, _tmpPackageKey, _tmpTicketKeys));
            }
            return _result;
        } finally {
            _cursor.close();
            if (span != null) {
                span.finish();
            }
        }
    }
}
