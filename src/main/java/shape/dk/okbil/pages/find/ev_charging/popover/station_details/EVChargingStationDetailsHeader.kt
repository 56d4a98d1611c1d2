/*
 * Draws the top of an EV charging station details popover: a card with rounded top corners holding
 * an action slot, a header icon, a one-line title, a subtitle, an optional status line and an
 * occupied/vacant capsule, with a 64 dp mini map thumbnail laid over its top-end corner.
 * EVChargingStationDetailsHeader lays out the text column and passes its optional location through
 * AnimatedContent to miniMapContent. renderMiniMap reaches the same thumbnail from a station by
 * deriving its brand badge. miniMapContent fetches the badge's logo through Coil and, on success,
 * flips a remembered flag whose value feeds the marker key passed to LiteMap. CircledIcon wraps
 * the header icon slot, and the previews render the header with fixed sample values and no
 * location.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import com.google.android.gms.internal.mlkit_vision_barcode.xd_2
import com.google.android.gms.maps.model.LatLng
import dk.brarono.evcharging.remote.entities.EVChargingStation
import shape.dk.okbil.pages.utils.stationBrandBadge
import components.CapsuleContainer
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import app.compose.map.BrandBadge
import app.compose.map.LiteMap
import app.compose.map.EVMiniMapMarker as LiteMapMarker
import app.compose.map.RoamingBrandBadge
import app.compose.map.EvBrandBadges
import maputil.snapshotKey
import app.ui.common.VSpacer

/**
 * If occupied is not given it takes the value of vacant, so vacant 5 alone shows "5/5 " in the
 * capsule. A null location leaves the thumbnail out. The default actionContent is a close button
 * that calls onDismissClick, so a custom actionContent replaces the only built-in use of that
 * callback.
 */
@Composable
fun EVChargingStationDetailsHeader(
    title: String,
    subtitle: String,
    onDismissClick: () -> Unit,
    vacant: Int,
    markerBrandBadge: BrandBadge?,
    modifier: Modifier = Modifier,
    statusText: String = "",
    occupied: Int = vacant,
    location: LatLng? = null,
    onMiniMapClick: (() -> Unit)? = null,
    onOpen: () -> Unit = {},
    headerIcon: @Composable () -> Unit = {},
    actionContent: @Composable () -> Unit = {
        IconButton(onClick = onDismissClick) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
    },
) {
    // iconBg is the primary text colour; here it colours the title and subtitle, not any icon.
    val defaultImageBg = OKTheme.scheme.surface.background
    val iconBg = OKTheme.colors.text.primary

    // Only the top corners are rounded. The click handler has no indication and an empty onClick,
    // so a plain tap shows and does nothing; only a long press runs onOpen.
    Box(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 8.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .background(defaultImageBg)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = onOpen
            ) { }
    ) {
        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
            // The action slot comes first and sits outside the 24 dp horizontal padding, so the
            // default close button lands at the card's top-left, above the header icon.
            actionContent.invoke()
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                headerIcon.invoke()
                Spacer(modifier = Modifier.height(20.dp))
                // The title is cut to one line with an ellipsis; the subtitle below has no line
                // limit and can wrap.
                Text(
                    text = title,
                    color = iconBg,
                    style = OKTheme.typography.title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                VSpacer(10.dp)
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives this column the width left over after the capsule is
                    // measured, so long text wraps instead of pushing the capsule out of the row.
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.weight(1f)) {
                        Text(
                            text = subtitle,
                            color = iconBg,
                            style = OKTheme.typography.body,
                        )
                        // Blank or whitespace-only status text hides both the 4 dp spacer and the
                        // text, leaving the subtitle alone in the column.
                        if (!statusText.isNullOrBlank()) {
                            VSpacer(4.dp)
                            Text(
                                text = statusText,
                                color = OKTheme.colors.text.primary,
                                style = OKTheme.typography.body,
                            )
                        }
                    }
                    // The text is occupied, a slash, vacant and a space, then the vacant string
                    // resource; occupied 3 and vacant 5 give "3/5 " plus that label. The colours
                    // depend on occupied alone: any value above 0 picks the success pair, and 0 or
                    // less picks the disabled pair. Bottom alignment lines the capsule up with the
                    // lowest line of the text column.
                    CapsuleContainer(
                        modifier = Modifier.align(Alignment.Bottom),
                        text = "$occupied/$vacant ".plus(stringResource(R.string.vacant)),
                        color = if (occupied > 0) OKTheme.colors.successBackground else OKTheme.colors.disabledBackground,
                        iconTint = if (occupied > 0) OKTheme.colors.onSuccess else OKTheme.colors.onDisabled,
                        padding = PaddingValues(horizontal = 10.dp, vertical = 6.dp)
                    )
                }
            }
        }
        // This is drawn after the Column inside the Box, so it lies over the card's top-end
        // corner, 12 dp in from each edge. The target state is location, so any change, including
        // to or from null, animates between the old and new thumbnail.
        AnimatedContent(location, modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(end = 12.dp, top = 12.dp),
            label = "Mini Map") { loc ->
            miniMapContent(markerBrandBadge, onMiniMapClick, loc)
        }
    }
}

