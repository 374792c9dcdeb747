/*
 * Binds an AccountDTO to an INSERT OR ABORT into Account; Room's EntityInsertionAdapter uses
 * createQuery for the statement and calls bind for each entity. With ABORT, a row that conflicts
 * with a constraint fails the statement instead of overwriting the existing row.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.offline.dto.AccountDTO;

import app.storage.MoshiHolder;

public final class AccountInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public AccountInsertAdapter(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `Account` (`key`,`email`,`display_name`,`tenant_key`,`profile_image`,`is_main`,`attribute`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        AccountDTO accountDTO = (AccountDTO) o;
        String str = accountDTO.key;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }

        String str2 = accountDTO.email;
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }

        String str3 = accountDTO.displayName;
        if (str3 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str3);
        }

        String str4 = accountDTO.tenantKey;
        if (str4 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str4);
        }

        String str5 = accountDTO.profileImage;
        if (str5 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str5);
        }

        // is_main is written as 1 or 0, and readers turn it back into a boolean with != 0.
        statement.bindLong(6, accountDTO.isMain ? 1L : 0L);

        var attr = accountDTO.attribute;

        // A null attribute stays SQL NULL. Otherwise MoshiHolder.moshi serializes the JsonObject
        // to text, and a null result is also bound as NULL.
        var json = attr != null ? MoshiHolder.moshi.toJson(attr) : null;
        if (json == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, json);
        }
    }
}
