package app.ui

import app.events.EventFlowImpl

/**
 * A flow of one-shot events: each event reaches one collector only, and up to [replay] events
 * sent while no one collects wait for the next collector.
 */
fun <T> createEventFlow(replay: Int = 1): EventFlowImpl<T> = EventFlowImpl(replay)

/** Suspends until the event is handed over. */
suspend fun <T> EventFlowImpl<T>.emitCoroutine(value: T) = emit(value)
