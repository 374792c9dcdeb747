/*
 * Reads at most one tenant from a prepared query. call runs the bound RoomSQLiteQuery on the
 * TenantDao's database and looks up the eight column positions by name. It maps only the first row
 * into a TenantDto, turning SQL NULL into null and parsing the feature column into a JsonObject
 * with MoshiHolder.moshi; with no rows it returns null. The cursor is closed and the optional
 * Sentry span finished in finally. The query is released in finalize, not in call, so the callable
 * can be run again.
 */
package app.data.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.offline.dto.TenantDto;
import app.storage.MoshiHolder;
import io.sentry.Sentry;
import io.sentry.ISpan;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

public final class TenantQuery implements Callable {
    public final TenantDao databaseHolder;
    public final androidx.room.RoomSQLiteQuery statement;

    public TenantQuery(TenantDao databaseHolder, androidx.room.RoomSQLiteQuery sqlQuery) {
        this.databaseHolder = databaseHolder;
        this.statement = sqlQuery;
    }

    @Override
    public final void finalize() {
        // Returns the pooled query only at garbage collection, so repeated calls reuse the same
        // bound arguments.
        this.statement.release();
    }

    @Override
    public final Object call() {
        String key;
        String displayName;
        String logoUrl;
        String logoDarkUrl;
        String baseUrl;
        String symbol;
        String status;
        JsonObject accountAttribute;
        TenantDto tenantDto;
        ISpan span = Sentry.getSpan();
        // A child span is opened only when Sentry has a current span. It is finished in finally,
        // with no status set.
        ISpan childSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.TenantDAO") : null;
        androidx.room.RoomSQLiteQuery sqlQuery = this.statement;
        androidx.room.RoomDatabase databaseHandle = this.databaseHolder.database;
        // false keeps the cursor uncopied, and null means no cancellation signal.
        Cursor query = DBUtil.query(databaseHandle, sqlQuery, false, null);
        try {
            // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException before
            // any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "key");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "display_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "logoUrl");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "logoDarkUrl");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "baseUrl");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "symbol");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "feature");
            // Only the first row is mapped, and any further rows are ignored. An empty result
            // skips to the else branch and yields null.
            if (query.moveToFirst()) {
                // Each column is tested for NULL before it is read, so a NULL value becomes a null
                // field.
                if (query.isNull(columnIndex)) {
                    key = null;
                } else {
                    key = query.getString(columnIndex);
                }
                if (query.isNull(columnIndex2)) {
                    displayName = null;
                } else {
                    displayName = query.getString(columnIndex2);
                }
                if (query.isNull(columnIndex3)) {
                    logoUrl = null;
                } else {
                    logoUrl = query.getString(columnIndex3);
                }
                if (query.isNull(columnIndex4)) {
                    logoDarkUrl = null;
                } else {
                    logoDarkUrl = query.getString(columnIndex4);
                }
                if (query.isNull(columnIndex5)) {
                    baseUrl = null;
                } else {
                    baseUrl = query.getString(columnIndex5);
                }
                if (query.isNull(columnIndex6)) {
                    symbol = null;
                } else {
                    symbol = query.getString(columnIndex6);
                }
                if (query.isNull(columnIndex7)) {
                    status = null;
                } else {
                    status = query.getString(columnIndex7);
                }
                if (query.isNull(columnIndex8)) {
                    accountAttribute = null;
                } else {
                    // JSON in the feature column becomes an JsonObject, and NULL gives null.
                    // A parse failure is not caught here.
                    accountAttribute = MoshiHolder.moshi.fromJson(query.getString(columnIndex8), JsonObject.class);
                }
                tenantDto = new TenantDto(key, displayName, logoUrl, logoDarkUrl, baseUrl, symbol, status, accountAttribute);
            } else {
                tenantDto = null;
            }
            // Returning inside the try still runs the finally, so the cursor is closed and the
            // span finished before the caller gets the value.
            return tenantDto;
        } finally {
            query.close();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }
}
