/*
 * Bundles many unrelated single-method callbacks into one class, and the type code fixed at
 * construction picks the branch inside each method that switches on it. Methods without a switch
 * behave the same for every type. The bundle branches read keys built with Integer.toString(index,
 * 36), which gives "0" to "9" for the first ten indexes, and fall back to defaults when a key is
 * absent. The other branches serialize messages, step cursors, map enum labels to names, pick a
 * registrar factory or act on io.sentry objects; the immutable type is the only state.
 */
package app.dispatch2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import ads.AdPlaybackState;
import annotations.JsonFieldName;
import app.callbacks.ForwardingAdapter;
import checks.Preconditions;
import collect.ValueList;
import collect.ValueListBase;
import components.ComponentContainer;
import components.Factory;
import components.Provider;
import encoding.Serializer;
import events.Dispatcher;
import local.LocalPackageTicketDaoImpl;
import local.LocalState;
import lookup.Lookup;
import messages.Message;
import platform.Registry;
import processing.Processor;
import source.ListenerList;
import storage.ConsumptionDaoImpl;
import support.Validator;
import tracks.TrackGroups;
import tracks.Tracks;
import unnamed.StringUtil;
import upstream.DataSpec;
import util.BundleLists;
import util.Converter;

import io.sentry.z1_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import media.Bundleable;
import media.HeartRating;
import media.MediaItem;
import media.PercentageRating;
import media.Rating;
import media.StarRating;
import media.ThumbRating;

import tasks.Task;
import tasks.TaskSource;

public final class MultiAdapter implements KlassTicketDao, ConsumptionDaoImpl.Callback, Bundleable.Creator, Converter, Processor, Registry.Listener, Factory, TaskSource, Validator, Lookup, z1_2, io.sentry.util.a_2.a_3, io.sentry.util.e_2.a_2, Provider {
    // Selects which of the merged callbacks this instance runs.
    public final int type;

    public MultiAdapter(int type) {
        this.type = type;
    }

