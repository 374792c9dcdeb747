/*
 * Wraps an event value with an atomic flag that marks it as consumed.
 */
package app.events

import java.util.concurrent.atomic.AtomicBoolean

class EmitToken<T>(val value: T) {
    val taken = AtomicBoolean(false)
}
