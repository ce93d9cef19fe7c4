package app.settings.links

import androidx.lifecycle.L_2

/**
 * Declares no members of its own; everything comes from L_2.
 */
class SettingsViewModel : L_2() {}
