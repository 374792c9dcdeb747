/*
 * Binds an AccountDTO to an INSERT OR REPLACE into Account. A row that conflicts with an existing
 * one replaces it, so every column takes the DTO's values, nulls included. Parameters 1 to 7
 * follow the column order in the query, and bind must keep that order.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.JsonObject;

import app.offline.dto.AccountDTO;

import app.storage.MoshiHolder;

public final class AccountUpsertAdapter extends androidx.room.EntityInsertionAdapter {
    public AccountUpsertAdapter(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Account` (`key`,`email`,`display_name`,`tenant_key`,`profile_image`,`is_main`,`attribute`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        AccountDTO model = (AccountDTO) o;
        String kString = model.key;
        if (kString == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, kString);
        }

        String emailString = model.email;
        if (emailString == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, emailString);
        }

        String displayNameString = model.displayName;
        if (displayNameString == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, displayNameString);
        }

        String tenantKeyString = model.tenantKey;
        if (tenantKeyString == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, tenantKeyString);
        }

        String profileImageString = model.profileImage;
        if (profileImageString == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, profileImageString);
        }

        // SQLite has no boolean type, so the flag is stored as 1 or 0 and readers test it with !=
        // 0.
        statement.bindLong(6, model.isMain ? 1L : 0L);

        JsonObject attr = model.attribute;
        // Attribute JSON text is produced through MoshiHolder.moshi; a null JsonObject, or a null
        // result from toJson, leaves the column NULL.
        String attrString = attr != null ?
                MoshiHolder.moshi.toJson(attr)
                : null;

        if (attrString == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, attrString);
        }
    }
}
