package app.data.dao;

import i20.w0_2;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.offline.dto.LocalPackageKlassTicketOrderDTO;

import java.util.concurrent.Callable;

/**
 * DAO for LocalPackageKlassOrder rows. It writes one order at a time and lets callers observe the
 * orders for one account key.
 */
public final class LocalPackageKlassOrderDao implements LocalPackageKlassDAO {
    public final y4.n_2 database;
    public final LocalPackageKlassOrderInsertAdapter insertAdapter;

    public LocalPackageKlassOrderDao(y4.n_2 database) {
        this.database = database;
        this.insertAdapter = new LocalPackageKlassOrderInsertAdapter(database);
    }

    @Override
    public final Object upsert(final LocalPackageKlassTicketOrderDTO entity, cz.d_2<? super yy.o_2> $cont) {
        return b0.y_2.n(this.database, new Callable() {
            @Override
            public final Object call() {
                // A child span is opened only when a Sentry span is already active. Otherwise the
                // body runs untraced and every span call below is skipped.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.LocalPackageKlassDAO");
                } else {
                    span = null;
                }
                y4.n_2 db = LocalPackageKlassOrderDao.this.database;
                db.c();
                try {
                    LocalPackageKlassOrderDao.this.insertAdapter.e(entity);
                    // Reached only when the insert did not throw. On failure db.k() still runs
                    // from the finally block, and the span finishes without an OK status.
                    db.n();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return yy.o_2.a;
                } finally {
                    db.k();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, $cont);
    }

    @Override
    public final w0_2 observeByKey(String accountKey) {
        y4.p_2 _statement = y4.p_2.i(1, "SELECT * FROM LocalPackageKlassOrder WHERE account_key = ?");
        // A null key is bound as SQL NULL. Since `account_key = NULL` is never true, a null key
        // observes an empty list.
        if (accountKey == null) {
            _statement.h0(1);
        } else {
            _statement.t(1, accountKey);
        }
        // Names the table the query reads from; keep it in step with the FROM clause.
        final String[] strArr = {"LocalPackageKlassOrder"};
        return b0.y_2.l(this.database, strArr, new LocalPackageKlassOrderQueryCallable(this, _statement));
    }
}
