package app.data.dao;

import app.offline.dto.LocalKlassChapterDTO;
import app.storage.MoshiHolder;

import java.util.List;

/**
 * Writes one chapter. With INSERT OR REPLACE, a row that clashes on a unique or primary key
 * replaces the old row instead of failing.
 */
public final class ChapterInsertAdapter extends y4.g_2 {
    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `LocalKlassChapter` (`ticket_key`,`chapter_key`,`chapter_title`,`chapter_order`,`lesson_keys`) VALUES (?,?,?,?,?)";
    }

    public ChapterInsertAdapter(y4.n_2 databaseHandle) {
        super(databaseHandle);
    }

    /**
     * Indexes 1 to 5 follow the column list in b, so reorder both together.
     */
    @Override
    public void d(c5.f_2 sqliteStatement, Object entity) {
        LocalKlassChapterDTO localKlassChapterDTO = (LocalKlassChapterDTO) entity;
        String ticketKey = localKlassChapterDTO.ticketKey;
        if (ticketKey == null) {
            sqliteStatement.h0(1);
        } else {
            sqliteStatement.t(1, ticketKey);
        }
        String chapterKey = localKlassChapterDTO.chapterKey;
        if (chapterKey == null) {
            sqliteStatement.h0(2);
        } else {
            sqliteStatement.t(2, chapterKey);
        }
        String chapterTitle = localKlassChapterDTO.chapterTitle;
        if (chapterTitle == null) {
            sqliteStatement.h0(3);
        } else {
            sqliteStatement.t(3, chapterTitle);
        }
        // The int order is widened to long, which every int value fits.
        sqliteStatement.M(4, (long) localKlassChapterDTO.chapterOrder);
        List<String> lessonKeys = localKlassChapterDTO.lessonKeys;
        // lessonKeys has no null branch and always goes through the converter.
        mz.k_2.g(lessonKeys, "value");
        String lessonKeysJson = MoshiHolder.jsonConverter.j(lessonKeys);
        mz.k_2.f(lessonKeysJson, "toJson(...)");
        sqliteStatement.t(5, lessonKeysJson);
    }
}
