/*
 * Binds a LocalKlassChapterDTO to an INSERT OR REPLACE on LocalKlassChapter, filling all five
 * columns. The lesson key list is stored as a JSON string array.
 */
package app.data.dao;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.offline.dto.LocalKlassChapterDTO;
import app.storage.MoshiHolder;

import java.util.List;

public final class ChapterInsertAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing one on a unique or primary key
        // replaces it instead of failing.
        return "INSERT OR REPLACE INTO `LocalKlassChapter` (`ticket_key`,`chapter_key`,`chapter_title`,`chapter_order`,`lesson_keys`) VALUES (?,?,?,?,?)";
    }

    public ChapterInsertAdapter(androidx.room.RoomDatabase databaseHandle) {
        super(databaseHandle);
    }

    @Override
    public void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
        LocalKlassChapterDTO localKlassChapterDTO = (LocalKlassChapterDTO) entity;
        String ticketKey = localKlassChapterDTO.ticketKey;
        if (ticketKey == null) {
            sqliteStatement.bindNull(1);
        } else {
            sqliteStatement.bindString(1, ticketKey);
        }
        String chapterKey = localKlassChapterDTO.chapterKey;
        if (chapterKey == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, chapterKey);
        }
        String chapterTitle = localKlassChapterDTO.chapterTitle;
        if (chapterTitle == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, chapterTitle);
        }
        // chapterOrder is widened to long for bindLong, and the read side takes it back with
        // getInt.
        sqliteStatement.bindLong(4, (long) localKlassChapterDTO.chapterOrder);
        List<String> lessonKeys = localKlassChapterDTO.lessonKeys;
        // A null lessonKeys throws here, before the statement runs. An empty list is stored as [].
        Intrinsics.checkNotNullParameter(lessonKeys, "value");
        String lessonKeysJson = MoshiHolder.moshi.toJson(lessonKeys);
        Intrinsics.checkNotNullExpressionValue(lessonKeysJson, "toJson(...)");
        sqliteStatement.bindString(5, lessonKeysJson);
    }
}
