/*
 * Renders the body of a charging-flow destination: caseIndex 0 shows the progress screen and any
 * other value shows the confirmation screen, both with onDismiss. The scope and back-stack entry
 * passed to invoke are not read.
 */
package app.dorletix

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import coroutines2.RennoFenConfirmationScreen
import dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressScreen
import io.reactivex.internal.functions.e_2

class ChargingFlowComposableContent(
    private val callbacks: e_2,
    private val onDismiss: () -> Unit,
    private val caseIndex: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (caseIndex) {
            0 -> RennoFenProgressScreen(callbacks, onDismiss)
            else -> {
                // remember keyed on callbacks builds a new handler only when callbacks changes.
                // Index 0 makes the handler expect a RennoFenTransaction.
                val handler = remember(callbacks) { ChargingFlowEventHandler(callbacks, 0) }
                RennoFenConfirmationScreen(handler, onDismiss)
            }
        }
    }
}
