package app.data.dao;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.offline.dto.TenantDto;

import java.util.concurrent.Callable;

/**
 * Writes one tenant through upsertAdapter (INSERT OR REPLACE) between db.c() and db.k().
 */
public final class TenantInsertCallable implements Callable {
        public final TenantDto tenant;
        public final TenantDao owner;

        public TenantInsertCallable(TenantDao owner, TenantDto tenant) {
            this.owner = owner;
            this.tenant = tenant;
        }

        @Override
        public final Object call() {
            // The span exists only when Sentry already has an active span; all span calls are
            // null-guarded.
            ISpan parentSpan = Sentry.getSpan();
            ISpan span;
            if (parentSpan != null) {
                span = parentSpan.startChild("db.sql.room", "com.melroren.qube.data.room.dao.TenantDAO");
            } else {
                span = null;
            }
            TenantDao dao = this.owner;
            y4.n_2 db = dao.database;
            db.c();
            try {
                dao.upsertAdapter.e(this.tenant);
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
