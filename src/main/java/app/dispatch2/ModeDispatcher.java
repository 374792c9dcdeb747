/*
 * A single class implements many unrelated callback interfaces, and each instance picks its
 * behaviour from the `kind` number given to the constructor. Only `apply`, `i` and `g` branch on
 * `kind`. They turn cursors into numbers, flags or joined bytes, choose an executor source, and
 * rebuild objects from `Bundle` values. Every other method behaves the same for all kinds. No
 * state is shared beyond the final `kind` field, so instances can be used in any call order.
 */
package app.dispatch2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

import n9.DefaultTrackSelector;

import t7.j1_2;
import t7.s1_2;

public final class ModeDispatcher implements KlassTicketDao, g1.h_2, p7.p_2.a_2, t7.g_2.a_2, r9.o_2.b_2, z7.f_2.a_2.a_3, l8.r_2.f_2, TextInputLayout.f_2, wd.f_2.a_2, io.sentry.transport.e_2, io.sentry.util.b_2.a_2, rc.e_2 {
    /**
     * Fixed at construction and read only by `apply`, `i` and `g`. A value that matches no case in
     * those switches falls into their default branch.
     */
    public final int kind;

    public ModeDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final void a(Object obj, r9.j_2 func) {
        u7.b_2 book = (u7.b_2) obj;
    }

    @Override
    public final void accept(Object obj) {
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 2 reads a single number, kind 3 tests whether any rows exist, and every other kind
        // concatenates blob column 0 across all rows.
        int i = this.kind;
        boolean z = false;
        switch (i) {
            case 2:
                Cursor cursor = (Cursor) obj;
                f7.c_2 encoding = p7.p_2.f;
                // Only the first row is read. An empty cursor yields 0L, so the result is a `Long`
                // either way.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            case 3:
                Cursor countCursor = (Cursor) obj;
                f7.c_2 countEncoding = p7.p_2.f;
                // This uses the row count rather than moving the cursor, so the cursor position is
                // left untouched.
                if (countCursor.getCount() > 0) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                Cursor blobCursor = (Cursor) obj;
                f7.c_2 blobEncoding = p7.p_2.f;
                ArrayList blobs = new ArrayList();
                int offset = 0;
                int total = 0;
                // The first pass collects each blob and sums the lengths so that the output array
                // can be sized exactly once.
                while (blobCursor.moveToNext()) {
                    byte[] blob = blobCursor.getBlob(0);
                    blobs.add(blob);
                    total += blob.length;
                }
                byte[] joined = new byte[total];
                // For example, blobs of 3 and 5 bytes give a total of 8 and are copied at offsets
                // 0 and 3. With no rows, the result is an empty array.
                for (int index = 0; index < blobs.size(); index++) {
                    byte[] part = (byte[]) blobs.get(index);
                    System.arraycopy(part, 0, joined, offset, part.length);
                    offset += part.length;
                }
                return joined;
        }
    }

