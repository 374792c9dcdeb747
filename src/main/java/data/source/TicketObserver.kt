package data.source

import j20.j_2

interface TicketObserver {
    /**
     * A plain function, not suspend, so callers may use it outside coroutines.
     */
    fun observe(): j_2
}
