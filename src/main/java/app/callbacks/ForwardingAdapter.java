/*
 * Adapts one callback object to many listener and function interfaces: each method casts `target`
 * to the type it needs and forwards to it. `type` picks a branch only in `c`; the other methods
 * ignore it and rely on `target` being the right class, so a mismatched pair fails with a
 * ClassCastException. `map` undoes the threshold power curve computed by the default branch of
 * `SwitchingAdapter.map`, given the same `CurveParameters`.
 */
package app.callbacks;

import io.sentry.n0_2;
import io.sentry.q3_2;
import io.sentry.x1_2;
import io.sentry.y1_2;
import io.sentry.z1_2;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import d9.CueGroup;

import t7.MediaMetadata;
import t7.Player;
import t7.h0_2;

import ua.Task;

/**
 * The creator must pair each `type` with a `target` of the class that the called method casts to;
 * nothing checks this before the call.
 */
public final class ForwardingAdapter implements Curve, q7.b_2.a_2, r9.o_2.a_2, r9.f_2, w8.b_2.b_3, x7.h_2.a_2, n3.d_2, ua.h_2, z1_2, y1_2.a_2 {
    public final int type;
    public final Object target;

    public ForwardingAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Ignores the passed value and hands the target a newly built `x1_2` instead.
     */
    @Override
    public final void a(x1_2 current) {
        ((n0_2) this.target).A(new x1_2());
    }

    @Override
    public final void accept(Object obj) {
        // The target must be the Exception itself; it is delivered to each listener passed in.
        Exception exception = (Exception) this.target;
        ((y7.h_2.a_2) obj).e(exception);
    }

    @Override
    public final void c(Object obj) {
        switch (this.type) {
            case 3:
                MediaMetadata metadata = (MediaMetadata) this.target;
                Player.Listener listener = (Player.Listener) obj;
                int unused = h0_2.m0;
                listener.onMediaMetadataChanged(metadata);
                return;
            case 4:
                // Reads `O` from the outer instance when the listener is called, so the listener
                // gets the value current at that moment, not one captured at construction.
                h0_2.b_2 inner = (h0_2.b_2) this.target;
                ((Player.Listener) obj).onMediaMetadataChanged(inner.this$0.O);
                return;
            // Any type other than 3 or 4 treats the target as a `CueGroup`.
            default:
                ((Player.Listener) obj).onCues((CueGroup) this.target);
                return;
        }
    }

    @Override
    public final Object f() {
        return ((p7.c_2) this.target).i();
    }

    @Override
    public final Task i(Object obj) {
        // Gets one task from `owner.c` and one from `owner.d`, joins them with `ua.l_2.f`, then
        // chains the joined task with `owner.b` and a `p7.n_2` built from both tasks, so the
        // continuation can read each result separately.
        xd.d_2 owner = (xd.d_2) this.target;
        Task<yd.e_2> first = owner.c.b();
        Task<yd.e_2> second = owner.d.b();
        Task both = ua.l_2.f(first, second);
        p7.n_2 continuation = new p7.n_2(owner, first, second, 2);
        return both.g(owner.b, continuation);
    }

    @Override
    public final void j(n0_2 scope) {
        AtomicLong startTime = ((io.sentry.android.core.h0_2) this.target).a;
        // Only the first known timestamp is recorded.
        if (startTime.get() == 0) {
            // With no source from the scope, the counter stays zero and a later call can still
            // record it.
            q3_2 source = scope.f();
            if (source != null) {
                Date date = source.a;
                // A clone of a non-null Date is never null, so this only returns early when `date`
                // is null.
                if ((date == null ? null : (Date) date.clone()) == null) {
                    return;
                }
                // Stores epoch milliseconds. A later call sees a nonzero value and leaves it
                // alone.
                startTime.set((date == null ? null : (Date) date.clone()).getTime());
            }
        }
    }

    @Override
    public final double map(double d) {
        // Example with slope 2, threshold 0.1, exponent 2, offset 0, scale 1: 0.25 is at least
        // 0.2, so the result is sqrt(0.25) = 0.5; 0.1 is below 0.2, so the result is 0.1 / 2 =
        // 0.05.
        CurveParameters params = (CurveParameters) this.target;
        double scale = params.scale;
        double threshold = params.threshold;
        double slope = params.slope;
        return d >= threshold * slope ? (Math.pow(d, 1.0d / params.exponent) - params.offset) / scale : d / slope;
    }
}
