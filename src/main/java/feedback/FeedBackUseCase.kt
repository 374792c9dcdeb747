package feedback

/** Sends the text a user writes on the feedback screen; the graph hands in PortAdapter over FeedBackAdapter. */
typealias FeedBackUseCase = contract.Port
