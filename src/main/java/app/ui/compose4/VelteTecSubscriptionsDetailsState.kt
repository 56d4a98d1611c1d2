package app.ui.compose4

import app.compose.screens.VelteTecSubscriptionInfo

/** The usage card of the wash subscription details: loading, failed (with a retry) or loaded. */
sealed class UsageCardUIState {
    object Loading : UsageCardUIState()

    object Failed : UsageCardUIState()

    /** [activeCount] of the user's vehicles have an active wash subscription. */
    data class Loaded(val activeCount: Int) : UsageCardUIState()
}

/**
 * The wash programs the subscription includes, and whether the note on the photo code (the
 * license plate camera) shows below them.
 */
data class IncludedWashesUIState(
    val programs: List<IncludedInSubscriptionProduct> = emptyList(),
    val frFotokodeInfoLabel: Boolean = false,
)

/**
 * What the wash subscription details screen shows: the subscription's card, its campaign message
 * and car wash text, the usage card, the info text, the products that can still be added, the
 * included programs, one entry per vehicle with an active subscription, the vehicle whose info sheet
 * is open ([bottomSheetData]) and the included program whose details sheet is open.
 */
data class VelteTecSubscriptionsDetailsState(
    val velteTecSubscriptionUIState: VelteTecSubscriptionInfo? = null,
    val dealScrambleUIState: String? = null,
    val carwashInfoUIState: String? = null,
    val usageCardUIState: UsageCardUIState = UsageCardUIState.Loading,
    val infoTextUIState: String? = null,
    val availableVelteTecUIs: List<VelteTecProduct> = emptyList(),
    val includedWashesUIState: IncludedWashesUIState = IncludedWashesUIState(),
    val usedFreeWashesUIState: List<ActiveWashProduct> = emptyList(),
    val bottomSheetData: ActiveWashProduct? = null,
    val includedInSubscriptionProductBottomSheetState: IncludedInSubscriptionProductBottomSheetState =
        IncludedInSubscriptionProductBottomSheetState(isVisible = false, product = null),
    /** Whether the popover for adding one of the available products is open. */
    val isAddPopoverVisible: Boolean = false,
)
