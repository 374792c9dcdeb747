package app.data.dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.offline.dto.AccountDTO;

import java.util.concurrent.Callable;

/**
 * Writes one AccountDTO through the owner's upsertAccountAdapter, between db.c() and db.k().
 */
public final class AccountInsertCallable implements Callable {
        public final AccountDTO account;
        public final AccountDaoImpl owner;

        public AccountInsertCallable(AccountDaoImpl owner, AccountDTO account) {
            this.owner = owner;
            this.account = account;
        }

        @Override
        public final Object call() {
            // The span exists only when Sentry already has an active span; all span calls are
            // null-guarded.
            ISpan parentSpan = Sentry.getSpan();
            ISpan span;
            if (parentSpan != null) {
                span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.AccountDAO");
            } else {
                span = null;
            }
            AccountDaoImpl dao = this.owner;
            y4.n_2 db = dao.database;
            db.c();
            try {
                dao.upsertAccountAdapter.e(this.account);
                // Reached only if the write did not throw. db.k() and span.finish() run on every
                // path, and OK is set only on success.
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
    }
