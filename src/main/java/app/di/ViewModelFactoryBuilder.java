package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the activity component over the singleton and activity-retained components.
 */
public final class ViewModelFactoryBuilder implements ActivityComponentBuilder {
  public final AppComponent appComponent;

  public final ViewModelModule viewModelModule;

  public Activity activity;

  public ViewModelFactoryBuilder(AppComponent appComponent, ViewModelModule viewModelModule) {
    this.appComponent = appComponent;
    this.viewModelModule = viewModelModule;
  }

  @Override
  public ViewModelFactoryBuilder activity(Activity activity) {
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public dagger.hilt.android.components.ActivityComponent build() {
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponent(appComponent, viewModelModule);
  }
}
