/*
 * Holds one AppComponent reference, set once at construction.
 */
package app.di;

public final class ContextModule {
  public final AppComponent appComponent;

  public ContextModule(AppComponent appComponent) {
    this.appComponent = appComponent;
  }
}
