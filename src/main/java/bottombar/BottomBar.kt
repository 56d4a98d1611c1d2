package bottombar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Whether a screen's bottom bar shows; it shows until [visible] is cleared. */
class BottomBarState {
    val visible: MutableState<Boolean> = mutableStateOf(true)
}

/** A bar along the bottom of its box holding [content], shown while [state] is visible. */
@Composable
fun BottomBar(state: BottomBarState, content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        AnimatedVisibility(visible = state.visible.value, modifier = Modifier.fillMaxWidth()) {
            content()
        }
    }
}
