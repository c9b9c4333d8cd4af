package app.reader

import app.books.PreferencesRepository
import app.data.ReaderController
import kotlinx.coroutines.flow.Flow

/** The stream of saved reader settings that ReaderViewModel shares as its pageFlow. */
class SettingsFlow(preferences: PreferencesRepository) : Flow<ReaderController> by preferences.readerSettings
