/*
 * Gathers another set of single-method callbacks behind one class, and the constructor's type code
 * chooses the branch in methods that switch on it. The cursor branches turn query rows into entry
 * lists or a single count. The bundle branches rebuild ratings, media configuration, period
 * builders, track groups, selection overrides, colour and volume data from base-36 index keys. The
 * factory branches produce executors, installations or session components, or an Aggregator over a
 * lazily created Singleton that is shared by every caller. Other methods rank codecs, classify the
 * device, forward player events and accept io.sentry objects by module prefix.
 */
package app.dispatch2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.melroren.qube.feature.main.MainActivity;

import ads.AdPlaybackState;
import app.callbacks.Curve;
import checks.Preconditions;
import codec.CodecInfo;
import codec.Codecs;
import collect.ValueCollection;
import collect.ValueList;
import collect.ValueListBase;
import components.ComponentContainer;
import components.Provider;
import components.Qualifier;
import entries.Entries;
import entries.Entry;
import errors.DatabaseException;
import platform.Aggregator;
import platform.Publisher;
import platform.Registry;
import platform.Singleton;
import primitives.IntArrays;
import results.Handler;
import selection.SelectionOverride;
import snapshots.Snapshot;
import source.TrackGroup;
import status.Codes;
import storage.ConsumptionDaoImpl;
import support.Logger;
import support.Validator;
import util.BundleLists;
import util.Sink;
import util.Util;
import video.ColorInfo;
import video.Volume;

import io.sentry.q3_2;
import io.sentry.y1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

import media.Bundleable;
import media.EventFlags;
import media.HeartRating;
import media.MediaItem;
import media.Period;
import media.PlaybackEvent;
import media.Player;
import media.PlayerCore;
import media.StarRating;
import media.Track;

public final class MultiHandler implements KlassTicketDao, Curve, ConsumptionDaoImpl.Callback, Sink.Callback, Bundleable.Creator, Codecs.Filter, Registry.Listener, Validator, Handler, io.sentry.a1_2.b_2, y1_2.b_2, io.sentry.util.a_2.a_3, io.sentry.util.b_2.a_2, Provider {
    // Selects which of the merged callbacks this instance runs.
    public final int type;

    public MultiHandler(int type) {
        this.type = type;
    }

    /**
     * Ignores the event for every type.
     */
    @Override
    public void a(q3_2 event) {
    }

