package app.settings.links

import androidx.lifecycle.ViewModel

/**
 * Declares no members of its own; everything comes from ViewModel.
 */
class SettingsViewModel : ViewModel() {}
