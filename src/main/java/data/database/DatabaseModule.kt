/*
 * Provides app-wide Hilt bindings: one Room database, built from the application context, and the
 * dispatcher used for background work.
 */
package data.database

import android.content.Context

import androidx.room.Room

import com.melroren.qube.data.room.AppDatabase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import app.convert.DefaultSources

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule{
    /**
     * Listed migrations run first; for any version step they don't cover, the destructive fallback
     * drops and recreates the tables, so stored data is lost.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "qube.player.db")
            .addMigrations(*DefaultSources.MIGRATIONS)
            .fallbackToDestructiveMigration()
            .build()

    /**
     * Not scoped, but Dispatchers.IO is a shared object, so every injection site gets the same
     * dispatcher.
     */
    @Provides
    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
