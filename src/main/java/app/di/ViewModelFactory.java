/*
 * Collects a SavedStateHandle and a ViewModelLifecycle through chained setters that return this.
 * build then checks that both were set and returns a ViewModelProvidersModule built from the two
 * component references.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Stores the two component references and the view model's saved state handle and lifecycle.
 */
public final class ViewModelFactory implements ViewModelComponentBuilder {
  public final AppComponent appComponent;

  public final ViewModelModule viewModelModule;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelFactory(AppComponent appComponent, ViewModelModule viewModelModule) {
    this.appComponent = appComponent;

    this.viewModelModule = viewModelModule;
  }

  @Override
  public ViewModelFactory savedStateHandle(SavedStateHandle handle) {
    // checkNotNull throws NullPointerException on a null handle, so this field is only ever set to
    // a non-null value.
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelFactory viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    // Rejects null in the same way as savedStateHandle.
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public dagger.hilt.android.components.ViewModelComponent build() {
    // checkBuilderRequirement throws IllegalStateException naming the missing type, so both
    // setters must be called before build.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    // Only the two component references are passed to the new component.
    return new ViewModelProvidersModule(appComponent, viewModelModule);
  }
}
