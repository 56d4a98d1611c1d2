/*
 * Pairs the popover's visibility with a pricing result that stays Loading until another result is
 * supplied.
 */
package shape.dk.okbil.pages.find.parking.popover.pricing

import androidx.compose.runtime.Immutable

@Immutable
data class CameraParkingPriceInfoState(
    val isVisible: Boolean,
    val cameraParkingPricingResult: CameraParkingPricingResult = CameraParkingPricingResult.Loading,
)
