package app.download.starplayer;

/**
 * The service component's injector of the StarPlayer download service, which has no injected
 * fields.
 */
public interface StarPlayerEntryPoint {
  void injectEmpty();
}
