/*
 * Adapts one callback object to many listener, function and callback interfaces: each method casts
 * `target` to the class it needs and forwards to it. `type` selects branches only in `apply` (5 or
 * other), `c` (7 or other) and `map` (0 or other). The other methods ignore it. Their jobs include
 * player events, marking stored rows, encoding session events, checking for a startup crash
 * marker, reporting download progress, setting up error reporting options, and frame timing from
 * the display.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.Display;

import app.offline.DatabaseStateProcessor;
import ce.SessionEvents;
import ce.x_2;

import com.google.firebase.perf.config.RemoteConfigManager;

import f4.p0_2;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import mz.Intrinsics;

import r9.FlagSet;

import s9.VideoSize;

import t7.Player;
import t7.h0_2;

/**
 * A mismatched `type` and `target` pair is not detected until the cast in the called method fails.
 */
public final class SwitchingAdapter implements Curve, p3.c_2, i3.e_2.a_2, q7.b_2.a_2, p7.p_2.a_2, r9.o_2.b_2, r9.o_2.a_2, q9.i.a_2, x8.v_2.a_2, s9.l_2.b_2.a_2, ua.e_2, f7.g_2, io.sentry.g2_2.a_2, io.sentry.util.e_2.a_2, io.sentry.util.b_2.a_2, r20.m_2.b_2 {
    public final int type;
    public final Object target;

    public SwitchingAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void a(Object obj, FlagSet flags) {
        h0_2 player = (h0_2) this.target;
        Player.Listener listener = (Player.Listener) obj;
        int unused = h0_2.m0;
        player.getClass();
        // Wraps the raw flags in `Player.Events` and passes them with the player's field `f`.
        Player.Events events = new Player.Events(flags);
        listener.onEvents(player.f, events);
    }

