package app.data.dao;

import app.offline.dto.DownloadedVideoLessonDTO;
import app.storage.MoshiHolder;
import lesson2.ConfigurationKey;

import java.util.Date;
import java.util.Map;

/**
 * Binds one DownloadedVideoLessonDTO into the 17 slots of the INSERT OR REPLACE returned by b().
 */
public final class DownloadedVideoLessonInsertAdapter extends y4.g_2 {
    public DownloadedVideoLessonInsertAdapter(y4.n_2 databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public final String b() {
        // The column order here fixes the slot numbers in d(). Adding or moving a column means
        // renumbering every bind after it.
        return "INSERT OR REPLACE INTO `DownloadedVideoLesson` (`key`,`ticketKey`,`lessonKey`,`lessonTitle`,`videoId`,`duration`,`originUrl`,`localPath`,`player`,`thumbnailUrl`,`bytes`,`downloaded_percentage`,`download_state`,`account_key`,`download_expired_at`,`played_at`,`configurations`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(c5.f_2 statement, Object entity) {
        DownloadedVideoLessonDTO dto = (DownloadedVideoLessonDTO) entity;
        String key = dto.key;
        if (key == null) {
            statement.h0(1);
        } else {
            statement.t(1, key);
        }
        String ticketKey = dto.ticketKey;
        if (ticketKey == null) {
            statement.h0(2);
        } else {
            statement.t(2, ticketKey);
        }
        String lessonKey = dto.lessonKey;
        if (lessonKey == null) {
            statement.h0(3);
        } else {
            statement.t(3, lessonKey);
        }
        String lessonTitle = dto.lessonTitle;
        if (lessonTitle == null) {
            statement.h0(4);
        } else {
            statement.t(4, lessonTitle);
        }
        // videoId, duration, bytes and downloadedPercentage are primitives, so they have no null
        // branch.
        statement.M(5, dto.videoId);
        statement.M(6, dto.duration);
        String originUrl = dto.originUrl;
        if (originUrl == null) {
            statement.h0(7);
        } else {
            statement.t(7, originUrl);
        }
        String localPath = dto.localPath;
        if (localPath == null) {
            statement.h0(8);
        } else {
            statement.t(8, localPath);
        }
        String player = dto.player;
        if (player == null) {
            statement.h0(9);
        } else {
            statement.t(9, player);
        }
        String thumbnailUrl = dto.thumbnailUrl;
        if (thumbnailUrl == null) {
            statement.h0(10);
        } else {
            statement.t(10, thumbnailUrl);
        }
        statement.M(11, dto.bytes);
        statement.A(12, dto.downloadedPercentage);
        String downloadState = dto.downloadState;
        if (downloadState == null) {
            statement.h0(13);
        } else {
            statement.t(13, downloadState);
        }
        String accountKey = dto.accountKey;
        if (accountKey == null) {
            statement.h0(14);
        } else {
            statement.t(14, accountKey);
        }
        // Dates are written as epoch milliseconds. A null date takes the h0 branch instead.
        Date date = dto.downloadExpiredAt;
        Long playedAtMillis = null;
        Long expiredAtMillis;
        if (date != null) {
            expiredAtMillis = date.getTime();
        } else {
            expiredAtMillis = null;
        }
        if (expiredAtMillis == null) {
            statement.h0(15);
        } else {
            statement.M(15, expiredAtMillis);
        }
        Date date2 = dto.playedAt;
        if (date2 != null) {
            playedAtMillis = date2.getTime();
        }
        if (playedAtMillis == null) {
            statement.h0(16);
        } else {
            statement.M(16, playedAtMillis);
        }
        Map<ConfigurationKey, Object> map = dto.configurations;
        mz.k_2.g(map, "value");
        // Slot 17 always gets the JSON string. Unlike the other text columns, there is no null
        // branch here.
        String json = MoshiHolder.moshi.toJson(map);
        mz.k_2.d(json);
        statement.t(17, json);
    }
}
