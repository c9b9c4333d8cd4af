package app.data

import app.books.PreferencesRepository
import app.reader.SettingsFlow

/** The reader's saved settings: read as [settingsFlow], written through [preferences]. */
class ReaderRepository(@JvmField val preferences: PreferencesRepository) {
    @JvmField val settingsFlow = SettingsFlow(preferences)
}
