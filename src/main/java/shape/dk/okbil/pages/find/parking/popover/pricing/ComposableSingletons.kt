/*
 * Maps each pricing result to Compose UI inside an animated content scope, so switching between
 * results animates. Loading shows a centred spinner, Success shows one item per price, and Error
 * shows a message in the theme's error colour and typography. The when covers all three result
 * subclasses, so a new subclass needs its own branch here.
 */
package shape.dk.okbil.pages.find.parking.popover.pricing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

// Content shown by the animated pricing section for each pricing result state.
internal val cameraParkingPricingContent: @Composable AnimatedContentScope.(CameraParkingPricingResult) -> Unit =
    { targetPricing: CameraParkingPricingResult ->
        when (targetPricing) {
            is CameraParkingPricingResult.Loading -> {
                // Filling the width lets the 30 dp spinner centre horizontally instead of hugging
                // the start edge.
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(modifier = Modifier.size(30.dp))
                }
            }

            is CameraParkingPricingResult.Success -> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Items appear in list order with 12 dp gaps between them; an empty prices
                    // list leaves the column with no children.
                    targetPricing.prices.forEach { lprPrice ->
                        LPRParkingPriceItem(
                            lprPrice,
                            Modifier.fillMaxWidth()
                        )
                    }
                }
            }

            is CameraParkingPricingResult.Error -> {
                // A null error message falls back to the localized unknown-error string.
                Text(
                    targetPricing.error ?: stringResource(R.string.unknown_error),
                    color = OKTheme.appCviColors.errorMessage,
                    style = OKTheme.cviTypography.errorMessage
                )
            }
        }
    }
