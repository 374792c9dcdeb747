package app.data.dao;

import kotlin.Unit;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.offline.dto.AccountDTO;

import java.util.concurrent.Callable;

/**
 * Writes one AccountDTO through the owner's upsertAccountAdapter, between db.beginTransaction() and db.endTransaction().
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
            androidx.room.RoomDatabase db = dao.db;
            db.beginTransaction();
            try {
                dao.upsertAccountAdapter.insert(this.account);
                // Reached only if the write did not throw. db.endTransaction() and span.finish() run on every
                // path, and OK is set only on success.
                db.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
                if (span != null) {
                    span.finish();
                }
            }
        }
    }
