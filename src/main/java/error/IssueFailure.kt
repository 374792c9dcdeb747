package error

/** A course item's klass ticket could not be issued. */
typealias IssueFailure = ItemError
