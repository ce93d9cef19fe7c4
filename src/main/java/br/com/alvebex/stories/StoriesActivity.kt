package br.com.alvebex.stories

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.navArgs
import app.stories.args.StoriesActivityArgs
import auth.SessionStore
import br.com.alvebex.stories.di.storiesModule
import br.com.alvebex.stories.di.storiesViewModelModule
import br.com.alvebex.stories.ui.theme.EntregaDigitalTheme
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext

class StoriesActivity : ComponentActivity() {
    private val navArgs: StoriesActivityArgs by navArgs()
    private val configRepo: SessionStore by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val modules = listOf(storiesModule, storiesViewModelModule)
        // Loaded before setContent so the stories screen can resolve its dependencies from the
        // global Koin context.
        GlobalContext.loadKoinModules(modules)
        setContent {
            EntregaDigitalTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.Black
                ) {
                    KeepScreenOn()
                    StoriesModalBottomSheet(
                        startGroupPosition = navArgs.startGroupPosition,
                        stories = navArgs.stories.toList()
                    )
                }
            }
        }
        // Keeps the display awake during playback, alongside KeepScreenOn().
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Screenshots and recording are blocked only when configs exist and enable it; producers
        // are exempt.
        if (configRepo.getConfigs()?.prevent_screen_recording == true) {
            if (!configRepo.isProducer()) {
                // Passing the flag as its own mask sets just that bit, leaving keep-screen-on in
                // place.
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }
        }

    }

}