    /**
     * Returns the registrar's component list as it is, for every type.
     */
    @Override
    public List collectComponents(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public void accept(Object obj) {
        // Type 6 runs a Dispatcher.Callback directly; every other type expects a
        // ListenerList.Holder, so passing the wrong kind of object throws ClassCastException.
        switch (type) {
            case 6:
                ((Dispatcher.Callback) obj).run();
                return;
            default:
                ((ListenerList.Holder) obj).listener.run();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (type) {
            case 1:
                // Steps the cursor and returns whether a row exists, as a boxed Boolean.
                return ((Cursor) obj).moveToNext();
            default:
                Message message = (Message) obj;
                Serializer serializer = LocalPackageTicketDaoImpl.SERIALIZER;
                // Calling getClass() makes a null SERIALIZER throw NullPointerException before any
                // stream is allocated.
                serializer.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    // The IOException is swallowed, so the result holds whatever bytes were
                    // written before a failure, possibly none.
                    serializer.write(message, byteArrayOutputStream);
                } catch (IOException e) {
                    // An in-memory stream is not expected to fail.
                }
                return byteArrayOutputStream.toByteArray();
        }
    }

    @Override
    public Object b() {
        // Returns a new instance on each call rather than a shared one.
        return new io.sentry.metrics.d_2();
    }

    @Override
    public Object enumLabel(Object obj) {
        Object label;
        Enum value = (Enum) obj;
        try {
            // For a constant with its own class body, getClass() is an anonymous subclass, but
            // getField also searches superclasses, so the public constant field is still found.
            JsonFieldName jsonFieldName = (JsonFieldName) value.getClass().getField(value.name()).getAnnotation(JsonFieldName.class);
            label = jsonFieldName != null ? jsonFieldName.value() : null;
        } catch (Exception e) {
            label = null;
        }
        // An absent annotation or any reflection error both leave label null. An annotated
        // constant yields its annotation value; an unannotated one yields toString().
        return label == null ? value.toString() : label;
    }

    @Override
    public CourseTicketFlow toResult(TicketContext ticketContext) {
        TicketDao ticketDao = ticketContext.dao;
        // Looks up both keys through the same dao, and passes true as the last flag only when
        // kind() is 1.
        return TicketFlows.wrap(new CourseTicketFlow(ticketDao.lookup(ticketDao.keyA), ticketDao.lookup(ticketDao.keyB), ticketContext.kind() == 1), ticketContext);
    }

    public String displayName(DataSpec dataSpec) {
        // Prefers the explicit key; without one, the uri text is used, so a null key with a null
        // uri throws NullPointerException.
        return dataSpec.key == null ? dataSpec.uri.toString() : dataSpec.key;
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Gives the minimum SDK as decimal text, for example 21 becomes "21", or an empty string
        // when there is no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        Rating rating;
        switch (type) {
            case 2:
                // Reads five values under keys "0" to "4". Each missing value takes the default
                // written beside it instead of Bundle's zero.
                return new MediaItem.ClippingConfiguration(bundle.getLong(Integer.toString(0, 36), -9223372036854775807L), bundle.getLong(Integer.toString(1, 36), -9223372036854775807L), bundle.getLong(Integer.toString(2, 36), -9223372036854775807L), bundle.getFloat(Integer.toString(3, 36), -3.4028235E38f), bundle.getFloat(Integer.toString(4, 36), -3.4028235E38f));
            case 3:
                // The rating-type field must be 1; a missing field reads as -1 and is rejected as
                // well.
                Preconditions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                float f = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                // -1.0f marks an unrated value, so a stored -1.0f also yields the no-argument
                // rating.
                if (f == -1.0f) {
                    return new ThumbRating();
                }
                return new ThumbRating(f);
            case 4:
                // Dispatches on the stored rating type: 0 heart, 1 thumb, 2 star, 3 percentage.
                // Any other value, for example 7, throws "Unknown RatingType: 7". The whole bundle
                // goes to the chosen creator.
                int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
                if (ratingType == 0) {
                    rating = (Rating) HeartRating.CREATOR.fromBundle(bundle);
                } else if (ratingType == 1) {
                    rating = (Rating) ThumbRating.CREATOR.fromBundle(bundle);
                } else if (ratingType != 2) {
                    if (ratingType == 3) {
                        rating = (Rating) PercentageRating.CREATOR.fromBundle(bundle);
                    } else {
                        throw new IllegalArgumentException(StringUtil.concat("Unknown RatingType: ", ratingType));
                    }
                } else {
                    rating = (Rating) StarRating.CREATOR.fromBundle(bundle);
                }
                return rating;
            case 8:
                // The start and offset values default to Bundle's 0L and the flag to false, while
                // count defaults to -1 when its key is absent.
                long start = bundle.getLong(AdPlaybackState.AdGroup.keyFor(0));
                int count = bundle.getInt(AdPlaybackState.AdGroup.keyFor(1), -1);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.AdGroup.keyFor(2));
                int[] intArray = bundle.getIntArray(AdPlaybackState.AdGroup.keyFor(3));
                long[] longArray = bundle.getLongArray(AdPlaybackState.AdGroup.keyFor(4));
                long offset = bundle.getLong(AdPlaybackState.AdGroup.keyFor(5));
                boolean flag = bundle.getBoolean(AdPlaybackState.AdGroup.keyFor(6));
                // Missing arrays become empty arrays so the constructor never receives null. The
                // stored list must contain only Uri elements or toArray throws
                // ArrayStoreException.
                return new AdPlaybackState.AdGroup(start, count, intArray == null ? new int[0] : intArray, parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, offset, flag);
            default:
                Tracks empty = Tracks.EMPTY;
                ArrayList groupList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                ValueList groups;
                // An absent group list gives the shared empty list. Otherwise each stored element
                // is rebuilt through TrackGroups.CREATOR.
                if (groupList == null) {
                    ValueListBase.Itr emptyItr = ValueListBase.EMPTY_ITR;
                    groups = ValueList.EMPTY;
                } else {
                    groups = BundleLists.fromBundleList(TrackGroups.CREATOR, groupList);
                }
                return new Tracks(groups);
        }
    }

    @Override
    public Object createComponent(ComponentContainer componentContainer) {
        // Types 0, 1 and 2 delegate to the static factory of their registrar, and any other type
        // falls to FirebaseSessionsRegistrar.c.
        switch (type) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return TransportRegistrar.a(componentContainer);
            case 2:
                return FirebasePerfRegistrar.a(componentContainer);
            default:
                return FirebaseSessionsRegistrar.c(componentContainer);
        }
    }

    @Override
    public void j(io.sentry.n0_2 scope) {
        // Type 17 calls clear() on the argument; any other type passes it a ForwardingAdapter of
        // type 12 that wraps the same argument.
        switch (type) {
            case 17:
                scope.clear();
                return;
            default:
                scope.t(new ForwardingAdapter(12, scope));
                return;
        }
    }

    @Override
    public Object getDefaultValue(Task task) {
        Object state = LocalState.current;
        // Returns a boxed -1 whatever the task or type.
        return -1;
    }

    @Override
    public boolean test(Object obj) {
        // Boolean.TRUE.equals gives false for a null or false G, without a null check.
        return Boolean.TRUE.equals(((io.sentry.protocol.v_2) obj).G);
    }
}
