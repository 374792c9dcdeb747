/*
 * Adapts one callback object to many interfaces: each method casts `target` to the class it needs
 * and forwards. `type` is checked only in `b` (8 or other) and `j` (11 or other). The rest ignore
 * it. The methods handle several separate jobs: flagging stored rows from a cursor, passing
 * metadata to player listeners, scoring candidates, reading a token from a result Bundle, and an
 * inverse curve with offsets.
 */
package app.callbacks;

import android.database.Cursor;
import android.os.Bundle;

import com.google.firebase.perf.config.RemoteConfigManager;

import io.sentry.a1_2;
import io.sentry.b1_2;
import io.sentry.n0_2;
import io.sentry.o3_2;
import io.sentry.z1_2;

import java.io.IOException;
import java.util.regex.Pattern;

import lz.Function1;

import m8.Metadata;

import mz.Intrinsics;
import mz.c0_2;

import t7.Player;
import t7.o0_2;

import ua.Task;

/**
 * Callers must pair `type` with a matching `target` class. A mismatch fails only when the method
 * runs.
 */
public final class MixedAdapter implements Curve, q7.b_2.a_2, p7.p_2.a_2, r9.o_2.a_2, l8.r_2.f_2, ua.a_2, ua.f_2, a1_2.b_2, z1_2 {
    public final int type;
    public final Object target;

    public MixedAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        // Each row must hold an int id in column 0 and a string in column 1. Every row is passed
        // to `store.k` with MAX_RETRIES_REACHED. The cursor is read to the end but not closed
        // here, and the result is always null.
        p7.p_2 store = (p7.p_2) this.target;
        Cursor cursor = (Cursor) obj;
        f7.c_2 unused = p7.p_2.f;
        store.getClass();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String string = cursor.getString(1);
            store.k(id, l7.c_2.a_2.MAX_RETRIES_REACHED, string);
        }
        return null;
    }

    @Override
    public final void b(Object obj) {
        switch (this.type) {
            case 8:
                // Type 8 passes the target and the value, cast to Boolean, to the static
                // `RemoteConfigManager.a`.
                RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) obj);
                return;
            default:
                // Any other type needs a `Function1` target; a null target fails the check, which
                // names "$tmp0", before anything is invoked.
                Function1 callback = (Function1) this.target;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(obj);
                return;
        }
    }

    @Override
    public final void c(Object obj) {
        Metadata metadata = (Metadata) this.target;
        ((Player.Listener) obj).onMetadata(metadata);
    }

    @Override
    public final int e(Object obj) {
        o0_2 subject = (o0_2) this.target;
        l8.n_2 candidate = (l8.n_2) obj;
        Pattern unused = l8.r_2.a;
        // Stays -1 when the check fails with an error.
        int score = -1;
        try {
            // So the score is 1 when the candidate accepts the subject, 0 when it rejects it, and
            // -1 when `l8.r_2.b_2` is thrown; any other exception propagates.
            score = candidate.c(subject) ? 1 : 0;
        } catch (l8.r_2.b_2 ignored) {
        }
        return score;
    }

    @Override
    public final Object f() {
        return ((p7.d_2) this.target).e();
    }

    @Override
    public final Object h() {
        return ((b1_2) this.target).w0();
    }

    @Override
    public final void j(n0_2 scope) {
        switch (this.type) {
            case 11:
                // Type 11 gives `scope.u` an `f4.d_2` built from the owner and this same scope.
                o3_2 owner = (o3_2) this.target;
                owner.getClass();
                scope.u(new f4.d_2(owner, 9, scope));
                return;
            default:
                // Other types write the scope's `j()` value into the holder's field `a`, so code
                // holding the same `c0_2` can read it after this callback returns.
                c0_2 transactionRef = (c0_2) this.target;
                Intrinsics.checkNotNullParameter(transactionRef, "$transaction");
                Intrinsics.checkNotNullParameter(scope, "it");
                transactionRef.a = scope.j();
                return;
        }
    }

    @Override
    public final double map(double d) {
        CurveParameters params = (CurveParameters) this.target;
        double scale = params.scale;
        double threshold = params.threshold;
        double slope = params.slope;
        // The power branch subtracts `powerOffset` before the root and the linear branch subtracts
        // `linearOffset` before dividing. With slope 2 and threshold 0.1 the switch happens at
        // 0.2, so linearOffset 0.1 maps 0.15 to (0.15 - 0.1) / 2 = 0.025.
        return d >= threshold * slope ? (Math.pow(d - params.powerOffset, 1.0d / params.exponent) - params.offset) / scale : (d - params.linearOffset) / slope;
    }

    @Override
    public final Object l(Task task) throws IOException {
        ((hd.n_2) this.target).getClass();
        // A null result bundle is reported the same way as the unexpected-response case below.
        Bundle bundle = (Bundle) task.getResult();
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String token = bundle.getString("registration_id");
        // "registration_id" wins; only when it is absent is the "unregistered" value returned, and
        // either string is returned unchanged.
        if (token != null || (token = bundle.getString("unregistered")) != null) {
            return token;
        }
        String error = bundle.getString("error");
        // "RST" becomes INSTANCE_ID_RESET; any other non-null error text becomes the exception
        // message itself.
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (error != null) {
            throw new IOException(error);
        }
        // Neither a token nor an error: the whole bundle is logged before failing.
        e20.c_2.k0("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
