package com.garreno.app.ui.splash

import androidx.lifecycle.ViewModel
import auth.SessionStore

/** The splash screen's view model; the screen reads the session it is built with. */
class SplashViewModel(val session: SessionStore) : ViewModel()
