/*
 * Runs as a repeating task over a connection pool. Each run evicts the connection that has idled
 * longest when its idle time reaches pool.b or the idle count exceeds pool.a, then returns when
 * the next run should happen.
 */
package app.net.route

import s20.b_2
import u20.a_2
import app.net.route.f_2
import app.net.route.i

class IdleConnectionCleaner(val pool: i, name: String) : a_2(name, true) {
    // Returns the delay in nanoseconds until the next run, 0 to run again at once, or -1 when nothing is left to watch.
    override fun a(): Long {
        val now = System.nanoTime()
        var inUseConnectionCount = 0
        var idleConnectionCount = 0
        var longestIdleConnection: f_2? = null
        // Starting at Long.MIN_VALUE lets the first idle connection always win the comparison.
        var longestIdleDurationNs = Long.MIN_VALUE

        for (conn in pool.e) {
            synchronized(conn) {
                if (pool.b(conn, now) > 0) {
                    inUseConnectionCount++
                    return@synchronized
                }

                idleConnectionCount++

                val idleDurationNs = now - conn.q
                if (idleDurationNs > longestIdleDurationNs) {
                    longestIdleDurationNs = idleDurationNs
                    longestIdleConnection = conn
                }
            }
        }

        when {
            longestIdleDurationNs >= pool.b || idleConnectionCount > pool.a -> {
                val conn = longestIdleConnection!!

                // Evict only if the connection is still idle since it was picked.
                synchronized(conn) {
                    if (conn.p.isNotEmpty()) return 0L
                    // The sum equals now only if conn.q is unchanged since the scan. For example,
                    // q=100 and now=500 give an idle time of 400, and 100+400 is 500. A changed q
                    // means the run is retried at once.
                    if (conn.q + longestIdleDurationNs != now) return 0L
                    conn.j = true
                    pool.e.remove(conn)
                }
                b_2.e(conn.d!!)
                if (pool.e.isEmpty()) {
                    pool.c.a()
                }
                return 0L
            }

            idleConnectionCount > 0 ->
                return pool.b - longestIdleDurationNs

            inUseConnectionCount > 0 ->
                return pool.b

            else -> {
                return -1
            }
        }
    }
}
