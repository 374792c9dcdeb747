package eventflow

typealias MutableEventFlow<T> = app.events.EventFlowImpl<T>
