/*
 * Holds one final AppComponent reference, set once when constructed.
 */
package app.di;

public final class ReceiverModule {
    public final AppComponent appComponent;

    public ReceiverModule(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
