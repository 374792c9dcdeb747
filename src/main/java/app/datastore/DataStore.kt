package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's one preferences file, shared by every DataStoreHelper. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "qube_preferences")
