package liststatus

/** Whether a ticket shows in the ticket lists or is hidden by its holder. */
enum class ListStatus {
    SHOW,
    HIDE,
}
