/*
 * Renders the header row for an EV charging station: a 40 dp circular icon followed by a text
 * column. The icon has four looks: a loading placeholder while the station is null, the
 * organization logo or initials for restricted sites, the operator logo or operator-code initials
 * for roaming stations, and a bundled logo otherwise. EVRemoteHeader gives the icon the location's
 * restriction flag, while its own isRestricted parameter only decides whether a second, empty
 * 80×12 dp placeholder row appears under the title.
 */
package app.evcharging.home

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.okbilistkit.R
import dk.brarono.common.designsystem.theme.OKTheme
import app.theme.ThemeColors
import ui2.LoadingShimmerEffect
import ui2.ShimmerOverlay
import app.ui.common.HSpacer

@Composable
fun EVCircleIcon(
    station: EVChargingStation?,
    isRestricted: Boolean
) {
    val context = LocalContext.current
    // One modifier shared by every branch, so the loading, logo and initials states all keep the
    // same 40 dp white circle; the bundled logo adds 8 dp padding on top of it.
    val modifier = Modifier.size(40.dp).clip(CircleShape).background(Color.White)
    // A null station means the data has not arrived yet, so only the empty circle is drawn,
    // wrapped in the shimmer effect.
    if (station == null) {
        LoadingShimmerEffect(OKTheme.appCviColors.White) {
            Box(modifier = modifier)
        }
    } else {
        val operatorLogo = station.operatorLogoUrl
        // Restriction is checked before roaming, so a restricted roaming station shows
        // organization branding rather than the operator logo.
        if (isRestricted) {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                if (station.organizationLogoLink != null) {
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(station.compactOrganizationLogoLink)
                            .build(),
                        contentDescription = null,
                        imageLoader = context.imageLoader,
                        modifier = Modifier.size(30.dp),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Fallback: first three letters of the organization name
                    val text = (station.organizationName ?: "")
                        .trim()
                        .take(3)
                    // A null organization name becomes an empty string, so the circle stays blank;
                    // "Ab Cdef" yields "Ab " because take counts the space too.
                    Text(
                        text,
                        style = OKTheme.cviTypography.labelSmall
                    )
                }
            }
        } else {
            if (station.isRoaming) {
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.Center
                ) {
                    // The operator logo is fitted inside 4 dp padding, while the organization logo
                    // above is cropped to a fixed 30 dp.
                    if (operatorLogo != null) {
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(operatorLogo)
                                .build(),
                            contentDescription = null,
                            imageLoader = context.imageLoader,
                            modifier = Modifier.padding(4.dp),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        // Fallback: first three letters of the operator code
                        val text = station.operatorCode
                            .trim()
                            .take(3)
                        // operatorCode needs no null fallback here; for example, " ABCD " trims to
                        // "ABCD" and is cut to "ABC".
                        Text(
                            text,
                            style = OKTheme.cviTypography.labelSmall
                        )
                    }
                }
            } else {
                // Stations that are neither restricted nor roaming always get the bundled
                // drawable, with no network load.
                Image(
                    painter = painterResource(R.drawable.ok_logo),
                    contentDescription = "OK Logo",
                    modifier = modifier.padding(8.dp)
                )
            }
        }
    }
}

@Composable
fun EVRemoteHeader(
    station: EVChargingStation?,
    location: EVChargingLocation,
    modifier: Modifier = Modifier,
    kind: String?,
    isRestricted: Boolean
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon reads location.isRestricted, not this function's isRestricted parameter, so the
        // icon and the second row can follow different flags.
        EVCircleIcon(
            station = station,
            isRestricted = location.isRestricted
        )
        HSpacer(12.dp)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ShimmerOverlay(
                station,
                remember { { it: EVChargingStation? -> it == null } },
                ThemeColors.Grey100,
                color = ThemeColors.White
            ) {
                // An explicit kind wins; otherwise the operator code is shown, and while the
                // station is null the text is empty, sized only by the text style.
                Text(text = kind ?: station?.operatorCode.orEmpty())
            }
            if (!isRestricted) {
                ShimmerOverlay(
                    station,
                    remember { { it: EVChargingStation? -> it == null } },
                    ThemeColors.Grey100,
                    color = ThemeColors.White
                ) {
                    // A fixed 80×12 dp empty box with no content, shown only when isRestricted is
                    // false.
                    Box(modifier = Modifier.size(width = 80.dp, height = 12.dp))
                }
            }
        }
    }
}
