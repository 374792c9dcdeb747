package config;

import data.database.DatabaseModule;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The module instance the singleton component is built with; it supplies the dispatcher binding.
 */
public final class AppConfig {
  public CoroutineDispatcher provideDispatcher() {
    return DatabaseModule.INSTANCE.provideDispatcher();
  }
}
