package appmodule;

import android.content.Context;

import com.melroren.qube.data.room.AppDatabase;

import config.AppConfig;
import dagger.internal.Preconditions;
import data.database.DatabaseModule;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The factory methods of the singleton component's provided bindings.
 */
public final class SingletonProviders {
  private SingletonProviders() {}

  public static CoroutineDispatcher provideDispatcher(AppConfig appConfig) {
    return Preconditions.checkNotNullFromProvides(appConfig.provideDispatcher());
  }

  public static AppDatabase provideAppDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
  }
}
