/*
 * Resolves each ExoPlayer data request by adding a Cookie header. The value comes from an optional
 * lookup function keyed by the media's video id.
 */
package app.media.cookie;

import java.util.Collections;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.media2.Media;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.ResolvingDataSource;

public final class MediaCookieTransform implements ResolvingDataSource.Resolver {
  public final Function1 cookieStore;
  public final Media media;

  public MediaCookieTransform(Function1 cookieStore, Media media) {
    this.cookieStore = cookieStore;
    this.media = media;
  }

  // Adds the stored cookie for the media as a "Cookie" header.
  @Override
  public final DataSpec resolveDataSpec(DataSpec dataSpec) {
    String cookie;
    Media media = this.media;
    Intrinsics.checkNotNullParameter(media, "$media");
    Intrinsics.checkNotNullParameter(dataSpec, "it");
    Function1 store = this.cookieStore;
    // A null store, a null result and a throwing lookup all end as an empty value. For example, a
    // store that returns null for video id "abc" yields a Cookie header with an empty value.
    if (store == null) {
      cookie = null;
    }
    else {
      cookie = "";
      try {
        cookie = (String)store.invoke(media.getVideoId());
      }
      catch(Exception ignored) {
        // an empty cookie is sent instead
      }
    }
    String s = cookie == null ? "" : cookie;
    // The header is added even when its value is empty.
    return dataSpec.withAdditionalHeaders(Collections.singletonMap("Cookie", s));
  }
}
