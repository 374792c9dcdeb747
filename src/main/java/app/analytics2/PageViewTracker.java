package app.analytics2;

import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import app.util.Concat;

import java.util.Set;

public final class PageViewTracker implements n4.k_2.b_2 {

    @Override
    public final void a(n4.k_2 navController, n4.y_2 navDestination, Bundle args) {
        var route = navDestination.H;
        if (route == null)
            return;

        // Replace every "{argument}" placeholder of the route with its value
        for (var key: (Set<String>) zy.h0_2.H(navDestination.g).keySet()) {
            var field = Concat.join("{", key, "}");
            String value;
            if (args != null) {
                value = args.getString(key);
            } else {
                value = null;
            }
            // Absent args and missing values both become empty strings, so every placeholder gets
            // a non-null replacement.
            if(value == null) value = "";
            route = d20.l_2.w0(route, field, value);
        }

        var param = i3.d_2.a(new yy.h_2<>("page_path", route));

        var analytics = AnalyticsTracker.getAnalytics();
        analytics.logEvent(param, "app_page_view");
    }

}
