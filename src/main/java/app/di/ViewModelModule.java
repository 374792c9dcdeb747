package app.di;

public final class ViewModelModule extends InjectableComponent {
  public final AppComponent appComponent;

  public final ViewModelModule self = this;

  public xy.a_2<ny.a_2> viewModelFactoryProvider;

  public ViewModelModule(AppComponent appComponent) {
    this.appComponent = appComponent;
    // The provider is set once at construction, and getViewModelFactory always reads through it.
    viewModelFactoryProvider = wy.a_2.a(new FactoryProvider<>());
  }

  @Override
  public final ViewModelFactoryBuilder createViewModelFactoryBuilder() {
    return new ViewModelFactoryBuilder(appComponent, self);
  }

  @Override
  public final ny.a_2 getViewModelFactory() {
    return viewModelFactoryProvider.get();
  }

  public static final class FactoryProvider<T> implements xy.a_2<T> {
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      // Creates a new instance on every call.
      return (T) new ry.e_2();
    }
  }
}
