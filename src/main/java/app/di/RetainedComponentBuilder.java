package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builds the activity-retained component over the singleton component.
 */
public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
  public final AppComponent appComponent;

  public SavedStateHandleHolder savedStateHandleHolder;

  public RetainedComponentBuilder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public RetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
    this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    return new ViewModelModule(appComponent);
  }
}
