package app.media.cookie;

import collections.Maps;

import config.ConfigEntry;

import functions.Function1;

import internal.Intrinsics;

import app.media2.Media2;

import upstream.DataSpec;
import upstream.ResolvingSource;

public final class MediaCookieTransform implements ResolvingSource.Resolver {
  public final Function1 cookieStore;
  public final Media2 media;

  public MediaCookieTransform(Function1 cookieStore, Media2 media) {
    this.cookieStore = cookieStore;
    this.media = media;
  }

  // Adds the stored cookie for the media as a "Cookie" header.
  @Override
  public final DataSpec transform(DataSpec dataSpec) {
    String cookie;
    Media2 media = this.media;
    Intrinsics.g(media, "$media");
    Intrinsics.g(dataSpec, "it");
    Function1 store = this.cookieStore;
    if (store == null) {
      cookie = null;
    }
    else {
      // Starts empty so that an exception from the store still leaves a non-null cookie.
      cookie = "";
      try {
        // Looked up by the media's video id; a non-String result fails the cast, which is caught
        // as well.
        cookie = (String)store.invoke(media.videoId);
      }
      catch(Exception ignored) {
        // an empty cookie is sent instead
      }
    }
    // A missing store also yields an empty value, so the Cookie header is always added.
    String s = cookie == null ? "" : cookie;
    return dataSpec.b(Maps.mapOf(new ConfigEntry<>("Cookie", s)));
  }
}