    @Override
    public void accept(Object obj) {
        // Type 26 and every other type do the same thing: call b(false) on the argument.
        switch (type) {
            case 26:
                ((io.sentry.hints.n_2) obj).b(false);
                return;
            default:
                ((io.sentry.hints.n_2) obj).b(false);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (type) {
            case 2:
                Throwable cause = (Throwable) obj;
                Logger openLogger = ConsumptionDaoImpl.LOG;
                // Never returns: it always wraps the given cause in a DatabaseException with a
                // fixed message.
                throw new DatabaseException("Timed out while trying to open db.", cause);
            case 3:
                Cursor cursor = (Cursor) obj;
                Logger readLogger = ConsumptionDaoImpl.LOG;
                ArrayList arrayList = new ArrayList();
                // Reads every remaining row, so an empty result gives an empty list and the cursor
                // ends past the last row. Column 0 is not read.
                while (cursor.moveToNext()) {
                    Entry.Builder builder = Entries.builder();
                    builder.setKey(cursor.getString(1));
                    builder.setStatus(Codes.fromInt(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // Flag 0 is Base64.DEFAULT. Malformed text makes decode throw
                    // IllegalArgumentException, and a null column keeps the payload null.
                    builder.payload = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;
            case 4:
                Logger countLogger = ConsumptionDaoImpl.LOG;
                // Returns column 0 of the first row as a Long, or null when the query returned no
                // rows.
                return ((Cursor) obj).moveToNext() ? Long.valueOf(((Cursor) obj).getLong(0)) : null;
            default:
                return ((Snapshot) obj).toSnapshot();
        }
    }

    @Override
    public void onResult(Object obj) {
        // Only casts the result and reads a static; nothing is stored or returned, so a
        // non-Boolean argument is the only way this call fails.
        Boolean result = (Boolean) obj;
        int initialTab = MainActivity.initialTab;
    }

    @Override
    public void invoke(Object obj) {
        switch (type) {
            case 5:
                ((Player.Listener) obj).onSeekProcessed();
                return;
            // Every type other than 5 reports a fixed PlaybackEvent built from code 2,
            // EventFlags(1) and 1003 through onPlayerError.
            default:
                Player.Listener listener = (Player.Listener) obj;
                int state = PlayerCore.STATE;
                EventFlags flags = new EventFlags(1);
                listener.onPlayerError(new PlaybackEvent(2, flags, 1003));
                return;
        }
    }

    @Override
    public CourseTicketFlow toResult(TicketContext ticketContext) {
        // Builds the flow from the context with the shared Impl callback instance, the same for
        // every type.
        return TicketFlows.create(ticketContext, KlassTicketDao.Callback.Impl.INSTANCE);
    }

    @Override
    public int getCodecPriority(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = Codecs.AUDIO_RAW_SUB_TYPE;
        String name = codecInfo.name;
        // Names starting with "OMX.google" or "c2.android" rank 1. Only
        // "OMX.MTK.AUDIO.DECODER.RAW" below SDK 26 ranks -1, and all others rank 0. For example,
        // that MTK decoder gives -1 on SDK 25 but 0 on SDK 26.
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            return (Util.SDK_INT >= 26 || !name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
        }
        return 1;
    }

    @Override
    public String extract(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Features are checked in a fixed order and the first match wins, so a device reporting
        // both television and watch yields "tv". With none of the four it yields an empty string.
        return packageManager.hasSystemFeature("android.hardware.type.television") ? "tv" : packageManager.hasSystemFeature("android.hardware.type.watch") ? "watch" : packageManager.hasSystemFeature("android.hardware.type.automotive") ? "auto" : packageManager.hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (type) {
            case 7:
                // Field "0" must be 0. The heart value in "2" is read only when field "1" says the
                // rating is set; otherwise an unrated HeartRating is returned.
                Preconditions.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    return new HeartRating(bundle.getBoolean(Integer.toString(2, 36), false));
                }
                return new HeartRating();
            case 8:
                MediaItem.LocalConfiguration.Builder builder = new MediaItem.LocalConfiguration.Builder();
                MediaItem.LocalConfiguration localConfiguration = MediaItem.LocalConfiguration.EMPTY;
                // Only the uri and the mime type are restored; the other builder fields keep their
                // defaults.
                builder.uri = (Uri) bundle.getParcelable(Integer.toString(0, 36));
                builder.mimeType = bundle.getString(Integer.toString(1, 36));
                bundle.getBundle(Integer.toString(2, 36));
                return new MediaItem.LocalConfiguration(builder);
            case 10:
                boolean valid = true;
                // Field "0" must be 2. The maximum star count defaults to 5, and -1.0f marks
                // unrated. For example, "0"=2 and "1"=10 with no "2" gives StarRating(10).
                if (bundle.getInt(Integer.toString(0, 36), -1) != 2) {
                    valid = false;
                }
                Preconditions.checkArgument(valid);
                int stars = bundle.getInt(Integer.toString(1, 36), 5);
                float f = bundle.getFloat(Integer.toString(2, 36), -1.0f);
                if (f == -1.0f) {
                    return new StarRating(stars);
                }
                return new StarRating(stars, f);
            case 11:
                int index = bundle.getInt(Integer.toString(0, 36), 0);
                long duration = bundle.getLong(Integer.toString(1, 36), -9223372036854775807L);
                long offset = bundle.getLong(Integer.toString(2, 36), 0L);
                boolean flag = bundle.getBoolean(Integer.toString(3, 36));
                Bundle adBundle = bundle.getBundle(Integer.toString(4, 36));
                // A missing nested bundle yields AdPlaybackState.NONE instead of null.
                AdPlaybackState adPlaybackState = adBundle != null ? (AdPlaybackState) AdPlaybackState.CREATOR.fromBundle(adBundle) : AdPlaybackState.NONE;
                Period.Builder periodBuilder = new Period.Builder();
                // Returns the filled builder itself; the first two values passed to set are null.
                periodBuilder.set(null, null, index, duration, offset, adPlaybackState, flag);
                return periodBuilder;
            case 14:
                ArrayList trackList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                ValueCollection tracks;
                if (trackList == null) {
                    ValueListBase.Itr emptyItr = ValueListBase.EMPTY_ITR;
                    tracks = ValueList.EMPTY;
                } else {
                    tracks = BundleLists.fromBundleList(Track.CREATOR, trackList);
                }
                // An absent name becomes an empty string, and an absent track list becomes an
                // empty array.
                String string = bundle.getString(Integer.toString(1, 36), "");
                Track[] trackArray = (Track[]) tracks.toArray(new Track[0]);
                return new TrackGroup(string, trackArray);
            case 16:
                Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                // Calling getClass() on the group bundle and on the int array makes either missing
                // key throw NullPointerException.
                groupBundle.getClass();
                TrackGroup trackGroup = (TrackGroup) TrackGroup.CREATOR.fromBundle(groupBundle);
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                intArray.getClass();
                List<Integer> list;
                // An empty array gives the shared empty list; otherwise the result is a list view
                // over indexes 0 to length, for example [2, 5] viewed as 2 then 5.
                if (intArray.length == 0) {
                    list = Collections.emptyList();
                } else {
                    int length = intArray.length;
                    list = new IntArrays.AsList(0, length, intArray);
                }
                return new SelectionOverride(trackGroup, list);
            case 17:
                // The byte array comes from key "3" and goes first, followed by three ints from
                // keys "0" to "2" that default to -1.
                return new ColorInfo(bundle.getByteArray(Integer.toString(3, 36)), bundle.getInt(Integer.toString(0, 36), -1), bundle.getInt(Integer.toString(1, 36), -1), bundle.getInt(Integer.toString(2, 36), -1));
            default:
                // Defaults to a level of 1.0f and zeros for the three int fields.
                return new Volume(bundle.getFloat(Integer.toString(3, 36), 1.0f), bundle.getInt(Integer.toString(0, 36), 0), bundle.getInt(Integer.toString(1, 36), 0), bundle.getInt(Integer.toString(2, 36), 0));
        }
    }

    @Override
    public Object h() {
        // Returns null for every type.
        return null;
    }

    @Override
    public Object createComponent(ComponentContainer componentContainer) {
        switch (type) {
            case 0:
                // Ignores the container and returns ExecutorsRegistrar.b.get() cast to
                // ScheduledExecutorService.
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 1:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 2:
                Set set = componentContainer.setProvider(Qualifier.of(Publisher.class));
                Singleton singleton = Singleton.instance;
                // Checking before locking skips synchronization once the instance exists. The
                // second check inside the lock keeps two threads from both creating one.
                if (singleton == null) {
                    synchronized (Singleton.class) {
                        singleton = Singleton.instance;
                        if (singleton == null) {
                            singleton = new Singleton();
                            Singleton.instance = singleton;
                        }
                    }
                }
                // Combines the Publisher set taken from the container with the shared singleton.
                return new Aggregator(set, singleton);
            default:
                return FirebaseSessionsRegistrar.d(componentContainer);
        }
    }

    @Override
    public double identity(double d) {
        // Returns its input unchanged, so 0.3 maps to 0.3.
        return d;
    }

    @Override
    public boolean test(Object obj) {
        String module = ((io.sentry.protocol.v_2) obj).c;
        // Accepts a null module, or any module outside the four platform prefixes. For example,
        // "java.lang" is rejected while "kotlin.io" is accepted.
        return (module == null || (!module.startsWith("sun.") && !module.startsWith("java.") && !module.startsWith("android.") && !module.startsWith("com.android."))) ? true : false;
    }
}
