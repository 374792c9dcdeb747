package app.events

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Each value goes to only one collector overall, since every collector shares the token and the
 * first to claim it wins.
 */
class EventFlowImpl<T>(bufferSize: Int) : EventFlow<T>, FlowCollector<T> {
    /** One event waits for the next collector when none collects. */
    constructor() : this(1)

    /**
     * bufferSize is the replay count; replayed tokens already claimed are skipped by later
     * collectors.
     */
    private val sharedFlow = MutableSharedFlow<EmitToken<T>>(bufferSize, extraBufferCapacity = Channel.UNLIMITED)

    override suspend fun collect(collector: FlowCollector<T>) {
        sharedFlow.collect(OnceCollector(collector))
    }

    override suspend fun emit(value: T) {
        sharedFlow.emit(EmitToken(value))
    }

    fun tryEmit(value: T): Boolean {
        return sharedFlow.tryEmit(EmitToken(value))
    }

    /** Emits from a plain (non-suspending) callback. */
    fun publish(value: T) {
        tryEmit(value)
    }
}
