package app.di;

/**
 * The injector of the application: BaseApplication casts the singleton component to it.
 */
public interface AppEntryPoint {
  void inject();
}
