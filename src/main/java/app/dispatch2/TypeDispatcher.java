/*
 * Like `ModeDispatcher`, one class serves many callback interfaces, and `accept` and `g` choose a
 * branch by the constructor's `kind` value. The other methods each do one fixed job. They locate
 * an extractor constructor by reflection, update a ticket-flow layout anchor by anchor, rebuild
 * objects from `Bundle` keys, match header values, write two database tables into a JSON sink, and
 * map numbers through a piecewise power curve.
 */
package app.dispatch2;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.g2_2;
import io.sentry.k3_2;
import io.sentry.r1_2;
import io.sentry.z1_2;

import app.offline.DatabaseDumper;

import java.lang.reflect.Constructor;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONException;

import t7.t1_2;

public final class TypeDispatcher implements KlassTicketDao, g1.h_2, t7.g_2.a_2, r9.o_2.a_2, r9.f_2, y7.i.b_2, z7.f_2.a_2.a_3, r8.g_2.a_2, ua.a_2, ua.h_2, z1_2, io.sentry.util.b_2.a_2, g2_2.a_2 {
    /**
     * Read only by `accept` and `g`. Values matching no case take the default branch.
     */
    public final int kind;

    public TypeDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 9:
                ((y7.h_2.a_2) obj).c();
                return;
            default:
                Charset charset = r1_2.i;
                ((io.sentry.hints.j_2) obj).reset();
                return;
        }
    }

    @Override
    public final Constructor b() throws ClassNotFoundException, NoSuchMethodException {
        int[] table = z7.f_2.a;
        // The lookup is unconditional. A missing class or no-argument constructor throws to the
        // caller.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(z7.h_2.class).getConstructor(new Class[0]);
    }

    @Override
    public final void c(Object obj) {
        ((t7.g1_2.c_2) obj).onRenderedFirstFrame();
    }

    @Override // app.dispatch2.KlassTicketDao
    public final CourseTicketFlow getTrackPair(TicketFlowLayout layout) {
        CourseTicketFlow courseTicketFlow = layout.previous;
        // With no previous flow to adjust, the layout is built from scratch using
        // `InitialAdjustment`.
        if (courseTicketFlow == null) {
            return TicketFlowAdjuster.adjust(layout, InitialAdjustment.INSTANCE);
        }
        TicketFlowInfo info = layout.info;
        boolean isStart = layout.isStart;
        CourseTicketFlow.Anchor start = courseTicketFlow.start;
        CourseTicketFlow.Anchor end = courseTicketFlow.end;
        CourseTicketFlow.Anchor updated;
        CourseTicketFlow.Anchor replaced;
        // Only the anchor on the moving side is recomputed.
        if (isStart) {
            replaced = start;
            updated = TicketFlowAdjuster.updateAnchor(layout, info, start);
            start = updated;
        } else {
            replaced = end;
            updated = TicketFlowAdjuster.updateAnchor(layout, info, end);
            end = updated;
        }
        // When `mz.k_2.b` reports true for the new and old anchor, the existing flow object is
        // returned as is.
        if (mz.k_2.b(updated, replaced)) {
            return courseTicketFlow;
        }
        // The flag is true for layout state 1, or for state 3 when the start offset exceeds the
        // end offset. For example, state 3 with offsets 10 and 4 gives true, while state 2 gives
        // false.
        return TicketFlowAdjuster.applyLayout(new CourseTicketFlow(start, end, layout.layoutState() == 1 || (layout.layoutState() == 3 && start.offset > end.offset)), layout);
    }

    @Override
    public final void e(k3_2 sentryOptions) {
        SentryAndroidOptions androidOptions = (SentryAndroidOptions) sentryOptions;
        int version = io.sentry.android.core.l0_2.b;
    }

    @Override
    public final t7.g_2 g(Bundle bundle) {
        switch (this.kind) {
            case 6:
                TypeDispatcher itemCreator = t7.t0_2.g;
                // Each part is read under a radix-36 index key. A missing sub-bundle falls back to
                // that type's default instance instead of null.
                String string = bundle.getString(Integer.toString(0, 36), "");
                string.getClass();
                Bundle configBundle = bundle.getBundle(Integer.toString(1, 36));
                t7.t0_2.e_2 config = configBundle == null ? t7.t0_2.e_2.f : (t7.t0_2.e_2) t7.t0_2.e_2.g.g(configBundle);
                Bundle detailsBundle = bundle.getBundle(Integer.toString(2, 36));
                t7.u0_2 details = detailsBundle == null ? t7.u0_2.f0 : (t7.u0_2) t7.u0_2.g0.g(detailsBundle);
                Bundle rangeBundle = bundle.getBundle(Integer.toString(3, 36));
                t7.t0_2.c_2 range = rangeBundle == null ? t7.t0_2.c_2.g : (t7.t0_2.c_2) t7.t0_2.b_2.f.g(rangeBundle);
                Bundle extrasBundle = bundle.getBundle(Integer.toString(4, 36));
                return new t7.t0_2(string, range, null, config, details, extrasBundle == null ? t7.t0_2.h_2.c : (t7.t0_2.h_2) t7.t0_2.h_2.d.g(extrasBundle));
            default:
                ArrayList itemList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                // A missing list becomes `gc.b0_2.e`. Otherwise each parcelable is converted
                // through `t1_2.a_2.f`.
                return new t1_2(itemList == null ? gc.b0_2.e : r9.b_2.a(t1_2.a_2.f, itemList));
        }
    }

    @Override
    public final boolean h(int version, int first, int second, int third, int fourth) {
        TypeDispatcher headerCheck = g8.d_2.u;
        // Two fixed four-value sequences are accepted. When `version` is 2, the fourth value is
        // not checked, so 67, 79, 77 followed by any value matches.
        return (first == 67 && second == 79 && third == 77 && (fourth == 77 || version == 2)) || (first == 77 && second == 76 && third == 76 && (fourth == 84 || version == 2));
    }

    @Override
    public final ua.i i(Object obj) {
        com.google.firebase.remoteconfig.internal.b_2.a_2 response = (com.google.firebase.remoteconfig.internal.b_2.a_2) obj;
        // The response is ignored and a task built from null is returned.
        return ua.l_2.e(null);
    }

    @Override
    public final void j(io.sentry.n0_2 it) throws JSONException {
        yy.l_2 initialDbLazy = DatabaseDumper.writableDbLazy;
        mz.k_2.g(it, "it");
        yy.l_2 dbLazy = DatabaseDumper.writableDbLazy;
        SQLiteDatabase db = (SQLiteDatabase) dbLazy.getValue();
        mz.k_2.f(db, "<get-db>(...)");
        // Each table is serialized to JSON and stored under a lowercase key on the sink.
        it.b("account", DatabaseDumper.tableToJson(db, "Account"));
        SQLiteDatabase db2 = (SQLiteDatabase) dbLazy.getValue();
        mz.k_2.f(db2, "<get-db>(...)");
        it.b("tenant", DatabaseDumper.tableToJson(db2, "Tenant"));
    }

    @Override
    public final double k(double d) {
        float[] table = g1.e_2.a;
        double magnitude = d < 0.0d ? -d : d;
        // Above 0.04045 the input is linearly rescaled and then raised to the power 2.4, and below
        // that threshold it is simply multiplied by 0.0774. For example, 0.5 gives 0.5261 and then
        // about 0.214. Negative inputs keep their sign through `copySign`.
        return Math.copySign(magnitude >= 0.04045d ? Math.pow(0.9478672985781991d * magnitude + 0.05213270142180095d, 2.4d) : magnitude * 0.07739938080495357d, d);
    }

    @Override
    public final Object l(ua.i task) {
        Object marker = hd.k_2.c;
        // The result is always the boxed integer 403, whatever the task holds.
        return 403;
    }
}
