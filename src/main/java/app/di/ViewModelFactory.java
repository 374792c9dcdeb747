package app.di;

/**
 * Stores only the two references and declares no methods of its own.
 */
public final class ViewModelFactory implements qy.a_2 {
  public final AppComponent appComponent;

  public final ViewModelModule viewModelModule;

  public ViewModelFactory(AppComponent appComponent, ViewModelModule viewModelModule) {
    this.appComponent = appComponent;

    this.viewModelModule = viewModelModule;
  }
}
