/*
 * Renders a scrollable list for choosing one of several EV charging locations, with an optional
 * map header and an optional NFC/QR scanner section. The public composable reads the item models,
 * locations, flags and callbacks from MultipleChargingStationSelectionViewModel and passes them to
 * a private stateless overload, which the previews also call with fixed data. Tapping a card sends
 * that card's model to the view model's onItemClick. Tapping a map marker sends the matching
 * EVChargingLocation straight to the OnChargingLocationSelectedListener. The scanner buttons call
 * didPressNfcButton or didPressQrButton. The map looks up locations by marker position, so the
 * order of markers and the order of the locations list must stay the same.
 */
package shape.dk.okbil.pages.multiplestations.evcharging

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.internal.mlkit_vision_barcode.xd_2

import cz.j

import dk.brarono.common.designsystem.theme.OKTheme
import app.theme.OKThemeLocals.OkTheme

import dk.brarono.evcharging.shared.entities.EVChargingLocation

import dk.brarono.okbilistkit.R

import app.evcharging.model.EVIdentifier

import app.compose.map.EVMiniMapMarker
import app.compose.map.LiteMap
import app.compose.map.RestrictedBrandBadge
import app.compose.map.RoamingBrandBadge

import shape.dk.okbil.pages.multiplestations.OnChargingLocationSelectedListener

/**
 * Entry point bound to a view model: every data argument is read from the view model on each
 * composition, and the three callbacks are method references bound to this same instance.
 */
@Composable
fun MultipleChargingStationSelectionScreen(
    viewModel: MultipleChargingStationSelectionViewModel,
    modifier: Modifier = Modifier,
) {
    MultipleChargingStationSelectionScreen(
        models = viewModel.items,
        locations = viewModel.locations,
        showHeaderWithMapView = viewModel.showHeaderWithMapView,
        hasScannerSection = viewModel.hasScannerSection,
        listener = viewModel.onChargingLocationSelectedListener,
        onItemClick = viewModel::onItemClick,
        onNfcClick = viewModel::didPressNfcButton,
        onQrClick = viewModel::didPressQrButton,
        modifier = modifier,
    )
}

/**
 * The list is built in a fixed order: the header if showHeaderWithMapView is set, then one card
 * per model in list order, then the scanner section if hasScannerSection is set. With both flags
 * false and no models, the list holds nothing but its content padding.
 */
@Composable
private fun MultipleChargingStationSelectionScreen(
    models: List<ItemMultipleChargingLocationViewModel>,
    locations: List<EVChargingLocation>,
    showHeaderWithMapView: Boolean,
    hasScannerSection: Boolean,
    listener: OnChargingLocationSelectedListener,
    onItemClick: (ItemMultipleChargingLocationViewModel) -> Unit,
    onNfcClick: () -> Unit,
    onQrClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 16.dp, bottom = 70.dp),
    ) {
        if (showHeaderWithMapView) {
            item {
                ChargingStationsHeader(
                    locations = locations,
                    listener = listener,
                )
            }
        }

        // No key is given, so Compose tracks each row by its position. Each row's click lambda
        // captures its own model, so a tap reports that row's model and not the position.
        items(models) { item ->
            ChargingLocationItem(
                viewModel = item,
                onItemClick = { onItemClick(item) },
                modifier = Modifier.padding(horizontal = 13.dp),
            )
        }
        if (hasScannerSection) {
            item {
                ScannerSection(
                    onNfcClick = onNfcClick,
                    onQrClick = onQrClick,
                )
            }
        }
    }
}

/**
 * Header above the cards. The title is cut to one line with an ellipsis. The message may take up
 * to four lines and is clipped after that, because it sets no overflow. The text insets and the
 * map insets all use 19 dp at the sides.
 */
@Composable
internal fun ChargingStationsHeader(
    locations: List<EVChargingLocation>,
    listener: OnChargingLocationSelectedListener,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.multiple_station_popover_title),
            modifier = Modifier.padding(horizontal = 19.dp),
            color = OKTheme.appCviColors.Navy100,
            style = OKTheme.cviTypography.popoverTitleStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = stringResource(R.string.multiple_charging_station_popover_message),
            modifier = Modifier.padding(start = 19.dp, top = 13.dp, end = 19.dp),
            color = OKTheme.appCviColors.Indigo100,
            style = OKTheme.cviTypography.popoverMessageStyle,
            maxLines = 4,
        )
        // height(250.dp) comes before padding, so the 250 dp includes the vertical insets and the
        // map gets 250 − 22 − 23 = 205 dp. Because clip and border come after padding, the rounded
        // clip and the border follow that inset area, not the full box.
        ChargingLocationsMap(
            list = locations,
            listener = listener,
            modifier = Modifier.fillMaxWidth()
                .height(250.dp)
                .padding(start = 19.dp, top = 22.dp, end = 19.dp, bottom = 23.dp)
                .clip(OKTheme.shapes.Medium)
                .border(1.dp, OKTheme.appCviColors.Rose100, OKTheme.shapes.Medium),
        )
    }
}

