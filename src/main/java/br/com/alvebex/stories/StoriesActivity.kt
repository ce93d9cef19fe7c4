/*
 * Shows a full-screen stories player inside a modal bottom sheet and finishes the activity once
 * the sheet is dismissed. onCreate loads the stories Koin modules. It then sets Compose content
 * that passes the start group position and stories groups from the navigation arguments to
 * StoriesModalBottomSheet. The screen is kept on both by a window flag and by an embedded view
 * with keepScreenOn. The player's close callback hides the sheet, and a visibility collector
 * responds by calling finish.
 */
package br.com.alvebex.stories

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.navArgs
import app.stories.args.StoriesActivityArgs
import auth.SessionStore
import br.com.alvebex.stories.di.getStoriesModule
import br.com.alvebex.stories.di.getStoriesViewModelModule
import br.com.alvebex.stories.ui.theme.EntregaDigitalTheme
import br.com.alvebex.stories.ui.views.player.StoriesPlayerScreen
import com.garreno.app.ui.stories.model.Stories
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext

class StoriesActivity : ComponentActivity() {
    /**
     * Read from the intent extras through navArgs and used when the content first composes.
     */
    private val navArgs: StoriesActivityArgs by navArgs()
    private val configRepo: SessionStore by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val modules = listOf(getStoriesModule(), getStoriesViewModelModule())
        GlobalContext.loadKoinModules(modules)
        setContent {
            EntregaDigitalTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.Black
                ) {
                    KeepScreenOn()
                    StoriesModalBottomSheet(
                        startIndex = navArgs.startGroupPosition,
                        storiesGroup = navArgs.storiesGroup.toList()
                    )
                }
            }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A null configs object counts as false, so secure mode is set only when
        // prevent_screen_recording is exactly true.
        if (configRepo.getConfigs()?.prevent_screen_recording == true) {
            if (!configRepo.isProducer()) {
                // FLAG_SECURE makes the system block screenshots and keep the window's content out
                // of screen recordings; producers are exempt.
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }
        }

    }

}

@Composable
fun KeepScreenOn() {
    // A plain View whose keepScreenOn keeps the display awake while it is attached to the window.
    AndroidView(factory = {
        View(it).apply {
            keepScreenOn = true
        }
    })
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StoriesModalBottomSheet(startIndex: Int, storiesGroup: List<Stories>) {
    // Starts expanded with half expansion disabled, so the sheet moves directly between expanded
    // and hidden.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded, skipHalfExpanded = true)
    // Null when the context is not an Activity, in which case the sheet can hide but finish is
    // skipped.
    val activity = (LocalContext.current as? Activity)
    val coroutineScope = rememberCoroutineScope()
    ModalBottomSheetLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white)),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor = colorResource(id = R.color.white),
        scrimColor = colorResource(id = R.color.white),
        sheetContent = {
            StoriesPlayerScreen(initialIndex = startIndex, storiesGroup = storiesGroup) {
                // hide suspends while the sheet animates away, so it runs in this
                // composition-bound scope; the collector below then reacts to the change in
                // visibility.
                coroutineScope.launch {
                    sheetState.hide()
                }
            }
        },
        content = {})
    // Close the activity once the sheet is no longer visible
    LaunchedEffect(sheetState) {
        snapshotFlow { sheetState.isVisible }.collect {
            // The first value is true because the sheet starts expanded, so finish runs only after
            // the sheet actually becomes hidden.
            if (!it) {
                activity?.finish()
            }
        }
    }
}
