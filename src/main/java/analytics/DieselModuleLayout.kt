/*
 * Builds the card for the OBS service inside modularBox, with a title, a description and buttons
 * that depend on enabled. When enabled is true, layoutBoxes gets two buttons: one passes protocol
 * to onStartServiceClick and one calls onSeeMoreClick. When enabled is false, a single button
 * calls onStartOnboardingClick instead.
 */
package analytics

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import components.modularBox
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.R as BilistKitR
import dk.brarono.okstationskit.entities.StationProtocol

/**
 * protocol may be null; it is passed on to onStartServiceClick unchanged, so the caller decides
 * what a missing protocol means.
 */
@Composable
fun DieselModuleLayout(
    protocol: StationProtocol?,
    enabled: Boolean,
    onSeeMoreClick: () -> Unit,
    onStartServiceClick: (StationProtocol?) -> Unit,
    onStartOnboardingClick: () -> Unit,
    modifier: Modifier = Modifier
) =
    modularBox(
        weight = 0f,
        modifier = modifier
    ) {
        titleCard(
            stringResource(R.string.brugOBS),
            icon = BilistKitR.drawable.icon_obs
        )
        descText(
            stringResource(R.string.obslabel),
            textAlign = TextAlign.Start
        )
        // Without braces, each branch is a single expression. The disabled branch never uses
        // protocol, because onStartOnboardingClick takes no arguments.
        if (enabled)
            layoutBoxes(
                lambdas = listOf({
                    startServicesButton(
                        stringResource(R.string.brugObsOut),
                        icon = BilistKitR.drawable.icon_obs,
                        onClick = { onStartServiceClick(protocol) }
                    )
                }, {
                    // The lambdas reach layoutBoxes in list order, so this see-more button comes
                    // after the service button.
                    startServicesButton(
                        stringResource(R.string.seeMore),
                        onClick = onSeeMoreClick,
                        icon = BilistKitR.drawable.button_chevron
                    )
                })
            )
        else
            startServicesButton(
                text = stringResource(R.string.startObs),
                icon = BilistKitR.drawable.icon_button_fuel,
                onClick = { onStartOnboardingClick() }
            )
    }