/**
 * The header's mini map thumbnail at [loc] with the station's [markerBrandBadge] as its marker;
 * tapping it runs [onMiniMapClick]. Nothing is drawn without a location.
 */
@Composable
private fun miniMapContent(markerBrandBadge: BrandBadge?, onMiniMapClick: (() -> Unit)?, loc: LatLng?) {
    val borderColor = OKTheme.scheme.surface.border
    if (loc != null) {
        // This is remembered without a key, so once true it stays true for the life of this
        // composition, even if markerBrandBadge later changes.
        var markerImageLoadedKey by remember { mutableStateOf(false) }
        val context = LocalContext.current
        // Marks the marker image as loaded once the brand logo has been fetched
        LaunchedEffect(markerBrandBadge) {
            // When there is no badge, or brandLabel returns null for it, nothing is fetched and
            // the flag stays false.
            if (markerBrandBadge == null) return@LaunchedEffect
            val logoUrl = EvBrandBadges.brandLabel(markerBrandBadge) ?: return@LaunchedEffect
            // allowHardware(false) makes Coil decode to a regular software bitmap instead of a
            // hardware one.
            val request = ImageRequest.Builder(context)
                .data(logoUrl)
                .allowHardware(false)
                .build()

            // execute suspends inside the effect until the request ends; the effect is cancelled
            // if the badge key changes or this content leaves composition. Only a SuccessResult
            // flips the flag; an error result leaves it false and nothing retries.
            val result = SingletonImageLoader.get(context).execute(request)
            if (result is SuccessResult) {
                markerImageLoadedKey = true
            }
        }
        // The 64 dp thumbnail is clipped and bordered with the same thumbnail shape; its two
        // children stack, and the later one is drawn on top.
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(shape = OKTheme.shapes.thumbnail)
                .border(1.dp, color = borderColor, shape = OKTheme.shapes.thumbnail),
            contentAlignment = Alignment.TopStart
        ) {
            // markerKeys is built by snapshotKey from the loaded flag, so it is computed from
            // false until the logo fetch succeeds and from true afterwards. markerContent ignores
            // both of its arguments and draws the same 24 dp badge marker with 6 sp text each
            // time.
            LiteMap(
                xd_2.a(loc),
                modifier = Modifier.fillMaxSize(),
                zoom = 15f,
                anchor = Offset(0.4f, 0.8f),
                markerKeys = snapshotKey(markerImageLoadedKey),
                markerContent = { _, _ ->
                    LiteMapMarker(
                        markerBrandBadge,
                        modifier = Modifier.size(24.dp),
                        badgeTextSize = 6.sp,
                        shape = OKTheme.shapes.badge
                    )
                })
            // This transparent overlay covers the whole map, takes the taps and shows the surface
            // ripple; with a null onMiniMapClick it still ripples but runs nothing.
            Box(modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = ripple(
                        color = OKTheme.scheme.surface.ripple,
                    ),
                    onClick = {
                        onMiniMapClick?.invoke()
                    }))
        }
    }
}

/**
 * The mini map's marker at [location], the [index]th of its locations: the station's brand badge
 * (StationDetailsMapComposable 0, a marker content taking each location).
 */
