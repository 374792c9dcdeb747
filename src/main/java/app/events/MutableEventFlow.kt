package app.events

/** The emitting side of an event flow (see DelegatingEventFlow for the collecting side). */
typealias MutableEventFlow<T> = EventFlowImpl<T>
