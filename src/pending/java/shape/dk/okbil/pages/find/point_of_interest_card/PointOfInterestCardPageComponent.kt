package shape.dk.okbil.pages.find.point_of_interest_card

import androidx.compose.runtime.Composable
import constraintlayout.HeaderComposeCompatibility
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingRestrictionDetailsContent
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingRestrictionDetailsViewModel

/**
 * Shows the restriction details popover content, built from the given view model.
 */
@Composable
fun renderRestrictionDetails(
    viewModel: EVChargingRestrictionDetailsViewModel,
    headerCompatibility: HeaderComposeCompatibility
) {
    EVChargingRestrictionDetailsContent(viewModel)
}

@Composable
fun renderRestrictionDetailsAlt(
    viewModel: EVChargingRestrictionDetailsViewModel,
    headerCompatibility: HeaderComposeCompatibility
) {
    EVChargingRestrictionDetailsContent(viewModel)
}
