/*
 * Downloads the whole body at one URL through a Firebase-instrumented HttpURLConnection, buffering
 * it in memory, and returns its size divided by elapsed wall time as megabytes per second;
 * BandwidthTestRunner calls it once per test URL on the IO dispatcher.
 */
package app.speedtest

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Probe for Download Speed test, Return the speed in MBS (megabytes per second).
 */
internal class SpeedProbe(private val url: String) {
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun run(): Float {
        var len: Int
        val totalTime: Long
        // The clock starts before the connection opens, so connect and handshake time count
        // against the measured speed.
        val startTime = System.currentTimeMillis()
        val bytes: ByteArray
        val downloadUrlConnection =
            FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
        try {
            downloadUrlConnection.connect()
            val inputStream = downloadUrlConnection.inputStream
            try {
                if (inputStream !is ByteArrayInputStream) {
                    val bao = ByteArrayOutputStream()
                    val buf = ByteArray(1024)
                    // Reads 1 KB chunks until read returns -1 at end of stream, appending only the
                    // len bytes actually filled.
                    while (inputStream.read(buf, 0, buf.size).also { len = it } != -1) {
                        bao.write(buf, 0, len)
                    }
                    bytes = bao.toByteArray()
                } else {
                    bytes = ByteArray(inputStream.available())
                    len = inputStream.read(bytes, 0, bytes.size)
                }
            } finally {
                inputStream.close()
            }
        } finally {
            downloadUrlConnection.disconnect()
        }
        val endTime = System.currentTimeMillis()
        totalTime = endTime - startTime
        // Uses decimal megabytes: 5,000,000 bytes over 2000 ms gives 5 / 2 = 2.5.
        return (bytes.size / 1000f / 1000f / (totalTime / 1000f))
    }
}
