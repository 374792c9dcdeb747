/*
 * Gathers unrelated helpers in one singleton that implements several provider interfaces:
 * composable rendering, a lock-free walk along linked list segments, key-code matching,
 * shared-flow construction and database calls. The database helpers first check whether the handle
 * is open and inside a transaction; if so the callable runs on the calling thread, otherwise on a
 * query or transaction dispatcher. findSegment and the closed marker work together: reading closed
 * as a NEXT link ends the walk. The fields are markers, empty arrays and references to the object
 * itself.
 */
package compose.support

import android.os.CancellationSignal
import android.os.Looper
import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.input.key.Key
import arrays.StringArraySource
import com.google.android.gms.internal.measurement.u9_2
import com.google.android.gms.internal.measurement.x9_2
import concurrent.ListNode
import concurrent.ListSegment
import convert.ValueConverter
import database.DatabaseDispatchers
import database.DatabaseHandle
import flags.FlagDefinitions
import flags.FlagSource
import flow.BlockFlow
import flow.BufferedSharedFlow
import io.sentry.d3_2
import io.sentry.m2_2
import io.sentry.n2_2
import java.util.TreeMap
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import markers.NamedMarker
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import ui.UrlContent
import values.FloatValue
import webkit.WebkitProvider

object SupportUtils : WebkitProvider, n2_2, io.sentry.util.thread.a_2, StringArraySource, ValueConverter, FlagSource {
    @Composable
    fun showUrl(url: String) = UrlContent(url)

    override fun loadValue(): Any? {
        FlagDefinitions.all
        return (u9_2.b.get() as x9_2).s()
    }

    override fun b(): m2_2 = d3_2()

    override fun toFloat(value: Any?): Float = (value as FloatValue).floatValue()

    override fun getEmptyStringArray(): Array<String> = EMPTY_STRINGS

    /**
     * Compares the current thread's id with the main looper's thread id, so this is true only on
     * the main thread.
     */
    override fun e(): Boolean = Thread.currentThread().id == Looper.getMainLooper().thread.id

    /**
     * Both boundary properties throw UnsupportedOperationException on every read, so nothing may
     * read them through this provider.
     */
    override val statics: StaticsBoundaryInterface
        get() = throw UnsupportedOperationException(
            "This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily"
        )

    override val webkitToCompatConverter: WebkitToCompatConverterBoundaryInterface
        get() = throw UnsupportedOperationException(
            "This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily"
        )

    /**
     * The map has no comparator, so the keys put into it must be mutually Comparable or the put
     * fails with ClassCastException.
     */
    override fun createTreeMap(): Any = TreeMap<Any?, Any?>()

    val noValue: NamedMarker = NamedMarker(10, "NO_VALUE")
    val instance = SupportUtils
    /**
     * findSegment compares NEXT links with this marker by identity, so it must stay a single
     * shared instance.
     */
    val closed: NamedMarker = NamedMarker(10, "CLOSED")
    val EMPTY_STRINGS: Array<String> = emptyArray()
    val instanceA = SupportUtils
    val instanceB = SupportUtils
    val EMPTY_ARRAY: Array<SlotItem> = emptyArray()
    /**
     * saveType must be a SaveableStateHolder or the cast throws; the slot's state is saved under
     * content as its key, so equal content values share saved state.
     */
    @Composable
    fun renderSlot(slot: ContentSlot, saveType: Any?, index: Int, content: Any) {
        (saveType as SaveableStateHolder).SaveableStateProvider(content) {
            slot.renderContent(index, content)
        }
    }

