package kr.co.tellalio.secure;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.tellalio.axissupportlibrary.lib.AxLog;

/**
 * 주어진 URL을 통해 파일을 다운로드 한다.
 */
public class SimpleDownloader {

    public String url;
    public String filePath;
    public Uri sourceUri;
    public boolean useCache = false;

    // Data member
    public Callback callback;


    public SimpleDownloader() {
        super();
    }

    public SimpleDownloader(boolean useCache) {
        super();
        this.useCache = useCache;
    }

    /**
     * 비동기로 다운로드 하며 결과는 {@link Callback} 을 통해 받는다. (Self-Start Thread)
     * @param sourceUri
     * @param url remote url
     * @param filePath 다운로드할 파일이 저장될 절대경로(+파일명 포함)
     * @param callback
     */
    public void download(Uri sourceUri, final String url, final String filePath, Callback callback) {
        this.sourceUri = sourceUri;
        this.url = url;
        this.callback = callback;
        this.filePath = filePath;

        // Each call overwrites the instance fields, so the thread works on its own copy of this
        // call's values and a later call on the same instance does not change it.
        final SimpleDownloader job = new SimpleDownloader(this.useCache);
        job.sourceUri = sourceUri;
        job.url = url;
        job.callback = callback;
        job.filePath = filePath;
        new Thread() {
            @Override
            public void run() {
                try {
                    downloadFile(job, job.url, job.filePath);
                } catch(Exception e) {
                    e.printStackTrace();
                    // Thrown exceptions, such as a malformed URL or an I/O failure, end here as
                    // onDownloadError; a non-200 reply goes to onDownloadEnd(false, ...) instead.
                    if(job.callback != null) job.callback.onDownloadError();
                }
            }
        }.start();
    }

    // Actual download method, run in the task thread
    public static void downloadFile(SimpleDownloader sd, String url, String filePath) throws IOException {
        // prepare the URL connection
        if(url == null) return;
        // A null or empty url or filePath returns without any callback, so the caller hears
        // neither success nor error.
        if(url.isEmpty()) return;
        if(filePath == null) return;
        if(filePath.isEmpty()) return;

        URL uri = new URL(url);
        HttpURLConnection conn = (HttpURLConnection)FirebasePerfUrlConnection.instrument(uri.openConnection());

        if(!sd.useCache) {
            conn.addRequestProperty("Cache-Control", "no-cache");
        } else {
            // Allows a cached response up to 86400 s past expiry instead of forcing a fresh fetch.
            conn.addRequestProperty("Cache-Control", "max-stale=" + 86400); // 24hours

        }

        conn.setRequestMethod("GET");
        conn.setDoInput(true);

        // Sends the request; only 200 counts as success, so any other code, 206 included, takes
        // the failure branch.
        int res = conn.getResponseCode();

        if (res == HttpURLConnection.HTTP_OK) {

            // get some info about the file to download
            String contentType = conn.getContentType();
            // Is -1 when the server sends no length; it is only logged and never limits the copy.
            int contentLength = conn.getContentLength();

            AxLog.d(true, "SimpleDownloader", "Content-Type = " + contentType);
            AxLog.d(true, "SimpleDownloader", "Content-Length = " + contentLength);
            AxLog.d(true, "SimpleDownloader", "fileName = ");

            // open input and output streams
            InputStream input = conn.getInputStream();
            // Creates or truncates the file at filePath; its parent directory must already exist.
            FileOutputStream output = null;
            try {
                output = new FileOutputStream(filePath);

                // write the file
                int bytesRead = -1;
                byte[] buffer = new byte[4096];
                while ((bytesRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }

                output.close();
                output = null;
            } catch (IOException e) {
                if (output != null) {
                    try { output.close(); } catch (IOException ignored) { }
                }
                new File(filePath).delete();
                conn.disconnect();
                throw e;
            } finally {
                input.close();
            }

            AxLog.d(true, "SimpleDownloader", "File downloaded : " + sd.sourceUri + ":::" + filePath);

            if(sd.callback != null) {
                AxLog.d(true, "SimpleDownloader", "File downloaded2222 : " + sd.sourceUri + ":::" + filePath);
                // Runs on the download thread, not the main thread.
                sd.callback.onDownloadEnd(true, sd.sourceUri, filePath);
            }

        } else {
            AxLog.e(true, "SimpleDownloader", "No file to download. Server replied HTTP code: " + res);
            if(sd.callback != null) sd.callback.onDownloadEnd(false, sd.sourceUri, null);

        }
        conn.disconnect();
    }



    public interface Callback {
        void onDownloadEnd(boolean success, Uri sourceUri, String downloadFileName);
        void onDownloadError();
    }

    @Override
    public void finalize() {
    }
}
