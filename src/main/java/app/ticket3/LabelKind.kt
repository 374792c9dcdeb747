package app.ticket3

/** The chips a ticket card carries: what the ticket is, and whether it has not opened yet. */
enum class LabelKind {
    PACKAGE,
    PASS,
    COURSE,
    SCHEDULED,
}
