/*
 * Binds a TenantDto to an INSERT OR REPLACE into Tenant, the statement behind TenantDao.upsert
 * through TenantInsertCallable. When the new row conflicts with an existing one on a unique
 * constraint, SQLite deletes the old row and inserts this one. Every column therefore takes the
 * new values, NULLs included.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.MoshiHolder;

import app.offline.dto.TenantDto;

public final class TenantUpsertAdapter extends androidx.room.EntityInsertionAdapter {

    public TenantUpsertAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Tenant` (`key`,`display_name`,`logoUrl`,`logoDarkUrl`,`baseUrl`,`symbol`,`status`,`feature`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * Parameter order follows the column list in createQuery. A null field binds SQL NULL and does
     * not keep the old row's value.
     */
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        TenantDto tenantDto = (TenantDto) entity;
        if (tenantDto.key == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, tenantDto.key);
        }
        if (tenantDto.displayName == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, tenantDto.displayName);
        }
        if (tenantDto.logoUrl == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, tenantDto.logoUrl);
        }
        if (tenantDto.logoDarkUrl == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, tenantDto.logoDarkUrl);
        }
        if (tenantDto.baseUrl == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, tenantDto.baseUrl);
        }
        if (tenantDto.symbol == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, tenantDto.symbol);
        }
        if (tenantDto.status == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, tenantDto.status);
        }
        // feature goes in as JSON text, or NULL when absent, matching the decoding in
        // TenantDao.findById.
        com.google.gson.JsonObject tmpFeature = tenantDto.feature;
        String _tmp = tmpFeature != null ? MoshiHolder.moshi.toJson(tmpFeature) : null;
        if (_tmp == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, _tmp);
        }
    }
}
