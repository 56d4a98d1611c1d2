/*
 * Renders a vehicle screen's shortcut section: a heading above a row of two tappable cards.
 * ShortCutsSection lays out the heading, a 16dp gap and a Row holding a receipts card plus one
 * card chosen by the build flavor. ShortCutCard builds each card by stacking a decorative icon
 * above a label on a shadowed, rounded, clickable surface, and forwards taps to the callback it
 * was given. Callers supply three callbacks, but each composition wires only two of them.
 */
package app.vehicle

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.theme.OKThemeLocals
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import app.ui.components.advancedShadow
import app.ui.components.clickableOnce
import dk.ok.android.obrono.R
import dk.brarono.sharedapplication.BuildFlavor

@Composable
fun ShortCutCard(
    title: String,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val shape = RoundedCornerShape(10.dp)

    // Modifier order matters: the shadow comes before clip so it is not cut off, while the
    // background and the ripple come after clip so they follow the 10dp rounded corners.
    val cardModifier = modifier
        .advancedShadow(
            shadow = OkThemeAccess.shadows.card,
        )
        .clip(shape)
        .background(OkThemeAccess.colors.Surface)
        .clickableOnce(indication = ripple()) {
            onClick()
        }
    Box(
        cardModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.padding(start = 13.dp, top = 13.dp, end = 13.dp, bottom = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null description keeps the icon out of accessibility output, so the title text
            // alone describes the card.
            Image(
                painterResource(iconRes),
                contentDescription = null
            )
            // A fixed 44dp gap keeps every label at the same offset below its icon.
            VSpacer(44.dp)
            Text(
                text = title,
                color = OkThemeAccess.cviColors.labelText,
                style = OkThemeAccess.typography.cardLabel,
            )
        }
    }
}

@Composable
fun ShortCutsSection(
    buildFlavor: BuildFlavor,
    onReceiptClick: () -> Unit,
    onCarSummaryClick: () -> Unit,
    onAddVehicleClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.short_cut_section_title),
            color = OKThemeLocals.LocalOkCviColors.current.headingText,
            style = OKThemeLocals.LocalCviTypography.current.sectionTitle,
        )
        VSpacer(16.dp)
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each card gets weight(1f) from this RowScope, so the two cards split the width left
            // after the 13dp spacer equally.
            ShortCutCard(
                title = stringResource(R.string.short_cut_receipts),
                modifier = Modifier.weight(1f),
                onClick = onReceiptClick,
                iconRes = R.drawable.icon_profile_vehicle_reciepts,
            )
            HSpacer(13.dp)
            // Consumer builds show the car summary, other flavors offer adding a vehicle
            if (buildFlavor.isConsumer) {
                ShortCutCard(
                    title = stringResource(R.string.short_cut_car_summary),
                    modifier = Modifier.weight(1f),
                    onClick = onCarSummaryClick,
                    iconRes = R.drawable.icon_profile_vehicle_data,
                )
            } else {
                ShortCutCard(
                    title = stringResource(R.string.short_cut_add_vehicle),
                    modifier = Modifier.weight(1f),
                    onClick = onAddVehicleClick,
                    iconRes = R.drawable.icon_profile_vehicle_add,
                )
            }
        }
    }
}
