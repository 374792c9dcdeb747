/*
 * Implements Port by passing each sent URL to the wrapped fetcher's fetch.
 */
package port

import app.source.ResultFetcher
import contract.Port

class PortAdapter(
    private val port: ResultFetcher
) : Port {

    override suspend fun send(url: String) {
        port.fetch(url)
    }
}
