/*
 * Holds reusable SQL that replaces a chapter's lesson_keys. Values are bound in the order lesson
 * keys, ticket_key, chapter_key.
 */
package app.data.dao;

public final class ChapterLessonsUpdateQuery extends androidx.room.SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE LocalKlassChapter SET lesson_keys = ? WHERE ticket_key = ? AND chapter_key = ?";
    }

    public ChapterLessonsUpdateQuery(androidx.room.RoomDatabase databaseHandle) {
        super(databaseHandle);
    }
}
