// Stand-in for the bundled player library's missing class EventNetworkModel.
package kr.co.tellalio.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kr.co.tellalio.event.api.ReceiveAPI;
import kr.co.tellalio.event.dao.ResultData;
import kr.co.tellalio.event.missed.MissedEventDBHelper;
import kr.co.tellalio.event.parser.HttpResultParser;
import kr.co.tellalio.event.util.EventUtil;
import kr.co.tellalio.starplayer.controller.PlayerController;

/**
 * Posts app events as JSON to the app-event server (the "event_url" setting) and hands each reply,
 * an axis-app XML, to the receiver on the main thread. An event that can't be sent, or whose reply
 * doesn't parse, is stored as a missed event and reported through failRestAPI.
 */
public class EventNetworkModel {
    private final Context mContext;
    private final ReceiveAPI mReceiver;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public EventNetworkModel(Context context, ReceiveAPI receiver) {
        mContext = context;
        mReceiver = receiver;
    }

    public void networkStart(List events) {
        final List<Object> batch = new ArrayList<Object>(events);
        final String url = EventUtil.getProperty(PlayerController.KEY_APP_EVENT_URL, mContext);
        new Thread() {
            @Override
            public void run() {
                for (final Object event : batch) {
                    try {
                        final ResultData result = post(url, event);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mReceiver.successRestAPI(event, (Object) result);
                            }
                        });
                    } catch (final Exception e) {
                        new MissedEventDBHelper(mContext).insert(event.toString(), new Gson().toJson(event));
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mReceiver.failRestAPI(event, String.valueOf(e.getMessage()));
                            }
                        });
                    }
                }
            }
        }.start();
    }

    private static ResultData post(String url, Object event) throws IOException {
        if (url == null || url.isEmpty()) throw new IOException("no app-event server");
        HttpURLConnection conn = (HttpURLConnection) new URL(url + "/" + event).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(new Gson().toJson(event).getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + conn.getResponseCode());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) body.write(buf, 0, n);
            }
            String xml = body.toString("UTF-8");
            ResultData result = new HttpResultParser().getResultData(xml);
            // a reply that is not XML counts as a failure
            if (result.httpParserErrorCode == HttpResultParser.HttpParserErrorCode.ERR_NO_XML_STRING) throw new IOException("no XML reply");
            return result;
        } finally {
            conn.disconnect();
        }
    }
}
