/*
 * Holds reusable SQL that sets a chapter's title and order for one ticket_key and chapter_key
 * pair, bound in that placeholder order.
 */
package app.data.dao;

public final class ChapterTitleUpdateQuery extends androidx.room.SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE LocalKlassChapter SET chapter_title = ?, chapter_order = ? WHERE ticket_key = ? AND chapter_key = ?";
    }

    public ChapterTitleUpdateQuery(androidx.room.RoomDatabase databaseHandle) {
        super(databaseHandle);
    }
}
