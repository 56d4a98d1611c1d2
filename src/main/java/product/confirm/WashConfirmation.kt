/*
 * Builds a wash confirmation block: a summary of station, program and prices, then, after a 32dp
 * gap, a mint safety-instructions row whose button reports taps through onClick. hasAddOn chooses
 * which of two summary composables fills the top. The caller's modifier goes to the outer Column
 * alone, while the instructions row builds its own chain from a fresh Modifier.
 */
package product.confirm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppShapes
import dk.brarono.common.designsystem.theme.OKTheme.Typography as AppTypography
import app.theme.ThemeColors
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import dk.ok.android.obrono.R

/**
 * addOnName and addOnPrice default to null and reach only the branch taken when hasAddOn is false;
 * modifier has no default, so every caller must supply one.
 */
@Composable
fun WashConfirmationInfo(
    stationName: String,
    washProgramName: String,
    price: String,
    totalPrice: String,
    modifier: Modifier,
    addOnName: String? = null,
    hasAddOn: Boolean,
    addOnPrice: String? = null,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // With hasAddOn true, price is handed over as a Text slot in extraSubValue, the side label
        // is the fixed string "0,00", and totalPrice, addOnName and addOnPrice are not passed on.
        if (hasAddOn) {
            ConfirmationSubValue(
                mainLabel = stringResource(R.string.wash_hall),
                mainValue = stationName,
                extraTitle = stringResource(R.string.wash_price),
                extraSubValue = { Text(text = price) },
                subLabel = stringResource(R.string.wash_program),
                subValue = washProgramName,
                sideLabel = "0,00"
            )
        } else {
            // This branch forwards every price argument, with totalPrice as the side label and
            // extraFlag set to true; the nullable add-on values pass through unchanged.
            ConfirmationScreenInfo(
                mainLabel = stringResource(R.string.wash_hall),
                mainValue = stationName,
                subLabel = stringResource(R.string.wash_program),
                subValue = washProgramName,
                priceTitle = stringResource(R.string.wash_program_add_on),
                priceValue = addOnName,
                firstPriceTitle = stringResource(R.string.wash_price),
                firstPriceValue = price,
                sideLabel = totalPrice,
                extraFlag = true,
                extraPriceTitle = stringResource(R.string.add_on_price),
                extraPriceValue = addOnPrice
            )
        }
        VSpacer(32.dp)
        // Clipping before background makes the mint fill follow AppShapes.Medium; padding comes
        // last, so it insets the content inside the coloured area, 16dp at the start and 8dp at
        // the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.Medium)
                .background(ThemeColors.Mint100)
                .padding(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.safety_instructions_for_wash_ahll),
                color = ThemeColors.Navy100,
                style = AppTypography.body
            )
            // The label and icon together form the button's content, so a tap anywhere on them
            // calls onClick.
            TextButton(
                onClick = onClick
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Text(
                        text = stringResource(R.string.see),
                        color = ThemeColors.Navy100,
                        style = AppTypography.button
                    )
                    HSpacer(4.dp)
                    // Color.Unspecified as the tint keeps the drawable's own colours; the icon is
                    // 24dp square and drawn 2.5dp higher by offset, which moves it without
                    // changing the row's layout.
                    Icon(
                        painterResource(R.drawable.ic_open),
                        contentDescription = "Instructions",
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .offset(y = (-2.5).dp)
                            .size(24.dp)
                    )
                }
            }
        }
    }
}
