package app.data.dao;

import app.account.AccountAttribute;

import app.offline.dto.AccountDTO;

import app.storage.MoshiHolder;

public final class AccountUpsertAdapter extends y4.g_2 {
    public AccountUpsertAdapter(y4.n_2 db) {
        super(db);
    }

    @Override
    public final String b() {
        // OR REPLACE: a row that conflicts on a unique column is replaced whole. Every column,
        // including is_main and attribute, takes the new values. Column order fixes indexes 1 to
        // 7.
        return "INSERT OR REPLACE INTO `Account` (`key`,`email`,`display_name`,`tenant_key`,`profile_image`,`is_main`,`attribute`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(c5.f_2 statement, Object o) {
        AccountDTO model = (AccountDTO) o;
        String kString = model.key;
        if (kString == null) {
            statement.h0(1);
        } else {
            statement.t(1, kString);
        }

        String emailString = model.email;
        if (emailString == null) {
            statement.h0(2);
        } else {
            statement.t(2, emailString);
        }

        String displayNameString = model.displayName;
        if (displayNameString == null) {
            statement.h0(3);
        } else {
            statement.t(3, displayNameString);
        }

        String tenantKeyString = model.tenantKey;
        if (tenantKeyString == null) {
            statement.h0(4);
        } else {
            statement.t(4, tenantKeyString);
        }

        String profileImageString = model.profileImage;
        if (profileImageString == null) {
            statement.h0(5);
        } else {
            statement.t(5, profileImageString);
        }

        // true is stored as 1 and false as 0. The is_main = 1 queries rely on this.
        statement.M(6, model.isMain ? 1L : 0L);

        AccountAttribute attr = model.attribute;
        // A null attribute skips serialization and is stored through the null branch at index 7.
        String attrString = attr != null ?
                MoshiHolder.moshi.toJson(attr)
                : null;

        if (attrString == null) {
            statement.h0(7);
        } else {
            statement.t(7, attrString);
        }
    }
}