    @Override
    public final void accept(Object obj) {
        io.sentry.transport.b_2 transport = (io.sentry.transport.b_2) this.target;
        io.sentry.hints.g_2 hint = (io.sentry.hints.g_2) obj;
        transport.getClass();
        // The hint's `d()` runs before the debug log line is written.
        hint.d();
        transport.c.getLogger().log(SentryLevel.DEBUG, "Envelope enqueued");
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 5:
                // Type 5 works like `MixedAdapter.apply` but marks each row with MESSAGE_TOO_OLD;
                // column 0 is the id, column 1 the string.
                p7.p_2 store = (p7.p_2) this.target;
                Cursor cursor = (Cursor) obj;
                f7.c_2 unused = p7.p_2.f;
                store.getClass();
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String string = cursor.getString(1);
                    store.k(id, l7.c_2.a_2.MESSAGE_TOO_OLD, string);
                }
                return null;
            default:
                // Other types encode the session event. An IOException during encoding is
                // swallowed, so whatever text was written so far (possibly empty) is logged and
                // returned as bytes in the `d20.a_2.b` charset.
                ce.k_2 logger = (ce.k_2) this.target;
                x_2 sessionEvent = (x_2) obj;
                logger.getClass();
                SessionEvents.INSTANCE.getClass();
                StringWriter stringWriter = new StringWriter();
                try {
                    SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent, stringWriter);
                } catch (IOException ignored) {
                }
                String encoded = stringWriter.toString();
                Intrinsics.checkNotNullExpressionValue(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                Log.d("EventGDTLogger", "Session Event: ".concat(encoded));
                byte[] bytes = encoded.getBytes(d20.a_2.b);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                return bytes;
        }
    }

    @Override
    public final Object b() {
        int unused = io.sentry.android.core.cache.a_2.I;
        // Returns true when a "startup_crash" file exists in the outbox directory and deletes it,
        // so a later call returns false if deletion worked. A failed delete still returns true. If
        // `exists()` throws, the result is false; if `delete()` throws, the result stays true.
        SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) this.target;
        String outboxPath = sentryAndroidOptions.getOutboxPath();
        boolean markerExists = false;
        if (outboxPath == null) {
            sentryAndroidOptions.getLogger().log(SentryLevel.DEBUG, "Outbox path is null, the startup crash marker file does not exist");
        } else {
            File file = new File(outboxPath, "startup_crash");
            try {
                markerExists = file.exists();
                if (markerExists && !file.delete()) {
                    sentryAndroidOptions.getLogger().log(SentryLevel.ERROR, "Failed to delete the startup crash marker file. %s.", file.getAbsolutePath());
                }
            } catch (Throwable th) {
                sentryAndroidOptions.getLogger().log(SentryLevel.ERROR, "Error reading/deleting the startup crash marker file on the disk", th);
            }
        }
        return Boolean.valueOf(markerExists);
    }

    @Override
    public final void c(Object obj) {
        switch (this.type) {
            // Type 7 needs a `List` of cues; any other type needs a `VideoSize`.
            case 7:
                List cues = (List) this.target;
                ((Player.Listener) obj).onCues(cues);
                return;
            default:
                VideoSize videoSize = (VideoSize) this.target;
                ((Player.Listener) obj).onVideoSizeChanged(videoSize);
                return;
        }
    }

    @Override
    public final void d(long total, long done, long added) {
        // Nothing is reported when the target has no listener.
        v8.j_2.a_2 listener = ((v8.n_2) this.target).e;
        if (listener != null) {
            float percent = -1.0f;
            // Percent is computed only for a known, nonzero total, which avoids dividing by zero.
            // For example, total 200 and done 50 give 25.0; otherwise -1 is passed. `added` is not
            // used.
            if (total != -1 && total != 0) {
                percent = (((float) done) * 100.0f) / ((float) total);
            }
            ((v8.e_2.d_2) listener).b(percent, total, done);
        }
    }

    @Override
    public final void e(SentryOptions sentryOptions) {
        Context context = (Context) this.target;
        SentryAndroidOptions options = (SentryAndroidOptions) sentryOptions;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(options, "options");
        // Sets a before-send processor built from the context. Every class in `bc.d_2.M` is then
        // registered as an ignored exception type. Both null checks run first.
        options.setBeforeSend(new DatabaseStateProcessor(context));
        Class[] ignoredExceptions = bc.d_2.M;
        for (Class cls : ignoredExceptions) {
            options.addIgnoredExceptionForType(cls);
        }
    }

    /**
     * Calls `a()` on the target's field `i` and always returns null.
     */
    @Override
    public final Object f() {
        ((o7.k_2) this.target).i.a();
        return null;
    }

    @Override
    public final void g(Exception e) {
        RemoteConfigManager.b((RemoteConfigManager) this.target, e);
    }

    public final void h(Class cls, Object obj) {
        bc.d_2.N((io.sentry.h0_2) this.target, cls, obj);
    }

    public final void i(Display display) {
        s9.l_2 helper = (s9.l_2) this.target;
        helper.getClass();
        if (display != null) {
            // Frame period in nanoseconds: at 60 Hz, 1e9 / 60 truncates to 16,666,666, and `l` is
            // 80% of it, 16,666,666 * 80 / 100 = 13,333,332. Multiplying before dividing keeps
            // integer precision.
            long periodNs = (long) (1.0E9d / display.getRefreshRate());
            helper.k = periodNs;
            helper.l = (periodNs * 80) / 100;
            return;
        }
        // A null display is logged, and both fields are then reset below.
        r9.p_2.f("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        // Marks both timings as unknown.
        helper.k = -9223372036854775807L;
        helper.l = -9223372036854775807L;
    }

    @Override
    public final double map(double d) {
        switch (this.type) {
            case 0:
                RangedCurve ranged = (RangedCurve) this.target;
                // Type 0 applies the inner curve first, then passes that result to `sz.j_2.Y` with
                // the ranged `min` and `max`.
                return sz.j_2.Y(ranged.curve.map(d), ranged.min, ranged.max);
            default:
                CurveParameters params = (CurveParameters) this.target;
                double scale = params.scale;
                // Inverse of `ForwardingAdapter.map` for the same parameters. With threshold 0.1,
                // slope 2, scale 1, offset 0 and exponent 2, 0.5 maps to 0.25 and 0.05 maps to
                // 0.1, and `ForwardingAdapter` maps those back.
                return d >= params.threshold ? Math.pow(scale * d + params.offset, params.exponent) : d * params.slope;
        }
    }

    @Override
    public final void onCancel() {
        // A null owner fails the check before `a()` is called.
        p0_2.b_2 owner = (p0_2.b_2) this.target;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.a();
    }
}
