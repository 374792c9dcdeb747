package app.data.dao;

import i20.w0_2;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import app.offline.dto.LocalKlassTicketDTO;

import java.util.concurrent.Callable;

/**
 * Handles class ticket rows in LocalKlassTicket: two observed reads, an upsert and a state update.
 */
public final class KlassTicketDaoImpl implements SubjectDao {
    public final y4.n_2 db;
    public final KlassTicketInsertAdapter insertAdapter;
    public final KlassTicketStateUpdateQuery updateStateAdapter;

    public KlassTicketDaoImpl(y4.n_2 databaseHandle) {
        this.db = databaseHandle;
        this.insertAdapter = new KlassTicketInsertAdapter(databaseHandle);
        this.updateStateAdapter = new KlassTicketStateUpdateQuery(databaseHandle);
    }

    /**
     * Despite the name, this filters on account_key and yields every ticket of that account.
     */
    @Override
    public w0_2 observeById(String accountKey) {
        String other = "SELECT * FROM LocalKlassTicket WHERE account_key = ?";
        y4.p_2 acquire = y4.p_2.i(1, other);
        if (accountKey == null) {
            acquire.h0(1);
        } else {
            acquire.t(1, accountKey);
        }
        // The table array names the only table this SELECT reads, so keep them in step if the
        // query changes. The statement is not finished here: KlassTicketListQuery does that in
        // finalize.
        return b0.y_2.l(this.db, new String[]{"LocalKlassTicket"}, new KlassTicketListQuery(this, acquire));
    }

    @Override
    public w0_2 observeByParent(String klassTicketKey) {
        String other = "SELECT * FROM LocalKlassTicket WHERE klass_ticket_key = ?";
        y4.p_2 acquire = y4.p_2.i(1, other);
        if (klassTicketKey == null) {
            acquire.h0(1);
        } else {
            acquire.t(1, klassTicketKey);
        }
        return b0.y_2.l(this.db, new String[]{"LocalKlassTicket"}, new KlassTicketByKeyQuery(this, acquire));
    }

    @Override
    public Object upsert(final LocalKlassTicketDTO localKlassTicketDTO, cz.d_2<? super yy.o_2> continuation) {
        // Goes through insertAdapter's INSERT OR REPLACE, so an existing row with the same key is
        // replaced rather than duplicated.
        return b0.y_2.n(this.db, new Callable<yy.o_2>() {
            @Override
            public yy.o_2 call() {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalKlassDAO");
                }
                y4.n_2 database = KlassTicketDaoImpl.this.db;
                database.c();
                try {
                    KlassTicketDaoImpl.this.insertAdapter.e(localKlassTicketDTO);
                    database.n();
                    yy.o_2 instance = yy.o_2.a;
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return instance;
                } finally {
                    database.k();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    /**
     * Despite the name, this writes klass_ticket_state and klass_ticket_state_label for one key.
     * It runs on the calling thread, not through b0.y_2.n as upsert does.
     */
    @Override
    public void updateName(String klassTicketKey, String state, String stateLabel) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalKlassDAO");
        }
        y4.n_2 database = this.db;
        database.b();
        y4.r_2 updateStatement = this.updateStateAdapter;
        c5.f_2 acquire = updateStatement.a();
        // The key comes first among the parameters but is bound last, at placeholder 3, to match
        // KlassTicketStateUpdateQuery.
        if (state == null) {
            acquire.h0(1);
        } else {
            acquire.t(1, state);
        }
        if (stateLabel == null) {
            acquire.h0(2);
        } else {
            acquire.t(2, stateLabel);
        }
        if (klassTicketKey == null) {
            acquire.h0(3);
        } else {
            acquire.t(3, klassTicketKey);
        }
        try {
            database.c();
            try {
                acquire.x();
                // OK is set only after n returns, so a failed update finishes its span with no
                // status.
                database.n();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
            } finally {
                database.k();
                if (span != null) {
                    span.finish();
                }
            }
        } finally {
            updateStatement.c(acquire);
        }
    }
}