    /**
     * Walks forward from startSegment until it reaches a segment whose id is at least id and that
     * is not removed, creating missing successors on the way. For example, starting at id 3 with
     * target 5 and no links, it creates and links 4, then 5, and returns 5. It returns closed
     * instead if any link read on the way is that marker.
     */
    fun findSegment(
        startSegment: ListSegment,
        id: Long,
        createSegment: (Long, ListSegment) -> ListSegment,
    ): Any {
        var current = startSegment
        while (current.id < id || current.isRemoved()) {
            val updatedValue = ListNode.NEXT.get(current)
            if (updatedValue === closed) {
                return closed
            }
            var node = updatedValue as ListSegment?
            if (node == null) {
                // A new successor always gets the next id in sequence, with current as its
                // predecessor.
                node = createSegment(
                    current.id + 1,
                    current
                )
                var success = false
                while (true) {
                    val atomicProxy = ListNode.NEXT
                    // The CAS links the new node only while current's next is still null, so two
                    // threads cannot both install a successor.
                    if (atomicProxy.compareAndSet(current, null, node)) {
                        success = true
                        break
                    }
                    // Another thread linked a next segment first
                    if (atomicProxy.get(current) != null) {
                        // Leaving with success false drops the node built here, and the continue
                        // below re-reads the link the other thread installed.
                        break
                    }
                }
                if (!success) {
                    continue
                }
                // Once a successor is linked, a current segment that is already marked removed is
                // asked to remove itself.
                if (current.isRemoved()) {
                    current.remove()
                }
            }
            current = node
        }
        return current
    }

    fun matchesKeyCode(keyCode: Int, event: KeyEvent): Boolean {
        // The Key built from the event's code is reduced to the upper 32 bits of its Long keyCode
        // before it is compared with keyCode.
        return keyCode == (Key(event.keyCode).keyCode shr 32).toInt()
    }

    fun createSharedFlow(
        replay: Int = 0,
        extraBufferCapacity: Int = 0,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): BufferedSharedFlow<Any?> {
        require(replay >= 0) { "replay cannot be negative, but was $replay" }
        require(extraBufferCapacity >= 0) { "extraBufferCapacity cannot be negative, but was $extraBufferCapacity" }

        // If the sum overflows, for example replay 1 plus extraBufferCapacity Int.MAX_VALUE, it
        // wraps negative and the buffer size is clamped to Int.MAX_VALUE.
        val capacity = extraBufferCapacity.plus(replay)
        val newBufferSize = if (capacity < 0) Int.MAX_VALUE else capacity

        // Any overflow strategy other than SUSPEND needs some buffer: replay 0 with extra 0 and
        // DROP_OLDEST fails here.
        require(replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == BufferOverflow.SUSPEND) {
            "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy $onBufferOverflow"
        }

        return BufferedSharedFlow<Any?>(replay, newBufferSize, onBufferOverflow)
    }

    fun <T> createFlow(database: DatabaseHandle, tableNames: Array<String>, callable: Callable<T>): BlockFlow<T> {
        return BlockFlow<T>(androidx.room.a_2(false, database, tableNames, callable, null))
    }

    /**
     * Runs the callable inline when the database is open and in a transaction; otherwise it
     * suspends until a job on the query dispatcher delivers the result or rethrows its exception.
     */
    suspend fun <T> callWithCancellation(database: DatabaseHandle, cancellationSignal: CancellationSignal?, callable: Callable<T>): T {
        return if (database.isOpen() && database.inTransaction()) {
            callable.call()
        } else {
            val context = coroutineContext
            context[androidx.room.g_2.a]
            val dispatcher = DatabaseDispatchers.queryDispatcher(database)
            suspendCancellableCoroutine { continuation ->
                val job = GlobalScope.launch(dispatcher) {
                    try {
                        continuation.resume(callable.call())
                    } catch (exception: Throwable) {
                        continuation.resumeWithException(exception)
                    }
                }
                // Cancelling the waiting coroutine cancels the optional signal as well as the
                // launched job.
                continuation.invokeOnCancellation {
                    cancellationSignal?.cancel()
                    job.cancel()
                }
            }
        }
    }

    /**
     * Like callWithCancellation, but the fallback uses withContext on the transaction dispatcher,
     * so the caller's cancellation reaches the call without a separate job or signal.
     */
    suspend fun <T> callInTransaction(database: DatabaseHandle, callable: Callable<T>): T {
        return if (database.isOpen() && database.inTransaction()) {
            callable.call()
        } else {
            coroutineContext[androidx.room.g_2.a]
            val dispatcher = DatabaseDispatchers.transactionDispatcher(database)
            withContext(dispatcher) { callable.call() }
        }
    }
}