@Composable
fun renderBrandBadge(markerBrandBadge: BrandBadge?, index: Int, location: LatLng) {
    // index and location are not used; it draws the same 24 dp badge marker, with 6 sp text and
    // the badge shape, that the mini map's markerContent draws.
    LiteMapMarker(
        markerBrandBadge,
        modifier = Modifier.size(24.dp),
        badgeTextSize = 6.sp,
        shape = OKTheme.shapes.badge
    )
}

/**
 * The mini map of [station] at [location] as an animated content: its thumbnail with the station's
 * brand badge (as an unrestricted station's) as the marker; tapping it runs [onMiniMapClick].
 */
@Composable
fun renderMiniMap(station: EVChargingStation, onMiniMapClick: () -> Unit, scope: AnimatedContentScope, location: LatLng) {
    // scope is not used. The badge comes from stationBrandBadge called with false, and location is
    // non-null here, so the thumbnail is always drawn.
    miniMapContent(station.stationBrandBadge(false), onMiniMapClick, location)
}

/**
 * Draws icon centred in a 28 dp circle filled with color; the previews use it for the header icon
 * slot.
 */
@Composable
fun CircledIcon(
    color: Color,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
) {
    Box(
        modifier = modifier
            .size(28.dp)
            .clip(CircleShape)
            .background(color),
        contentAlignment = Alignment.Center
    ) {
        icon()
    }
}

/**
 * Occupied 3 of 5 gives a success-coloured capsule reading "3/5 " plus the label. With no location
 * and no status, only the default close button and the text column appear.
 */
@Composable
@Preview
private fun EVChargingStationDetailsHeaderPreview() {
    EVChargingStationDetailsHeader(
        title = "Sample Station",
        subtitle = "Example Road 1",
        onDismissClick = { /* Preview */ },
        vacant = 5,
        markerBrandBadge = null,
        occupied = 3,
        headerIcon = {
            CircledIcon(
                color = Color.White,
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_ev_charging_v3),
                        tint = Color.Black,
                        contentDescription = "EV charging header icon",
                    )
                },
            )
        },
    )
}

/**
 * Passes the same arguments as the preview above, so it renders the same header.
 */
@Composable
@Preview
private fun EVChargingStationRestrictedDetailsHeaderPreview() {
    EVChargingStationDetailsHeader(
        title = "Sample Station",
        subtitle = "Example Road 1",
        onDismissClick = { /* Preview */ },
        vacant = 5,
        markerBrandBadge = null,
        occupied = 3,
        headerIcon = {
            CircledIcon(
                color = Color.White,
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_ev_charging_v3),
                        tint = Color.Black,
                        contentDescription = "EV charging header icon",
                    )
                },
            )
        },
    )
}

/**
 * Occupied 0 switches the capsule to the disabled colours, and the status line appears. The badge
 * is unused because location is null, so no mini map is drawn.
 */
@Composable
@Preview
private fun EVChargingStationDetailsResHeaderOKPreview() {
    EVChargingStationDetailsHeader(
        title = "Sample Station",
        subtitle = "Example Road 1",
        onDismissClick = { /* Preview */ },
        vacant = 5,
        markerBrandBadge = RoamingBrandBadge("Clever", null, null),
        statusText = "Ankommet",
        occupied = 0,
        headerIcon = {
                CircledIcon(
                    color = Color.White,
                    icon = {
                        Image(
                            painter = painterResource(R.drawable.ic_ev_brand_clever),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                    },
                )

        },
    )
}

/**
 * Passes the same arguments as the preview above, so it renders the same header.
 */
@Composable
@Preview
private fun EVChargingStationDetailsHeaderOKPreview() {
    EVChargingStationDetailsHeader(
        title = "Sample Station",
        subtitle = "Example Road 1",
        onDismissClick = { /* Preview */ },
        vacant = 5,
        markerBrandBadge = RoamingBrandBadge("Clever", null, null),
        statusText = "Ankommet",
        occupied = 0,
        headerIcon = {
                CircledIcon(
                    color = Color.White,
                    icon = {
                        Image(
                            painter = painterResource(R.drawable.ic_ev_brand_clever),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                    },
                )

        },
    )
}

/** The mini map's tap: runs [action] when there is one. */
fun invokeIfPresent(action: (() -> Unit)?): Any = action?.invoke() ?: Unit
