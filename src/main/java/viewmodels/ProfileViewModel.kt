package viewmodels

import androidx.lifecycle.ViewModel

/**
 * ViewModel of the profile tab. The tab reads the user from the session, so this holds no state of
 * its own.
 */
class ProfileViewModel : ViewModel()
