package com.melroren.qube.player.download.starplayer

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.melroren.qube.player.download.master.DownloadMasterService
import kr.co.tellalio.starplayer.drm.AxisDrm
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class DownloadLoopCoroutine (private val service: StarPlayerDownloadService, private val key : String, private val cdn : String) {
    suspend fun run()  {
        // Create download directory
        val downloadDir = File(service.getDownloadDir())
        if(!downloadDir.exists()) {
            downloadDir.mkdirs()
        }

        // Delete previous output file
        val tmpFile = File(service.getDownloadDir(), key!!)
        if(tmpFile.exists())
            tmpFile.delete()

        // Delete temporary download file
        val outFile = File(service.getDownloadDir(), "download")
        if(outFile.exists())
            outFile.delete()

        // A stall over 5 s throws SocketTimeoutException, which is not a SocketException, so it
        // ends as a failure instead of a retry.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()

        val u = Uri.parse(cdn)
        val request = Request.Builder()
            .url(u.toString())
            .header("User-Agent", "StarPlayer/1.0")
            .header("Cache-Control", "no-cache, no-store, no-transform")
            .header("X-Streaming-Domain", u.scheme + "://" + u.host)
            .header("X-Streaming-Session", "0123456789")
            .header("X-Streaming-Checksum", "2c1")
            .header("Connection", "Close")
            .header("Range", "bytes=0-")
            .header("Referer", "partner-site.example")
            .header("Accept", "")
            .build()

        // Opened once outside the retry loop, so bytes from every attempt go to the same file.
        val fos = FileOutputStream(outFile)
        var downloadedBytes = 0L
        var lastBytes = 0L
        // Whether the next stop should be announced to the user
        var notifyStopped = true

        // Network errors retry the request after a short delay
        while (true) {
            try{
                val response = okHttpClient.newCall(request).execute()
                val responseBody = response.body!!
                val responseLength = responseBody.contentLength()
                val `is` = responseBody.source().inputStream()

                val buffer = ByteArray(4096)
                var read = -1

                var drm: AxisDrm? = null

                // Only the first attempt reads the 35-byte lead; a retry resends "bytes=0-", so
                // the bytes already written are skipped instead.
                if (downloadedBytes == 0L) {
                    val packing = ByteArray(35)
                    read = `is`.read(packing)
                    // When prePackaging is false, a new key header goes before the data and the
                    // lead is encrypted in place before it is written.
                    if (!AxisDrm.prePackaging(packing)) {
                        val keyArray = AxisDrm.generateKey()
                        drm = AxisDrm(keyArray, "", 1, 1)
                        drm.writeHeader(fos, keyArray)
                        drm.encrypt(0, packing, read)
                    }
                    fos.write(packing, 0, read)
                    downloadedBytes += read.toLong()
                } else
                    `is`.skip(downloadedBytes)

                while (true) {
                    // Another request took the head of the queue
                    if (service.getPendingRequests().first().key != key) {
                        val intent = Intent(service, DownloadMasterService::class.java).also {
                            it.setAction("ACTION_DOWNLOAD_FAILED")
                            it.putExtra("EXTRA_DOWNLOAD_KEY", key)
                            it.putExtra("EXTRA_DOWNLOAD_FAIL_REASON", "download canceled")
                        }
                        service.startForegroundService(intent)
                        return
                    }

                    // Wait while the download is stopped, announcing it once
                    if (service.isDownloadStopped()) {
                        // While stopped, the queue-head check still runs every 100 ms, so a
                        // stopped download can still be canceled.
                        delay(100)
                        if (notifyStopped) {
                            notifyStopped = false
                            service.getIOScope().launch {
                                Toast.makeText(service, "다운로드가 중지됐어요.", Toast.LENGTH_SHORT).show()
                            }

                            val intent = Intent(service, DownloadMasterService::class.java).also {
                                it.setAction("ACTION_DOWNLOAD_STOPPED")
                                it.putExtra("EXTRA_DOWNLOAD_KEY", service.getPendingRequests().first().key)
                            }
                            service.startForegroundService(intent)
                        }
                        continue
                    }

                    read = `is`.read(buffer)
                    if (read == -1) {
                        drm?.despose()

                        fos.flush()
                        fos.close()

                        `is`.close()

                        val localFilePath = service.getDownloadDir() + '/' + key
                        // "download" becomes the key's file only on completion, replacing the one
                        // deleted at the start.
                        outFile.renameTo(File(service.getDownloadDir(), key!!))
                        service.getPendingRequests().removeIf { it.key==key }
                        val intent = Intent(service, DownloadMasterService::class.java).also {
                            it.setAction("ACTION_DOWNLOAD_COMPLETED")
                            it.putExtra("EXTRA_DOWNLOAD_KEY", key)
                            it.putExtra("EXTRA_DOWNLOAD_BYTES", downloadedBytes)
                            it.putExtra(
                                "EXTRA_DOWNLOAD_LOCAL_FILE_PATH",
                                localFilePath
                            )
                        }

                        service.startForegroundService(intent)
                        return
                    }

                    // The offset is the file position of this chunk's first byte, taken before the
                    // counter grows. After the 35-byte lead and one full buffer it is 35 + 4096 =
                    // 4131.
                    drm?.encrypt(downloadedBytes, buffer, read)

                    // contentLength() is -1 when the length is unknown, and then no progress is
                    // sent.
                    if (responseLength > 0) {
                        // Report progress
                        if (System.currentTimeMillis() - lastBytes > 1000) {
                            lastBytes = System.currentTimeMillis()
                            // For example, 2,048,000 of 4,096,000 bytes gives 50.0.
                            val percent =
                                (downloadedBytes.toFloat() / responseLength.toFloat() * 100)
                            val intent = Intent(service, DownloadMasterService::class.java).also {
                                it.setAction("ACTION_DOWNLOAD_PROGRESS")
                                it.putExtra(
                                    "EXTRA_DOWNLOAD_KEY",
                                    key
                                )
                                it.putExtra(
                                    "EXTRA_DOWNLOAD_BYTES",
                                    downloadedBytes
                                )
                                it.putExtra(
                                    "EXTRA_DOWNLOAD_PERCENTAGE",
                                    percent
                                )
                            }

                            service.startForegroundService(intent)
                        }
                    }

                    fos.write(buffer, 0, read)
                    downloadedBytes += read.toLong()
                    // Reset after real data, so the next stop is announced again.
                    notifyStopped = true
                }
            }
            catch (e: SocketException) {
                delay(100)
            }
            catch (e: UnknownHostException) {
                delay(100)
            }
            catch (e: java.lang.Exception) {
                service.getPendingRequests().removeIf { it.key==key }
                val intent = Intent(service, DownloadMasterService::class.java).also {
                    it.setAction("ACTION_DOWNLOAD_FAILED")
                    it.putExtra("EXTRA_DOWNLOAD_KEY", key)
                    it.putExtra(
                        "EXTRA_DOWNLOAD_FAIL_REASON",
                        e.message ?: "Unknown error"
                    )
                }
                service.startForegroundService(intent)
                return
            }
        }
    }
}
