/*
 * Listens for navigation destination changes and logs an "app_page_view" analytics event. Its
 * "page_path" parameter is the destination's route with each argument placeholder filled from the
 * navigation arguments. A destination without a route logs nothing.
 */
package app.analytics2;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.analytics.AnalyticsTracker;
import app.util.Concat;

import java.util.Set;

public final class PageViewTracker implements NavController.OnDestinationChangedListener {

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle args) {
        var route = navDestination.getRoute();
        if (route == null)
            return;

        // Replace every "{argument}" placeholder of the route with its value
        for (var key: (Set<String>) navDestination.getArguments().keySet()) {
            var field = Concat.join("{", key, "}");
            String value;
            if (args != null) {
                value = args.getString(key);
            } else {
                value = null;
            }
            // When args is null or holds no string for the key, the placeholder becomes an empty
            // string, so "item/{id}" with no id logs as "item/".
            if(value == null) value = "";
            route = route.replace(field, value);
        }

        var param = BundleKt.bundleOf(new kotlin.Pair<>("page_path", route));

        var analytics = AnalyticsTracker.getAnalytics();
        analytics.logEvent("app_page_view", param);
    }

}
