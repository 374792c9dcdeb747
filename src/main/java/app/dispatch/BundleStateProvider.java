/*
 * Builds the Bundle that is saved for one of two sources, chosen by the kind fixed at
 * construction. Kind 0 copies a HostActivity's result registry into four named Bundle entries. Any
 * other kind passes the source to androidx.lifecycle.d0_2.a and returns what that call produces.
 */
package app.dispatch;

import android.os.Bundle;

import result.ResultRegistry;

import savedstate.StateRegistry;

import java.util.ArrayList;
import java.util.HashMap;

public final class BundleStateProvider implements StateRegistry.StateProvider {
  /**
   * Selects the branch in saveState: 0 expects a HostActivity source, and any other value sends
   * the source to the default branch.
   */
  public final int kind;
  public final Object source;

  public BundleStateProvider(int kind, Object source) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final Bundle saveState() {
    switch (this.kind) {
      case 0: {
        // Saves the activity result registry's keys, request codes and pending results.
        HostActivity activity = (HostActivity)this.source;
        // Calling getClass() on a null activity throws NullPointerException before any Bundle is
        // built; the same check guards the registry below.
        activity.getClass();
        Bundle bundle = new Bundle();
        ResultRegistry registry = activity.resultRegistry;
        registry.getClass();
        HashMap rcByKey = registry.rcByKey;
        // Codes and keys are written as two separate lists, read back to back from the same
        // unmodified map.
        bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(rcByKey.values()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(rcByKey.keySet()));
        bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(registry.launchedKeys));
        // The pending results are stored as a clone, so later puts into the registry's Bundle do
        // not reach the saved copy.
        bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", ((Bundle)registry.pendingResults.clone()));
        return bundle;
      }
      default: {
        return androidx.lifecycle.d0_2.a(((androidx.lifecycle.d0_2)this.source));
      }
    }
  }
}