    @Override
    public final Constructor b() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] table = z7.f_2.a;
        // The constructor taking an int is returned only when the library's static `isAvailable`
        // returns `TRUE`, otherwise null. If either class is missing, `ClassNotFoundException`
        // propagates to the caller.
        return Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0])) ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(z7.h_2.class).getConstructor(Integer.TYPE) : null;
    }

    @Override // app.dispatch2.KlassTicketDao
    public final CourseTicketFlow getTrackPair(TicketFlowLayout layout) {
        // The layout is recomputed through `TicketFlowAdjuster` with `DirectAdjustment`, without
        // looking at any previous flow.
        return TicketFlowAdjuster.adjust(layout, DirectAdjustment.INSTANCE);
    }

    @Override
    public final int e(Object obj) {
        l8.n_2 codec = (l8.n_2) obj;
        Pattern pattern = l8.r_2.a;
        // Codecs whose name starts with `OMX.google` score 1, and all others score 0.
        return codec.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override // rc.e_2
    public final Object i(rc.v_2 container) {
        // Kind 0 always returns the shared `sc.m_2` instance and ignores the container. Every
        // other kind defers to `FirebaseSessionsRegistrar.f`.
        switch (this.kind) {
            case 0:
                rc.p_2<ScheduledExecutorService> executorKey = ExecutorsRegistrar.a;
                return sc.m_2.INSTANCE;
            default:
                return FirebaseSessionsRegistrar.f(container);
        }
    }

    @Override
    public final String f(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // When the platform reports no installer for this package, the empty string is returned
        // instead of passing null on.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final t7.g_2 g(Bundle bundle) {
        boolean z = false;
        switch (this.kind) {
            // Kind 5 reads every field under keys produced by `t7.u0_2.a(n)`. Keys that are absent
            // leave the builder field null.
            case 5:
                t7.u0_2.a_2 builder = new t7.u0_2.a_2();
                builder.a = bundle.getCharSequence(t7.u0_2.a(0));
                builder.b = bundle.getCharSequence(t7.u0_2.a(1));
                builder.c = bundle.getCharSequence(t7.u0_2.a(2));
                builder.d = bundle.getCharSequence(t7.u0_2.a(3));
                builder.e = bundle.getCharSequence(t7.u0_2.a(4));
                builder.f = bundle.getCharSequence(t7.u0_2.a(5));
                builder.g = bundle.getCharSequence(t7.u0_2.a(6));
                byte[] byteArray = bundle.getByteArray(t7.u0_2.a(10));
                // `containsKey` is checked first because `getInt` would return 0 for a missing
                // key, which would be indistinguishable from a stored 0.
                Integer optionalInt = bundle.containsKey(t7.u0_2.a(29)) ? Integer.valueOf(bundle.getInt(t7.u0_2.a(29))) : null;
                // The array is cloned so the built object does not share the byte array held by
                // the bundle.
                builder.j = byteArray == null ? null : (byte[]) byteArray.clone();
                builder.k = optionalInt;
                builder.l = (Uri) bundle.getParcelable(t7.u0_2.a(11));
                builder.w = bundle.getCharSequence(t7.u0_2.a(22));
                builder.x = bundle.getCharSequence(t7.u0_2.a(23));
                builder.y = bundle.getCharSequence(t7.u0_2.a(24));
                builder.B = bundle.getCharSequence(t7.u0_2.a(27));
                builder.C = bundle.getCharSequence(t7.u0_2.a(28));
                builder.D = bundle.getCharSequence(t7.u0_2.a(30));
                builder.E = bundle.getBundle(t7.u0_2.a(1000));
                // Each nested bundle is decoded through `j1_2.a.g` only when the key exists and
                // its value is non-null.
                if (bundle.containsKey(t7.u0_2.a(8))) {
                    Bundle firstRating = bundle.getBundle(t7.u0_2.a(8));
                    if (firstRating != null) {
                        builder.h = (j1_2) j1_2.a.g(firstRating);
                    }
                }
                if (bundle.containsKey(t7.u0_2.a(9))) {
                    Bundle secondRating = bundle.getBundle(t7.u0_2.a(9));
                    if (secondRating != null) {
                        builder.i = (j1_2) j1_2.a.g(secondRating);
                    }
                }
                if (bundle.containsKey(t7.u0_2.a(12))) {
                    builder.m = Integer.valueOf(bundle.getInt(t7.u0_2.a(12)));
                }
                if (bundle.containsKey(t7.u0_2.a(13))) {
                    builder.n = Integer.valueOf(bundle.getInt(t7.u0_2.a(13)));
                }
                if (bundle.containsKey(t7.u0_2.a(14))) {
                    builder.o = Integer.valueOf(bundle.getInt(t7.u0_2.a(14)));
                }
                if (bundle.containsKey(t7.u0_2.a(15))) {
                    builder.p = Boolean.valueOf(bundle.getBoolean(t7.u0_2.a(15)));
                }
                if (bundle.containsKey(t7.u0_2.a(16))) {
                    builder.q = Integer.valueOf(bundle.getInt(t7.u0_2.a(16)));
                }
                if (bundle.containsKey(t7.u0_2.a(17))) {
                    builder.r = Integer.valueOf(bundle.getInt(t7.u0_2.a(17)));
                }
                if (bundle.containsKey(t7.u0_2.a(18))) {
                    builder.s = Integer.valueOf(bundle.getInt(t7.u0_2.a(18)));
                }
                if (bundle.containsKey(t7.u0_2.a(19))) {
                    builder.t = Integer.valueOf(bundle.getInt(t7.u0_2.a(19)));
                }
                if (bundle.containsKey(t7.u0_2.a(20))) {
                    builder.u = Integer.valueOf(bundle.getInt(t7.u0_2.a(20)));
                }
                if (bundle.containsKey(t7.u0_2.a(21))) {
                    builder.v = Integer.valueOf(bundle.getInt(t7.u0_2.a(21)));
                }
                if (bundle.containsKey(t7.u0_2.a(25))) {
                    builder.z = Integer.valueOf(bundle.getInt(t7.u0_2.a(25)));
                }
                if (bundle.containsKey(t7.u0_2.a(26))) {
                    builder.A = Integer.valueOf(bundle.getInt(t7.u0_2.a(26)));
                }
                return new t7.u0_2(builder);
            case 7:
                Bundle itemBundle = bundle.getBundle(s1_2.c_2.b(1));
                t7.t0_2 item = itemBundle != null ? (t7.t0_2) t7.t0_2.g.g(itemBundle) : null;
                // Missing time keys default to -9223372036854775807, one above `Long.MIN_VALUE`,
                // while the offsets and indices default to 0.
                long firstTime = bundle.getLong(s1_2.c_2.b(2), -9223372036854775807L);
                long secondTime = bundle.getLong(s1_2.c_2.b(3), -9223372036854775807L);
                long thirdTime = bundle.getLong(s1_2.c_2.b(4), -9223372036854775807L);
                boolean firstFlag = bundle.getBoolean(s1_2.c_2.b(5), false);
                boolean secondFlag = bundle.getBoolean(s1_2.c_2.b(6), false);
                Bundle configBundle = bundle.getBundle(s1_2.c_2.b(7));
                t7.t0_2.e_2 itemConfig = configBundle != null ? (t7.t0_2.e_2) t7.t0_2.e_2.g.g(configBundle) : null;
                boolean lateFlag = bundle.getBoolean(s1_2.c_2.b(8), false);
                long defaultPosition = bundle.getLong(s1_2.c_2.b(9), 0L);
                long duration = bundle.getLong(s1_2.c_2.b(10), -9223372036854775807L);
                int firstIndex = bundle.getInt(s1_2.c_2.b(11), 0);
                int lastIndex = bundle.getInt(s1_2.c_2.b(12), 0);
                long positionOffset = bundle.getLong(s1_2.c_2.b(13), 0L);
                s1_2.c_2 window = new s1_2.c_2();
                window.c(s1_2.c_2.R, item, null, firstTime, secondTime, thirdTime, firstFlag, secondFlag, itemConfig, defaultPosition, duration, firstIndex, lastIndex, positionOffset);
                // This flag is not among the arguments to `c(...)`, so it is assigned on the
                // window afterwards.
                window.K = lateFlag;
                return window;
            case 11:
                x8.g0_2 emptyGroups = x8.g0_2.d;
                // Keys are indices written in radix 36, so 0 becomes "0". A missing list yields a
                // new empty `x8.g0_2`.
                ArrayList groupList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                return groupList == null ? new x8.g0_2() : new x8.g0_2((x8.f0_2[]) r9.b_2.a(x8.f0_2.f, groupList).toArray(new x8.f0_2[0]));
            case 13:
                int groupIndex = bundle.getInt(Integer.toString(0, 36), -1);
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                int typeIndex = bundle.getInt(Integer.toString(2, 36), -1);
                // `z` becomes true only when both indices are at least 0. Either index defaults to
                // -1 when its key is missing.
                if (groupIndex >= 0 && typeIndex >= 0) {
                    z = true;
                }
                a9.j_2.k(z);
                // If the bundle holds no int array, this throws `NullPointerException` before the
                // object is built.
                intArray.getClass();
                return new DefaultTrackSelector.d_2(groupIndex, typeIndex, intArray);
            default:
                n9.l_2 defaults = n9.l_2.Z;
                // Any kind not matched above rebuilds `n9.l_2` from a builder that reads the whole
                // bundle.
                n9.l_2.a_2 paramsBuilder = new n9.l_2.a_2(bundle);
                return new n9.l_2(paramsBuilder);
        }
    }

    @Override
    public final double k(double d) {
        float[] table = g1.e_2.a;
        // The curve is applied to the absolute value and the sign is restored at the end. Above
        // the threshold it uses the power 1/2.4 followed by a linear rescale, and below it a
        // straight division. For example, 0.214 gives 0.526, then 0.4739 after subtraction, then
        // 0.5 after division. A small input of 0.001 gives 0.001 / 0.0774, about 0.0129. This is
        // the inverse of `TypeDispatcher.k`.
        double magnitude = d < 0.0d ? -d : d;
        double divisor;
        if (magnitude >= 0.0031308049535603718d) {
            magnitude = Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d;
            divisor = 0.9478672985781991d;
        } else {
            divisor = 0.07739938080495357d;
        }
        return Math.copySign(magnitude / divisor, d);
    }

    @Override
    public final long h() {
        int cachedValue = io.sentry.android.core.a_2.K;
        // This returns milliseconds since boot as counted by `SystemClock.uptimeMillis`, which
        // excludes deep sleep. The value does not depend on wall-clock changes.
        return SystemClock.uptimeMillis();
    }
}
