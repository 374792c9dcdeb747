/*
 * Tells Room how to insert a DownloadedVideoLessonDTO as one row. createQuery gives an INSERT OR
 * REPLACE with 17 placeholders, and bind fills them from the DTO's fields in the same column
 * order. Nullable strings and dates become SQL NULL. Dates are stored as epoch milliseconds, and
 * the configurations map as a JSON string. The EntityInsertionAdapter base class acquires the
 * compiled statement, calls bind and executes it.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;

import app.offline.dto.DownloadedVideoLessonDTO;
import app.storage.MoshiHolder;
import lesson2.LessonConfigurationKey;

import java.util.Date;
import java.util.Map;

public final class DownloadedVideoLessonInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public DownloadedVideoLessonInsertAdapter(androidx.room.RoomDatabase databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that conflicts on a unique column is deleted and this one is
        // inserted in its place, rather than the insert failing.
        return "INSERT OR REPLACE INTO `DownloadedVideoLesson` (`key`,`ticketKey`,`lessonKey`,`lessonTitle`,`videoId`,`duration`,`originUrl`,`localPath`,`player`,`thumbnailUrl`,`bytes`,`downloaded_percentage`,`download_state`,`account_key`,`download_expired_at`,`played_at`,`configurations`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity is cast without a check, so passing any other type throws ClassCastException
        // before anything is bound.
        DownloadedVideoLessonDTO dto = (DownloadedVideoLessonDTO) entity;
        String key = dto.key;
        // bindString rejects null, so each nullable string column is bound with bindNull when its
        // field is null.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        String ticketKey = dto.ticketKey;
        if (ticketKey == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, ticketKey);
        }
        String lessonKey = dto.lessonKey;
        if (lessonKey == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, lessonKey);
        }
        String lessonTitle = dto.lessonTitle;
        if (lessonTitle == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, lessonTitle);
        }
        // videoId and duration are bound as integers with no null branch.
        statement.bindLong(5, dto.videoId);
        statement.bindLong(6, dto.duration);
        String originUrl = dto.originUrl;
        if (originUrl == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, originUrl);
        }
        String localPath = dto.localPath;
        if (localPath == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, localPath);
        }
        String player = dto.player;
        if (player == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, player);
        }
        String thumbnailUrl = dto.thumbnailUrl;
        if (thumbnailUrl == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, thumbnailUrl);
        }
        statement.bindLong(11, dto.bytes);
        // The percentage is bound as a REAL value.
        statement.bindDouble(12, dto.downloadedPercentage);
        String downloadState = dto.downloadState;
        if (downloadState == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, downloadState);
        }
        String accountKey = dto.accountKey;
        if (accountKey == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, accountKey);
        }
        // Each Date becomes epoch milliseconds, or NULL when absent. A downloadExpiredAt of 2,000
        // ms after the epoch is bound as 2000.
        Date date = dto.downloadExpiredAt;
        Long playedAtMillis = null;
        Long expiredAtMillis;
        if (date != null) {
            expiredAtMillis = date.getTime();
        } else {
            expiredAtMillis = null;
        }
        if (expiredAtMillis == null) {
            statement.bindNull(15);
        } else {
            statement.bindLong(15, expiredAtMillis);
        }
        Date date2 = dto.playedAt;
        if (date2 != null) {
            playedAtMillis = date2.getTime();
        }
        if (playedAtMillis == null) {
            statement.bindNull(16);
        } else {
            statement.bindLong(16, playedAtMillis);
        }
        // checkNotNullParameter throws NullPointerException for a null map, and checkNotNull
        // throws if the converter returns null. Column 17 is therefore never bound as NULL.
        Map<LessonConfigurationKey, Object> map = dto.configurations;
        Intrinsics.checkNotNullParameter(map, "value");
        String json = MoshiHolder.moshi.toJson(map);
        Intrinsics.checkNotNull(json);
        statement.bindString(17, json);
    }
}