/**
 * Builds one marker per location. The locations are mapped to LatLng in list order, and the index
 * the map reports is used to look up the same list. A marker click therefore gives the listener
 * list[index], and the marker content reads its badge from that same entry.
 */
@Composable
internal fun ChargingLocationsMap(
    list: List<EVChargingLocation>,
    listener: OnChargingLocationSelectedListener,
    modifier: Modifier = Modifier,
) {
    LiteMap(
        xd_2.c(list.map { evChargingLocation -> evChargingLocation.toLatLng() }),
        modifier = modifier,
        onMarkerClick = { index -> listener.onChargingLocationSelected(list[index]) },
        anchor = Offset(0.4f, 1f),
    ) { index, _ ->
        EVMiniMapMarker(
            brandBadge = list[index].run {
                // The restricted check runs first, so a location that is both restricted and
                // roaming gets the restricted badge. A location that is neither gets null and so
                // shows no brand badge.
                when {
                    isRestricted -> RestrictedBrandBadge(
                        organizationName = j.d0(organizationName).toString(),
                        logoLink = compactOrganizationLogoLink,
                    )

                    // The roaming badge passes operatorLogoUrl for both logoUrl and
                    // compactLogoLink.
                    isRoaming -> RoamingBrandBadge(
                        operatorCode = operatorCode,
                        logoUrl = operatorLogoUrl,
                        compactLogoLink = operatorLogoUrl,
                    )

                    else -> null
                }
            },
            modifier = Modifier.size(48.dp),
            index = index,
            iconSize = 24.sp,
            shape = OKTheme.shapes.Medium,
            badgeTextSize = 10.sp,
        )
    }
}

/**
 * One location row inside a clickable card, so the whole card triggers onItemClick. On the screen,
 * the caller's 13 dp side padding plus this card's own 6 dp gives 19 dp on each side, the same as
 * the header insets.
 */
@Composable
fun ChargingLocationItem(
    viewModel: ItemMultipleChargingLocationViewModel,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.fillMaxWidth()
            .padding(horizontal = 6.dp)
            .padding(top = 2.dp, bottom = 10.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = OKTheme.appCviColors.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp,
        ),
        onClick = onItemClick,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fixed letter square: 45 dp with 12 dp padding around it. It shows the model's letter
            // centred in white.
            Card(
                modifier = Modifier.padding(12.dp)
                    .size(45.dp),
                shape = RoundedCornerShape(6.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFF941659)),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = viewModel.letter,
                        color = OKTheme.appCviColors.White,
                        style = OKTheme.cviTypography.letterStyle,
                    )
                }
            }

            // weight(1f) gives the text column only the width left after the letter square. The
            // single-line title and subtitle therefore end with an ellipsis instead of pushing the
            // row wider.
            Column(
                modifier = Modifier.weight(1f).padding(end = 15.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = viewModel.title,
                    color = OKTheme.appCviColors.Navy100,
                    style = OKTheme.cviTypography.titleStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = viewModel.subTitle,
                    modifier = Modifier.padding(top = 2.dp),
                    color = OKTheme.appCviColors.Navy100,
                    style = OKTheme.cviTypography.subtitleStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // The divider follows the Row in the card's content column, so it is drawn inside the
        // card, under the row.
        HorizontalDivider(
            thickness = 1.dp,
            color = Color(0x50ECECEC),
        )
    }
}

/**
 * Scanner prompt row. The title takes the leftover width through weight(1f), which pushes the two
 * 75 dp buttons to the end. The NFC button's 10 dp end padding is the only gap between the two
 * buttons.
 */
@Composable
internal fun ScannerSection(
    onNfcClick: () -> Unit,
    onQrClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth()
            .padding(start = 19.dp, top = 15.dp, end = 19.dp, bottom = 44.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = stringResource(R.string.EV_ARRIVED_CONNECTOR_DETECTION_TITLE),
            modifier = Modifier.weight(1f),
            color = OKTheme.appCviColors.Navy100,
            style = OKTheme.cviTypography.sectionTitleStyle,
        )
        ScannerButton(
            icon = R.drawable.ev_icon_nfc_white,
            label = R.string.STATION_PRODUCT_SECTION_ITEM_EV_NFC,
            onClick = onNfcClick,
            modifier = Modifier.padding(end = 10.dp),
        )
        ScannerButton(
            icon = R.drawable.ev_icon_qr_white,
            label = R.string.STATION_PRODUCT_SECTION_ITEM_EV_QR,
            onClick = onQrClick,
        )
    }
}

