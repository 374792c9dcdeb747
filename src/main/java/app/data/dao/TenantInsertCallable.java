package app.data.dao;

import kotlin.Unit;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import app.offline.dto.TenantDto;

import java.util.concurrent.Callable;

/**
 * Writes one tenant through upsertAdapter (INSERT OR REPLACE) between db.beginTransaction() and db.endTransaction().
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
            androidx.room.RoomDatabase db = dao.database;
            db.beginTransaction();
            try {
                dao.upsertAdapter.insert(this.tenant);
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
