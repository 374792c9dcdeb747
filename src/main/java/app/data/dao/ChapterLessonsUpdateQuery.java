package app.data.dao;

public final class ChapterLessonsUpdateQuery extends y4.r_2 {
    @Override
    public String b() {
        // Placeholder 1 takes the lesson list text, followed by the ticket key and then the
        // chapter key.
        return "UPDATE LocalKlassChapter SET lesson_keys = ? WHERE ticket_key = ? AND chapter_key = ?";
    }

    public ChapterLessonsUpdateQuery(y4.n_2 databaseHandle) {
        super(databaseHandle);
    }
}
