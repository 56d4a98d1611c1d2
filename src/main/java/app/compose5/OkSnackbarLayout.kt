/*
 * Connects the app-wide snackbar event stream to the top-aligned host. While the lifecycle is at
 * least STARTED, each event goes to a SnackbarHostState, and its current data feeds
 * OkSnackbarHost.
 */
package app.compose5

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.snackbar.Snackbars as OkSnackbarManager

/**
 * Snackbar host layout used for displaying and activating an [OkSnackbar]
 *
 * The layout use a [SnackbarHostState.currentSnackbarData] to provide  content
 */
@Composable
fun OkSnackbarHostLayout() {
    val snackbarState: SnackbarHostState = remember { SnackbarHostState() }
    val owner: LifecycleOwner = LocalLifecycleOwner.current

    LaunchedEffect(owner){
        // Collection stops when the lifecycle falls below STARTED and starts again on return. A
        // new owner restarts the effect.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // showSnackbar suspends until the snackbar is dismissed, so the next event is taken
            // only after the current one is gone.
            OkSnackbarManager.eventFlow.collect { snackbarState.showSnackbar(it) }
        }
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart)
    {
        // Status bar padding plus 20dp keeps the card below the system bar.
        OkSnackbarHost(
            Modifier
                .statusBarsPadding()
                .padding(top = 20.dp),
            snackbarState.currentSnackbarData
        )
    }
}
