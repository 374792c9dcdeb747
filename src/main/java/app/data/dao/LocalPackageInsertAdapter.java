package app.data.dao;

import app.offline.dto.LocalPackageTicketDTO;

public final class LocalPackageInsertAdapter extends y4.g_2 {
    public LocalPackageInsertAdapter(y4.n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // This column order fixes the parameter indexes used in d: 1 package_key, 2 package_title,
        // 3 package_thumbnail, 4 account_key.
        return "INSERT OR REPLACE INTO `LocalPackageTicket` (`package_key`,`package_title`,`package_thumbnail`,`account_key`) VALUES (?,?,?,?)";
    }

    @Override
    public final void d(c5.f_2 statement, Object o) {
        // o must be a LocalPackageTicketDTO, or the cast throws ClassCastException. Each null
        // field takes its own null branch for that index.
        var localPackageTicketDTO = (LocalPackageTicketDTO) o;
        var ticket = localPackageTicketDTO.packageKey;
        if (ticket == null) {
            statement.h0(1);
        } else {
            statement.t(1, ticket);
        }
        var title = localPackageTicketDTO.title;
        if (title == null) {
            statement.h0(2);
        } else {
            statement.t(2, title);
        }
        var thumbnail = localPackageTicketDTO.packageThumbnail;
        if (thumbnail == null) {
            statement.h0(3);
        } else {
            statement.t(3, thumbnail);
        }
        var accountKey = localPackageTicketDTO.accountKey;
        if (accountKey == null) {
            statement.h0(4);
        } else {
            statement.t(4, accountKey);
        }
    }
}
