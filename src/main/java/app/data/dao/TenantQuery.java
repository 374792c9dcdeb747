package app.data.dao;

import android.database.Cursor;

import app.offline.dto.TenantDto;
import app.storage.MoshiHolder;
import io.sentry.g2_2;
import io.sentry.s0_2;
import model.AccountAttribute;

import java.util.concurrent.Callable;

/**
 * Returns the first row of the tenant query as a TenantDto, or null when there are no rows. Any
 * further rows are ignored.
 */
public final class TenantQuery implements Callable {
    public final DatabaseHolder databaseHolder;
    public final y4.p_2 statement;

    public TenantQuery(DatabaseHolder databaseHolder, y4.p_2 sqlQuery) {
        this.databaseHolder = databaseHolder;
        this.statement = sqlQuery;
    }

    @Override
    public final void finalize() {
        // call() never makes a k() call on statement, so the same bound query serves every call
        // until this runs.
        this.statement.k();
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
        AccountAttribute accountAttribute;
        TenantDto tenantDto;
        // With no current span, childSpan stays null and is checked before each use.
        s0_2 span = g2_2.e();
        s0_2 childSpan = span != null ? span.z("db.sql.room", "com.melroren.qube.data.room.dao.TenantDAO") : null;
        y4.p_2 sqlQuery = this.statement;
        y4.n_2 databaseHandle = this.databaseHolder.database;
        Cursor query = a5.b_2.a(databaseHandle, sqlQuery);
        try {
            int columnIndex = a5.a_2.a(query, "key");
            int columnIndex2 = a5.a_2.a(query, "display_name");
            int columnIndex3 = a5.a_2.a(query, "logoUrl");
            int columnIndex4 = a5.a_2.a(query, "logoDarkUrl");
            int columnIndex5 = a5.a_2.a(query, "baseUrl");
            int columnIndex6 = a5.a_2.a(query, "symbol");
            int columnIndex7 = a5.a_2.a(query, "status");
            int columnIndex8 = a5.a_2.a(query, "feature");
            // Only the first row is read, and the cursor never moves past it.
            if (query.moveToFirst()) {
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
                    // JSON in the feature column becomes an AccountAttribute, and NULL gives null.
                    // A parse failure is not caught here.
                    accountAttribute = MoshiHolder.moshi.fromJson(query.getString(columnIndex8), AccountAttribute.class);
                }
                tenantDto = new TenantDto(key, displayName, logoUrl, logoDarkUrl, baseUrl, symbol, status, accountAttribute);
            } else {
                tenantDto = null;
            }
            return tenantDto;
        } finally {
            // This runs after the return value is computed and also on any throw, so the cursor is
            // closed on every path.
            query.close();
            if (childSpan != null) {
                childSpan.n();
            }
        }
    }
}