/**
 * Square 75 dp tappable card. The card's content lambda runs in a ColumnScope, and that receiver
 * is passed on as this to ScannerButtonContent.
 */
@Composable
internal fun ScannerButton(
    @DrawableRes icon: Int,
    @StringRes label: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier.size(75.dp),
        shape = RoundedCornerShape(9.8.dp),
        colors = CardDefaults.cardColors(containerColor = OKTheme.appCviColors.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 3.dp,
        ),
        onClick = onClick,
    ) {
        ScannerButtonContent(icon, label, this)
    }
}

/**
 * A scanner button's face (CameraParkingMicroOnboardingContent's second body): the [icon] above
 * the [label], centred in the card.
 */
@Composable
fun ScannerButtonContent(
    @DrawableRes icon: Int,
    @StringRes label: Int,
    @Suppress("UNUSED_PARAMETER") scope: ColumnScope,
) {
    // The column fills the card and centres both children. The icon is tinted black whatever
    // colours the drawable has. It has a null content description, so only the label text says
    // what the button does.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = Color.Black,
        )
        Text(
            text = stringResource(label),
            color = OKTheme.appCviColors.Indigo100,
            style = OKTheme.cviTypography.buttonLabelStyle,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ChargingLocationItemPreview() {
    OkTheme {
        ChargingLocationItem(
            viewModel = previewLocation(
                id = "1",
                name = "Sample Station",
                address = "Example Street 1, Sample Town",
            ),
            onItemClick = {},
        )
    }
}

/**
 * Preview of the list alone: both flags are false, so neither the header nor the scanner section
 * is built and the empty locations list is never read. It shows one card with the letter "1".
 */
@Preview(backgroundColor = 0xFFFBFBFB, showBackground = true)
@Composable
private fun MultipleChargingStationSelectionListPreview() {
    OkTheme {
        MultipleChargingStationSelectionScreen(
            models = listOf(
                previewLocation(
                    id = "1",
                    name = "Sample Station",
                    address = "Example Street 1, Sample Town",
                ),
            ),
            locations = emptyList(),
            showHeaderWithMapView = false,
            hasScannerSection = false,
            listener = { },
            onItemClick = ::onFirstPreviewItemClick,
            onNfcClick = { },
            onQrClick = { },
        )
    }
}

/**
 * Full layout preview: with both flags true, the two locations give two map markers in the header,
 * the single card sits below, and the scanner row comes last.
 */
@Preview(showBackground = true)
@Composable
private fun MultipleChargingStationSelectionWithScannerPreview() {
    OkTheme {
        MultipleChargingStationSelectionScreen(
            models = listOf(
                previewLocation(
                    id = "1",
                    name = "Sample Station",
                    address = "Example Street 1, Sample Town",
                ),
            ),
            locations = listOf(
                EVChargingLocation(
                    locationId = EVIdentifier("cph"),
                    name = "Copenhagen",
                    latitude = 55.676,
                    longitude = 12.568,
                ),
                EVChargingLocation(
                    locationId = EVIdentifier("aarhus"),
                    name = "Aarhus",
                    latitude = 56.152,
                    longitude = 10.203,
                ),
            ),
            showHeaderWithMapView = true,
            hasScannerSection = true,
            listener = { },
            onItemClick = ::onSecondPreviewItemClick,
            onNfcClick = { },
            onQrClick = { },
        )
    }
}

/**
 * Builds a preview row model. The name fills both the location name and the title, and the id
 * fills both the identifier and the letter, so id "1" shows "1" in the square. Every preview
 * location gets the same fixed coordinates.
 */
private fun previewLocation(
    id: String,
    name: String,
    address: String,
) = ItemMultipleChargingLocationViewModel(
    location = EVChargingLocation(
        locationId = EVIdentifier(id),
        name = name,
        latitude = 56.263,
        longitude = 9.501,
    ),
    title = name,
    subTitle = address,
    letter = id,
)

/** The two screen previews' location clicks: a preview opens no location. */
fun onFirstPreviewItemClick(item: ItemMultipleChargingLocationViewModel) = Unit

fun onSecondPreviewItemClick(item: ItemMultipleChargingLocationViewModel) = Unit
