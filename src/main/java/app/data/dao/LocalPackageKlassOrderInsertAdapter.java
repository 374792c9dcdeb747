package app.data.dao;

import java.util.List;

import app.storage.MoshiHolder;

import app.offline.dto.LocalPackageKlassTicketOrderDTO;

public final class LocalPackageKlassOrderInsertAdapter extends y4.g_2 {

    public LocalPackageKlassOrderInsertAdapter(y4.n_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // OR REPLACE: an existing row with the same unique value is deleted and this one inserted,
        // so an upsert never fails on a duplicate.
        return "INSERT OR REPLACE INTO `LocalPackageKlassOrder` (`account_key`,`package_key`,`ticket_keys`) VALUES (?,?,?)";
    }

    @Override
    public final void d(c5.f_2 statement, Object obj) {
        LocalPackageKlassTicketOrderDTO entity = (LocalPackageKlassTicketOrderDTO) obj;
        if (entity.accountKey == null) {
            statement.h0(1);
        } else {
            statement.t(1, entity.accountKey);
        }
        if (entity.packageKey == null) {
            statement.h0(2);
        } else {
            statement.t(2, entity.packageKey);
        }
        List<String> ticketKeys = entity.ticketKeys;
        // The whole ticket list goes into one string column. There is no null branch here, so
        // parameter 3 always gets a string.
        String _stringValue = MoshiHolder.moshi.j(ticketKeys);
        mz.k_2.f(_stringValue, "toJson(...)");
        statement.t(3, _stringValue);
    }
}
