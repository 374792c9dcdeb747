/*
 * Runs one of several unrelated small tasks, picked by the kind passed to the constructor together
 * with the object that task acts on. Kinds 0 to 15 each have their own branch, and every other
 * value falls to the default. Each branch casts payload to the type it expects, so a kind paired
 * with the wrong payload fails with ClassCastException when run. The tasks range from activity
 * work, such as refreshing the options menu or recreating an activity with a reflective path on
 * older APIs, to building and logging an app start trace and rewriting a profiling config file.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.appcompat.widget.s1_2;

import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;

import compat.ActivityHelper;
import compat.RecordTokenTask;
import compat.Recreator;
import compat.UnregisterCallbacksTask;

import composition.CompositionFactory;

import decision.SamplingDecision;

import drag.DragHelper;

import executors.TaskExecutor;

import functions.PagingSourceFactory;

import internal.Intrinsics;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.a4_2;
import io.sentry.android.core.AppLifecycleIntegration;
import io.sentry.g0_2;
import io.sentry.g2_2;
import io.sentry.h2_2;
import io.sentry.z3_2;

import layout.LayoutHost;

import player.PlayerCore;

import proto.ProcessState;
import proto.SessionRecord;
import proto.TraceRecord;

import renderer.RendererBase;
import renderer.RendererListener;

import sampling.SamplingContext;

import streams.StreamUtils;

import timing.TimePoint;

import util.ContinuationIntercepts;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

// Runs one of several posted tasks, chosen by kind.
public final class DispatchRunnable implements Runnable {
  /**
   * Picks the branch in run. Values 0 to 15 have their own case, and any other value reaches the
   * default, which treats payload as an AppLifecycleIntegration.
   */
  public final int kind;
  /**
   * The object each branch casts to its own expected type. It must match kind.
   */
  public final Object payload;

  public DispatchRunnable(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        HostActivity activity = (HostActivity)this.payload;
        activity.invalidateOptionsMenu();
        return;
      }
      case 1: {
        LifecycleHelper helper = (LifecycleHelper)this.payload;
        LifecycleHelper.flush(helper);
        return;
      }
      case 2: {
        s1_2 widget = (s1_2)this.payload;
        widget.a();
        throw null;
      }
      case 3: {
        PagingSourceFactory factory = (PagingSourceFactory)this.payload;
        int hostId = LayoutHost.ID;
        // With a ReportFullyDrawnTask as payload, this call reports its activity as fully drawn.
        factory.call();
        return;
      }
      case 4: {
        // Recreates the activity; below API 28 through the activity thread, falling back to a plain recreate.
        Activity activity = (Activity)this.payload;
        int helperId = ActivityHelper.ID;
        // Nothing happens when the activity is already finishing.
        if(!activity.isFinishing()) {
          boolean recreated = false;
          int sdk = Build.VERSION.SDK_INT;
          // From API 28 up, the platform recreate() is used directly.
          if(sdk >= 28) {
            Class<?> threadClass = Recreator.activityThreadClass;
            activity.recreate();
            recreated = true;
          }
          else {
            legacy: {
              Class<?> threadClass = Recreator.activityThreadClass;
              // Only APIs 26 and 27 go through the reflective relaunch method. Older APIs still
              // call recreate(), but inside the callback registration below.
              boolean needsRelaunch = sdk == 26 || sdk == 27;
              Method relaunchMethod = Recreator.relaunchMethod;
              // The legacy block is left with recreated still false when 26 or 27 lacks the
              // relaunch method, or when neither stop method is set. For example, on API 27 with a
              // null relaunchMethod it breaks at once, and recreate() runs at the end.
              if(needsRelaunch && relaunchMethod == null || Recreator.performStopFallbackMethod == null && Recreator.performStopMethod == null) {
                break legacy;
              }
              try {
                // The token and the main thread are read by reflection. A null for either one also
                // leaves the block, so the plain recreate below is used.
                Object token = Recreator.tokenField.get(activity);
                if(token == null) {
                  break legacy;
                }
                Object activityThread = Recreator.mainThreadField.get(activity);
                if(activityThread == null) {
                  break legacy;
                }
                Application application = activity.getApplication();
                Recreator.LifecycleCheckCallbacks callbacks = new Recreator.LifecycleCheckCallbacks(activity);
                // A LifecycleCheckCallbacks for this activity is registered, and a RecordTokenTask
                // with the token is posted, before the relaunch is attempted.
                application.registerActivityLifecycleCallbacks(callbacks);
                Handler handler = Recreator.mainHandler;
                handler.post(new RecordTokenTask(callbacks, token));
                try {
                  if(sdk == 26 || sdk == 27) {
                    // The nine arguments are passed by position: the token, nulls, the int 0 and
                    // Boolean.FALSE flags. The count and order must match the reflected method's
                    // parameters, or invoke throws.
                    Object[] args = new Object[9];
                    args[0] = token;
                    args[1] = null;
                    args[2] = null;
                    args[3] = 0;
                    Boolean no = Boolean.FALSE;
                    args[4] = no;
                    args[5] = null;
                    args[6] = null;
                    args[7] = no;
                    args[8] = no;
                    relaunchMethod.invoke(activityThread, args);
                  }
                  else {
                    activity.recreate();
                  }
                }
                finally {
                  // Posted in finally, so the callbacks are unregistered even if invoke or
                  // recreate throws. Because it goes through the same handler, it runs after the
                  // RecordTokenTask posted above.
                  handler.post(new UnregisterCallbacksTask(application, callbacks));
                }
                // Reached only when nothing was thrown. Any Throwable skips this line and leaves
                // recreated false.
                recreated = true;
              }
              catch(Throwable throwable) {
                // recreated stays false, so the activity is recreated directly below
              }
            }
          }
          // Fallback for every case where the legacy block broke off or threw.
          if(!recreated) {
            activity.recreate();
          }
        }
        return;
      }
      case 5: {
        androidx.profileinstaller.c_2.b(((Context)this.payload), new TaskExecutor(2), androidx.profileinstaller.c_2.a, false);
        return;
      }
      case 6: {
        d4_2.b(this.payload);
        Intrinsics.g(null, "this$0");
        throw null;
      }
      case 7: {
        androidx.room.f_2 client = (androidx.room.f_2)this.payload;
        Intrinsics.g(client, "this$0");
        androidx.room.d_2.c_2 observer = client.e;
        // A null observer is reported through Intrinsics.m under the name "observer" and ends in a
        // throw, so client.b.c is never called with null.
        if(observer == null) {
          Intrinsics.m("observer");
          throw null;
        }
        client.b.c(observer);
        return;
      }
      case 8: {
        InputStream stream = (InputStream)this.payload;
        HashMap cache = CompositionFactory.cache;
        StreamUtils.close(stream);
        return;
      }
      case 9: {
        PlayerCore player = (PlayerCore)this.payload;
        // Only sets pendingFlag on the player; the flag is read elsewhere.
        player.pendingFlag = true;
        return;
      }
      case 10: {
        // The payload is declared as RendererBase.Listener but must actually be a RendererListener
        // for the cast to succeed.
        RendererListener listener = (RendererListener)((RendererBase.Listener)this.payload);
        listener.notifyChanged();
        return;
      }
      case 11: {
        SideSheetBehavior.c_2 tracker = (SideSheetBehavior.c_2)this.payload;
        // The tracker's b flag is cleared first, whichever branch follows.
        tracker.b = false;
        SideSheetBehavior behavior = tracker.this$0;
        DragHelper dragHelper = behavior.i_2;
        // While the drag helper still reports settling, tracker.a is called again with its stored
        // a value. Otherwise, if behavior.h equals 2, behavior.s gets that value instead.
        if(dragHelper != null && dragHelper.continueSettling()) {
          tracker.a(tracker.a);
        }
        else if(behavior.h == 2) {
          behavior.s(tracker.a);
        }
        return;
      }
      case 12: {
        // Builds the app start trace with its sub-traces and sends it.
        AppStartTrace trace = (AppStartTrace)this.payload;
        TimePoint processStart = AppStartTrace.V;
        trace.getClass();
        TraceRecord.Builder builder = TraceRecord.newBuilder();
        builder.setName("_as");
        // Start times come from timestamp, and durations from the difference of elapsed values.
        // For example, a start elapsed of 1000 and an end elapsed of 4500 give a duration of 3500.
        builder.setStartMicros(trace.a().timestamp);
        TimePoint start = trace.a();
        TimePoint end = trace.K;
        start.getClass();
        builder.setDurationMicros(end.elapsed - start.elapsed);
        ArrayList subtraces = new ArrayList(3);
        TraceRecord.Builder uiBuilder = TraceRecord.newBuilder();
        uiBuilder.setName("_astui");
        uiBuilder.setStartMicros(trace.a().timestamp);
        TimePoint uiStart = trace.a();
        TimePoint uiEnd = trace.I;
        uiStart.getClass();
        uiBuilder.setDurationMicros(uiEnd.elapsed - uiStart.elapsed);
        subtraces.add(((TraceRecord)uiBuilder.build()));
        if(trace.J != null) {
            TraceRecord.Builder firstDrawBuilder = TraceRecord.newBuilder();
            firstDrawBuilder.setName("_astfd");
            firstDrawBuilder.setStartMicros(trace.I.timestamp);
            TimePoint firstDrawStart = trace.I;
            TimePoint firstDrawEnd = trace.J;
            firstDrawStart.getClass();
            firstDrawBuilder.setDurationMicros(firstDrawEnd.elapsed - firstDrawStart.elapsed);
            subtraces.add(((TraceRecord)firstDrawBuilder.build()));
            TraceRecord.Builder lastBuilder = TraceRecord.newBuilder();
            lastBuilder.setName("_asti");
            lastBuilder.setStartMicros(trace.J.timestamp);
            TimePoint lastStart = trace.J;
            TimePoint lastEnd = trace.K;
            lastStart.getClass();
            lastBuilder.setDurationMicros(lastEnd.elapsed - lastStart.elapsed);
            subtraces.add(((TraceRecord)lastBuilder.build()));
        }
        // copyOnWrite() is called before each direct change to builder.instance.
        builder.copyOnWrite();
        TraceRecord.addSubtraces(builder.instance, subtraces);
        SessionRecord session = trace.Q.toProto();
        builder.copyOnWrite();
        TraceRecord.addSessions(builder.instance, session);
        TraceRecord record = builder.build();
        ProcessState state = ProcessState.FOREGROUND_BACKGROUND;
        // The finished record, with its sub-traces and session, is logged through trace.b under
        // ProcessState.FOREGROUND_BACKGROUND.
        trace.b.log(record, state);
        return;
      }
      case 13: {
        com.journeyapps.barcodescanner.b_2 manager = (com.journeyapps.barcodescanner.b_2)this.payload;
        manager.getClass();
        // The activity in manager.a gets result code 0, which is Activity.RESULT_CANCELED, and a
        // SCAN intent with TIMEOUT set to true. manager.a() is called afterwards.
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("TIMEOUT", true);
        manager.a.setResult(0, intent);
        manager.a();
        return;
      }
      case 14: {
        // Rewrites the app start profiling config file in the cache directory.
        SentryOptions options = (SentryOptions)this.payload;
        ThreadLocal<g0_2> currentHub = g2_2.a;
        String cacheDirPath = options.getCacheDirPathWithoutDsn();
        // With no cache directory path, nothing is deleted or written.
        if(cacheDirPath != null) {
            File file = new File(cacheDirPath, "app_start_profiling_config");
            try {
                // The delete is requested before any check. As a result, turning off app start
                // profiling or tracing returns without writing a new config.
                ContinuationIntercepts.delete(file);
                if(!options.isEnableAppStartProfiling()) {
                    return;
                }
                if(!options.isTracingEnabled()) {
                    options.getLogger().e(SentryLevel.INFO, "Tracing is disabled and app start profiling will not start.");
                    return;
                }
                // createNewFile returns false when the file already exists, and then nothing is
                // written.
                if(!file.createNewFile()) {
                    return;
                }
                // A SamplingContext built from "app.launch", a CUSTOM source and "profile" goes to
                // z3_2's a method. The decision and the options then form the h2_2 that the
                // serializer writes.
                SamplingContext samplingContext = new SamplingContext(new a4_2("app.launch", io.sentry.protocol.a0_2.CUSTOM, "profile", null));
                SamplingDecision decision = new z3_2(options).a(samplingContext);
                h2_2 profilingOptions = new h2_2(options, decision);
                // Try-with-resources closes the writer and then the stream. The charset comes from
                // g2_2.d.
                try(FileOutputStream stream = new FileOutputStream(file)) {
                    try(BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, g2_2.d))) {
                        options.getSerializer().g(profilingOptions, writer);
                    }
                }
            }
            catch(Throwable throwable) {
                // Any failure, including I/O errors, is logged at ERROR level and not rethrown.
                options.getLogger().d(SentryLevel.ERROR, "Unable to create app start profiling config file. ", throwable);
            }
        }
        return;
      }
      case 15: {
        io.sentry.android.core.l_2 collector = (io.sentry.android.core.l_2)this.payload;
        // Stores the result of collector.a(null, true) in collector.g.
        collector.g = collector.a(null, true);
        return;
      }
      default: {
        // Any kind below 0 or above 15 lands here and calls integration.i().
        AppLifecycleIntegration integration = (AppLifecycleIntegration)this.payload;
        integration.i();
      }
    }
  }
}
