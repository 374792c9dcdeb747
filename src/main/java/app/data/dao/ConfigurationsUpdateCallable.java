package app.data.dao;

import app.storage.MoshiHolder;
import io.sentry.g2_2;
import io.sentry.s0_2;
import io.sentry.v3_2;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Writes the configurations map as JSON into the row whose key matches, using the dao's shared
 * statement.
 */
public final class ConfigurationsUpdateCallable implements Callable {
    public final DownloadedVideoLessonDao dao;
    public final Map configurationsMap;
    public final String key;

    public ConfigurationsUpdateCallable(DownloadedVideoLessonDao downloadedVideoLessonDao, Map map, String key) {
        this.dao = downloadedVideoLessonDao;
        this.configurationsMap = map;
        this.key = key;
    }

    @Override
    public final Object call() {
        s0_2 childSpan;
        s0_2 span = g2_2.e();
        if (span != null) {
            childSpan = span.z("db.sql.room", "com.melroren.qube.data.room.dao.DownloadedVideoLessonDAO");
        } else {
            childSpan = null;
        }
        DownloadedVideoLessonDao downloadedVideoLessonDao = this.dao;
        y4.r_2 sharedStatement = downloadedVideoLessonDao.configurationsUpdateStatement;
        y4.n_2 databaseHandle = downloadedVideoLessonDao.database;
        c5.f_2 acquire = sharedStatement.a();
        // The map is read here at call time, so any changes made after construction are written
        // too.
        Map map = this.configurationsMap;
        mz.k_2.g(map, "value");
        String json = MoshiHolder.moshi.toJson(map);
        mz.k_2.d(json);
        acquire.t(1, json);
        String key = this.key;
        if (key == null) {
            acquire.h0(2);
        } else {
            acquire.t(2, key);
        }
        try {
            databaseHandle.c();
            try {
                acquire.x();
                databaseHandle.n();
                if (childSpan != null) {
                    childSpan.b(v3_2.OK);
                }
                return yy.o_2.a;
            } finally {
                databaseHandle.k();
                if (childSpan != null) {
                    childSpan.n();
                }
            }
        } finally {
            // This is the outer finally, so the shared statement is handed back even if the write
            // throws.
            sharedStatement.c(acquire);
        }
    }
}
