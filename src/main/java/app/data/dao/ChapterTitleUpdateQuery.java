package app.data.dao;

public final class ChapterTitleUpdateQuery extends y4.r_2 {
    @Override
    public String b() {
        // Sets the order as well as the title. ChapterUpdateCallable binds these four placeholders
        // in order.
        return "UPDATE LocalKlassChapter SET chapter_title = ?, chapter_order = ? WHERE ticket_key = ? AND chapter_key = ?";
    }

    public ChapterTitleUpdateQuery(y4.n_2 databaseHandle) {
        super(databaseHandle);
    }
}
