/*
 * Draws a horizontally scrolling strip of vehicle information cards, each with an icon, a label
 * from resources and a text value. The row passes each entry's value in as the card's description.
 * It skips entries whose value is null or empty, so no card shows a blank value.
 */
package app.vehicle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.theme.AppShapes
import app.theme.OKTypography
import app.theme.ThemeColors
import app.ui.common.HSpacer

import vehicle.info.CarInformation

@Composable
fun CarInformationCard(information: CarInformation, description: String, modifier: Modifier = Modifier) {
    // Modifier order matters here: the border is drawn first, then the clip rounds the background,
    // and the padding applies inside the background. The end padding of 26dp is wider than the
    // 12dp start padding.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .border(width = 1.dp, color = ThemeColors.Sand100, shape = AppShapes.Round12)
            .clip(AppShapes.Round12)
            .background(color = ThemeColors.Surface)
            .padding(vertical = 12.dp)
            .padding(start = 12.dp, end = 26.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // A null content description leaves the icon out of accessibility services, since the
            // label text carries the meaning.
            Image(
                painter = painterResource(information.iconResId),
                contentDescription = null,
            )
            Spacer(Modifier.width(16.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(information.labelResId),
                    color = ThemeColors.Blue100,
                    style = OKTypography.labelStyle,
                )
                Text(
                    text = description,
                    color = ThemeColors.Blue100,
                    style = OKTypography.valueStyle,
                )
            }
        }
    }
}

@Composable
fun CarInformationRow(vehicle: List<CarInformation>, modifier: Modifier = Modifier) {
    // The scroll state is remembered, so the scroll position survives recomposition.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The edge spacers sit inside the scrolling row, so they scroll with the cards. Because
        // spacedBy also puts 8dp after them, the gap before the first card is 12 + 8 = 20dp.
        HSpacer(12.dp)
        // An entry with a null value or the value "" produces no card and takes no space.
        vehicle.forEach { info ->
            info.value?.let { description ->
                if (description.isNotEmpty()) {
                    CarInformationCard(information = info, description = description)
                }
            }
        }
        HSpacer(20.dp)
    }
}
