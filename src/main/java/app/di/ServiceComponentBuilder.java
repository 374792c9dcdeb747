package app.di;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.internal.Preconditions;

/**
 * Builds the service component over the singleton component.
 */
public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  public final AppComponent appComponent;

  public Service service;

  public ServiceComponentBuilder(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public ServiceComponentBuilder service(Service service) {
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ServiceComponent build() {
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceInjector(appComponent);
  }
}
