package com.garreno.app.ui.splash

import androidx.lifecycle.ViewModel

/** The splash screen's view model; the screen keeps no state of its own. */
class SplashViewModel : ViewModel()
