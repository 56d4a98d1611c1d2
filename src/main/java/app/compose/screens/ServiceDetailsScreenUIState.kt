/*
 * Holds one snapshot of the service-details screen, replaced whole on each combined emission.
 */
package app.compose.screens

import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.jalverex.entities.JalveRexProduct

/**
 * The all-default instance stands for still loading: empty lists, null price and sheet, and
 * isFetchingOkCards true.
 */
data class ServiceDetailsScreenUIState(
    val velteTecSubscriptions: List<VelteTecSubscriptionInfo> = emptyList(),
    val okCards: List<OkCard> = emptyList(),
    val availableWashProducts: List<JalveRexProduct> = emptyList(),
    val showEditVelteTecBtsFlow: Boolean = false,
    val cheapestVelteTecProductPrice: Double? = null,
    val subscriptionBottomSheetData: SubscriptionBottomSheetData? = null,

    val isFetchingOkCards: Boolean = true
)
