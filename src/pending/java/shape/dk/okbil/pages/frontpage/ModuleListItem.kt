/*
 * Renders one module row of a lazy list by passing the item at the given index to the module
 * mapper. The onboarding flags, parking prices and EV data it also passes come from the shared UI
 * state.
 */
package shape.dk.okbil.pages.frontpage

import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.evdazo.ConsumerModuleMapper
import app.permission.PermissionItem

internal class ModuleListItem(
    private val items: List<PermissionItem>,
    private val uiState: FrontPageUiState,
    private val onModuleAction: (FrontPageViewModelAction) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        ConsumerModuleMapper.renderModule(
            item = item,
            paymentOnboardingFinished = uiState.paymentOnboardingFinished,
            vehicleOnboardingFinished = uiState.vehicleOnboardingFinished,
            parkingAreaPrice = uiState.parkingPrices,
            onModuleAction = onModuleAction,
            modifier = with(scope) {
                // animateItem only exists on LazyItemScope, hence with(scope); the row fades in
                // over 300 ms with no delay.
                Modifier.animateItem(
                    fadeInSpec = tween(durationMillis = 300, delayMillis = 0)
                )
            },
            uiState.evPrices,
            uiState.evRemoteInfo
        )
    }
}
