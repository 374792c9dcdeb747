/*
 * Reads every row of a prepared tenant query into a list of TenantDto. call runs the bound
 * RoomSQLiteQuery against the TenantDao's database and looks up the eight column positions by name
 * once. It then maps each row, turning SQL NULL into null and parsing the feature column into a
 * JsonObject with MoshiHolder.moshi. The cursor is closed and the optional Sentry span finished in
 * finally. call never releases the query, so the same callable can be run again; the query is
 * released only in finalize.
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

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TenantListQuery implements Callable {
    /**
     * Only its database field is read, to run the query.
     */
    public final TenantDao databaseHolder;
    public final androidx.room.RoomSQLiteQuery statement;

    public TenantListQuery(TenantDao databaseHolder, androidx.room.RoomSQLiteQuery sqlQuery) {
        this.databaseHolder = databaseHolder;
        this.statement = sqlQuery;
    }

    @Override
    public final void finalize() {
        // Returns the pooled query only when this callable is garbage collected, not after each
        // call.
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
        ISpan span = Sentry.getSpan();
        // A child span is opened only when Sentry has a current span. It is finished in finally,
        // with no status set.
        ISpan childSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.TenantDAO") : null;
        androidx.room.RoomSQLiteQuery sqlQuery = this.statement;
        androidx.room.RoomDatabase databaseHandle = this.databaseHolder.database;
        // false keeps the cursor uncopied, and null means no cancellation signal.
        Cursor query = DBUtil.query(databaseHandle, sqlQuery, false, null);
        ArrayList arrayList;
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a named column is absent.
            // A query lacking any of these eight columns therefore fails before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "key");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "display_name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "logoUrl");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "logoDarkUrl");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "baseUrl");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "symbol");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "feature");
            // The list is presized to the row count. With no rows, an empty list is returned,
            // never null.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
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
                    // The feature column holds JSON for JsonObject, and a NULL column gives
                    // a null attribute. No parse failure is caught here, so one bad row ends the
                    // whole call.
                    accountAttribute = MoshiHolder.moshi.fromJson(query.getString(columnIndex8), JsonObject.class);
                }
                // Rows are added in cursor order, so the list keeps the query's ordering.
                arrayList.add(new TenantDto(key, displayName, logoUrl, logoDarkUrl, baseUrl, symbol, status, accountAttribute));
            }
        } finally {
            query.close();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
        return arrayList;
    }
}
