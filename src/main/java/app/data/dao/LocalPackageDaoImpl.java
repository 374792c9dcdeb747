package app.data.dao;

import app.offline.dto.LocalPackageTicketDTO;

import i20.w0_2;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.concurrent.Callable;

public final class LocalPackageDaoImpl implements ContentDao {
    public final y4.n_2 __db;

    public final LocalPackageInsertAdapter __insertAdapter;

    public LocalPackageDaoImpl(y4.n_2 database) {
        this.__db = database;
        this.__insertAdapter = new LocalPackageInsertAdapter(database);
    }

    @Override
    public final w0_2 observeByKey(String accountKey) {
        var _statement = y4.p_2.i(1, "SELECT * FROM LocalPackageTicket WHERE account_key = ?");
        var _argIndex = 1;
        if (accountKey == null) {
            _statement.h0(_argIndex);
        } else {
            _statement.t(_argIndex, accountKey);
        }
        return b0.y_2.l(__db, new String[] {"LocalPackageTicket"}, new LocalPackageQuery(this, _statement));
    }

    /**
     * Writes one ticket. The insert adapter uses INSERT OR REPLACE, so a row that conflicts on a
     * unique column is replaced rather than failing the write.
     */
    @Override
    public final Object upsert(LocalPackageTicketDTO ticket,
            cz.d_2<? super yy.o_2> continuation) {
        return b0.y_2.n(__db, new Callable<yy.o_2>() {
            @Override
            public yy.o_2 call() {

                ISpan span = Sentry.getSpan();
                ISpan dbSpan = span != null ? span.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalPackageDAO") : null;

                __db.c();
                try {
                    __insertAdapter.e(ticket);
                    // The span is marked OK only after n() returns. __db.k() and the span finish
                    // sit in finally, so they also run when the insert throws.
                    __db.n();
                    if (dbSpan != null) {
                        dbSpan.setStatus(SpanStatus.OK);
                    }
                    return yy.o_2.a;
                } finally {
                    __db.k();
                    if (dbSpan != null) {
                        dbSpan.finish();
                    }
                }
            }
        }, continuation);
    }
}
