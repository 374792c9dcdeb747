package app.data.dao;

import androidx.room.RoomSQLiteQuery;

import app.offline.dto.LocalKlassTicketDTO;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the one klass ticket that the statement's klass_ticket_key selects, or null when there is none.
 */
public final class KlassTicketByKeyQuery implements Callable<LocalKlassTicketDTO> {
    public final KlassTicketListQuery rows;

    public KlassTicketByKeyQuery(KlassTicketDaoImpl dao, RoomSQLiteQuery statement) {
        this.rows = new KlassTicketListQuery(dao, statement);
    }

    @Override
    public LocalKlassTicketDTO call() {
        List<LocalKlassTicketDTO> list = rows.call();
        return list.isEmpty() ? null : list.get(0);
    }
}
