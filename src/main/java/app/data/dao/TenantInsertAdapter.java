package app.data.dao;

import app.storage.MoshiHolder;

import app.offline.dto.TenantDto;

/**
 * Binds one TenantDto with the same bindings as TenantUpsertAdapter. Only the conflict clause
 * differs, so a duplicate key makes this insert fail instead of replacing the row.
 */
public final class TenantInsertAdapter extends y4.g_2 {

    public TenantInsertAdapter(y4.n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // OR ABORT: a row breaking a table constraint fails this statement and backs out its
        // changes, and the error reaches the caller.
        return "INSERT OR ABORT INTO `Tenant` (`key`,`display_name`,`logoUrl`,`logoDarkUrl`,`baseUrl`,`symbol`,`status`,`feature`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(c5.f_2 supportSQLiteStatement, Object entity) {
        TenantDto tenantDto = (TenantDto) entity;
        if (tenantDto.key == null) {
            supportSQLiteStatement.h0(1);
        } else {
            supportSQLiteStatement.t(1, tenantDto.key);
        }
        if (tenantDto.displayName == null) {
            supportSQLiteStatement.h0(2);
        } else {
            supportSQLiteStatement.t(2, tenantDto.displayName);
        }
        if (tenantDto.logoUrl == null) {
            supportSQLiteStatement.h0(3);
        } else {
            supportSQLiteStatement.t(3, tenantDto.logoUrl);
        }
        if (tenantDto.logoDarkUrl == null) {
            supportSQLiteStatement.h0(4);
        } else {
            supportSQLiteStatement.t(4, tenantDto.logoDarkUrl);
        }
        if (tenantDto.baseUrl == null) {
            supportSQLiteStatement.h0(5);
        } else {
            supportSQLiteStatement.t(5, tenantDto.baseUrl);
        }
        if (tenantDto.symbol == null) {
            supportSQLiteStatement.h0(6);
        } else {
            supportSQLiteStatement.t(6, tenantDto.symbol);
        }
        if (tenantDto.status == null) {
            supportSQLiteStatement.h0(7);
        } else {
            supportSQLiteStatement.t(7, tenantDto.status);
        }
        ge.r_2 tmpFeature = tenantDto.feature;
        // feature is stored as serialized text; null becomes SQL NULL, and TenantDao.findById
        // reads NULL back as null.
        String _tmp = tmpFeature != null ? MoshiHolder.moshi.i(tmpFeature) : null;
        if (_tmp == null) {
            supportSQLiteStatement.h0(8);
        } else {
            supportSQLiteStatement.t(8, _tmp);
        }
    }
}
