/*
 * Renders a tappable card for one EV charging station in a map popover, showing a lettered
 * circular marker with a small brand badge, the station title and address line, and a capsule of
 * available over total connectors. EVMapPopoverItem builds the card and hands the marker to
 * StationIcon, which turns the numeric index into text with indexToLetter and overlays the badge
 * from stationBrandBadge. The useOrganizationName flag drives both the badge lookup and the title
 * choice, so the two stay consistent. Two previews render the marker with several indexes and
 * badge kinds, and the card with and without chargers.
 */
package shape.dk.okbil.pages.frontpage.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.compose.map.BrandBadge
import badges.EvStationBrandBadgeIcon
import app.compose.map.RestrictedBrandBadge
import app.compose.map.RoamingBrandBadge
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.OKTypography
import app.theme.ThemeColors
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import app.ui.components.indexToLetter
import app.ui.components.capsule

import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVAddress
import dk.brarono.evcharging.shared.entities.EVAddress.Companion.withTestRoad

import shape.dk.okbil.pages.utils.stationBrandBadge

@Composable
fun EVMapPopoverItem(
    index: Int,
    useOrganizationName: Boolean,
    evChargingStation: EVChargingStation,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The whole card is the click target. The shadow uses the same shape as the card, so it
    // follows the rounded corners, and it is chained onto the caller's modifier so outer layout
    // settings still apply.
    Card(
        onClick = onClick,
        modifier =
            modifier
                .shadow(
                    elevation = 8.dp, // soft, elevation look
                    shape = AppShapes.Medium,
                    spotColor = AppColors.shadow.copy(alpha = 0.8f)
                ),
        shape = AppShapes.Medium,
        colors = CardDefaults.cardColors(
            containerColor = AppColors.surface,
        ),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 12.dp
                    ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge comes from the same flag that picks the title. StationIcon accepts a null
            // badge, and the previews pass null directly.
            val stationIcon = evChargingStation.stationBrandBadge(useOrganizationName)
            StationIcon(index, stationIcon, modifier = Modifier.size(48.dp))

            HSpacer(8.dp)

            // weight(1f) gives the text column all width left over after the icon and capsule,
            // which keeps the capsule pinned at the row's right end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // With the flag on, a null organizationName falls back to name. With the flag off,
                // name is used even when organizationName is set.
                val title = if (useOrganizationName) evChargingStation.organizationName ?: evChargingStation.name else evChargingStation.name

                Text(
                    text = title,
                    color = AppColors.text,
                    style = OKTypography.nameStyle
                )

                VSpacer(2.dp)

                val address = evChargingStation.formatAddressLine
                Text(
                    text = address,
                    color = AppColors.text,
                    style = OKTypography.addressStyle
                )
            }

            // Both counts are cached per station value. They are recomputed only when a station
            // that is not equal to the previous one is passed in.
            val available = remember(evChargingStation) { evChargingStation.availableConnectors }
            val amount = remember(evChargingStation) { evChargingStation.amountOfConnectors }

            // The colors switch on whether any connector is free. For example, 2 free of 4 shows
            // "2/4" on Red100 with Grey100 text, while 0 free of 4 shows "0/4" on Indigo100 with
            // Mint100 text.
            val capsuleColor = if (available > 0) ThemeColors.Red100 else ThemeColors.Indigo100
            val capsuleContentColor = if (available > 0) ThemeColors.Grey100 else ThemeColors.Mint100

            capsule(
                text = "$available/$amount",
                backgroundColor = capsuleColor,
                textColor = capsuleContentColor,
                modifier = Modifier.padding(2.dp),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp)
            )
        }
    }
}

@Composable
private fun StationIcon(
    index: Int,
    badge: BrandBadge?,
    modifier: Modifier = Modifier,
) {
    // The label is recomputed only when the index changes.
    val indexText = remember(index) { indexToLetter(index) }

    // The outer box sets the overall icon size. Its children are positioned by corner alignment
    // rather than by stacking order in a row or column.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
    ) {
        // Circle background
        Box(
            modifier = Modifier
                .fillMaxSize(0.9f)
                .align(Alignment.BottomStart)
                .clip(CircleShape)
                .background(ThemeColors.Red100),
            contentAlignment = Alignment.Center
        ) {
            // The letter is drawn in the surface color so it contrasts with the Red100 circle.
            Text(
                text = indexText,
                color = AppColors.surface,
                style = OKTypography.iconLabelStyle
            )
        }

        // The badge is declared after the circle, so it draws on top of it. Sized at 40% and
        // anchored top-end, it overlaps the corner left free by the 90% circle anchored
        // bottom-start.
        EvStationBrandBadgeIcon(
            badge = badge,
            textSize = 8.sp,
            modifier = Modifier
                .fillMaxSize(0.4f)
                .align(Alignment.TopEnd)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewStationIcon() {
    // The size is a Float converted to dp at each call so that all five icons match.
    val iconSize = 40f
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StationIcon(0, RestrictedBrandBadge("Arla", null), modifier = Modifier.size(iconSize.dp))

        StationIcon(1, RoamingBrandBadge("Clever", null, null), modifier = Modifier.size(iconSize.dp))

        StationIcon(2, null, modifier = Modifier.size(iconSize.dp))

        StationIcon(3, RoamingBrandBadge("Lara", null, null), modifier = Modifier.size(iconSize.dp))

        // Index 12 renders a label past the first few letters, alongside a null badge.
        StationIcon(12, null, modifier = Modifier.size(iconSize.dp))
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewEVMapPopoverItem() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The address is taken from a second random station and passed through withTestRoad before
        // being copied into the first.
        val stationWithRoad =
            EVChargingStation.createRandom().copy(
                address = EVChargingStation.createRandom().address.withTestRoad()
            )
        EVMapPopoverItem(
            index = 0,
            useOrganizationName = true,
            evChargingStation = stationWithRoad,
            onClick = {},
        )

        val station = EVChargingStation.createRandom()
        // Clearing chargers shows the card for a station without chargers. With
        // useOrganizationName false, the title is always the station name.
        val stationNoConnectors =
            station.copy(
                address = EVChargingStation.createRandom().address.withTestRoad(),
                chargers = emptyList()
            )
        EVMapPopoverItem(
            index = 1,
            useOrganizationName = false,
            evChargingStation = stationNoConnectors,
            onClick = {}
        )
    }
}
