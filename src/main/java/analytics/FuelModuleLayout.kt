/*
 * Builds the petrol card inside modularBox, with a title and a description, and its buttons depend
 * on enabled. When enabled is true, layoutBoxes gets a pump button and a next button, and a text
 * button below them calls onSeeMoreClick. Both the next button and the disabled start button send
 * protocol to onStartOnboardingClick.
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
 * Unlike the diesel layout, onStartOnboardingClick here takes the possibly null protocol, so both
 * onboarding paths hand it to the caller.
 */
@Composable
fun FuelModuleLayout(
    protocol: StationProtocol?,
    enabled: Boolean,
    onSeeMoreClick: () -> Unit,
    onStartServiceClick: (StationProtocol?) -> Unit,
    onStartOnboardingClick: (StationProtocol?) -> Unit,
    modifier: Modifier = Modifier
) =
    modularBox(
        weight = 0f,
        modifier = modifier
    ) {
        titleCard(
            stringResource(R.string.benzin),
            icon = BilistKitR.drawable.icon_button_fuel
        )
        descText(
            stringResource(R.string.fuellabel),
            textAlign = TextAlign.Start
        )
        // Braces are needed here because the enabled branch emits two calls, the layoutBoxes row
        // and the see-more text button.
        if (enabled) {
            layoutBoxes(
                isFirst = true,
                lambdas = listOf({
                    unleadedButton(
                        R.string.new_benzin_pumpe,
                        onClick = { onStartServiceClick(protocol) }
                    )
                }, {
                    // Onboarding is also reachable while enabled, through this next button as well
                    // as the disabled branch.
                    dkButton(
                        stringResource(R.string.naeste),
                        onClick = { onStartOnboardingClick(protocol) }
                    )
                })
            )
            dkTextButton(
                stringResource(R.string.seeMore),
                onClick = onSeeMoreClick
            )
        } else
            unleadedButton(
                labelId = R.string.start_benzin_pumpe,
                onClick = { onStartOnboardingClick(protocol) }
            )
    }
