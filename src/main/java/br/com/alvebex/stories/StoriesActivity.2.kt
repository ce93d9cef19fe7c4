package br.com.alvebex.stories

import android.app.Activity
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import br.com.alvebex.stories.ui.views.player.StoriesPlayerScreen
import com.garreno.app.ui.stories.model.Stories
import kotlinx.coroutines.launch

@Composable
fun KeepScreenOn() {
    // The flag holds only while this view stays attached, so the screen stays on only while this
    // composable is shown.
    AndroidView(factory = {
        View(it).apply {
            keepScreenOn = true
        }
    })
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun StoriesModalBottomSheet(startIndex: Int, storiesGroup: List<Stories>) {
    // Skipping the half-expanded state means a hide moves the sheet straight to hidden, which ends
    // the activity.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded, skipHalfExpanded = true)
    // When the context is not an Activity, hiding only closes the sheet.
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
            StoriesPlayerScreen(startIndex = startIndex, storiesGroup = storiesGroup) {
                coroutineScope.launch {
                    sheetState.hide()
                }
            }
        },
        content = {})
    // Close the activity once the sheet is no longer visible
    LaunchedEffect(sheetState) {
        // snapshotFlow emits the current value first, and the sheet starts Expanded, so the first
        // value is true and the activity is not finished on open.
        snapshotFlow { sheetState.isVisible }.collect {
            if (!it) {
                activity?.finish()
            }
        }
    }
}
