/*
 * Draws one access-group location as a clickable card. The card has a small map thumbnail with the
 * organization's badge, the location's name and address beside it, and, for Super or Fast plug
 * speeds, a circled bolt icon in the top-end corner. AccessGroupLocationItem takes the coordinates
 * from AccessGroupLocationUI and hands them, with the logo link and organization name, to MiniMap,
 * which builds the thumbnail and its marker. The caller's modifier starts the chain, so its size
 * and padding apply outside the shadow and clip.
 */
package app.accessgroup

import accessgroup.AccessGroupLocationUI
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import dk.brarono.common.designsystem.theme.OKTheme as OKThemeAccessor
import app.compose.map.EVMiniMapMarker
import app.compose.map.LiteMap
import app.compose.map.RestrictedBrandBadge
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import app.ui.components.advancedShadow
import com.google.android.gms.internal.mlkit_vision_barcode.xd_2
import com.google.android.gms.maps.model.LatLng
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import selberix.accessgroups.CircledIcon

/**
 * A click anywhere on the card calls onClick. logoLink may be null and is only passed on to the
 * map badge.
 */
@Composable
fun AccessGroupLocationItem(
    logoLink: String?,
    organizationName: String,
    accessGroupLocationUI: AccessGroupLocationUI,
    onClick: () -> kotlin.Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The shadow comes before clip so it is drawn outside the rounded
    // corners, and clip comes before clickable and background so both the ripple and the fill stay
    // inside the Round12 shape.
    Box(
        modifier = modifier
            .advancedShadow(shadow = OKThemeAccessor.shadows.card)
            .clip(OKThemeAccessor.shapes.Round12)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.Black),
                onClick = { onClick() },
            )
            .fillMaxWidth()
            .background(OKThemeAccessor.colors.palette.itemBackground),
        contentAlignment = Alignment.TopEnd
    ) {
        // The row fills the card's width. The Box's TopEnd alignment therefore only shows on the
        // speed icon drawn after the row, which overlays the row's top-right corner.
        Row(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MiniMap(
                logoLink = logoLink,
                organizationName = organizationName,
                lng = accessGroupLocationUI.coordinates
            )

            HSpacer(12.dp)

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = accessGroupLocationUI.name,
                    style = OKThemeAccessor.typography.bodyBold
                )

                VSpacer(4.dp)

                Text(
                    text = accessGroupLocationUI.address,
                    style = OKThemeAccessor.typography.bodySmall
                )
            }
        }

        // The when covers all three speeds, and Normal draws nothing, so only Super and Fast plugs
        // get a badge. Each badge sits 7dp in from the top-end corner and is 20dp in size.
        when (accessGroupLocationUI.plugSpeed) {
            EVChargingPlugSpeed.Super -> {
                CircledIcon(
                    color = OKThemeAccessor.colors.palette.speedIndicator,
                    modifier = Modifier
                        .padding(7.dp)
                        .size(20.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.bolt_203),
                        contentDescription = null
                    )
                }
            }

            // Fast differs from Super only in its drawable, bolt2 instead of bolt_203. The circle
            // colour, padding and size are the same.
            EVChargingPlugSpeed.Fast -> {
                CircledIcon(
                    color = OKThemeAccessor.colors.palette.speedIndicator,
                    modifier = Modifier
                        .padding(7.dp)
                        .size(20.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.bolt2),
                        contentDescription = null
                    )
                }
            }

            EVChargingPlugSpeed.Normal -> {}
        }
    }
}

/**
 * Builds a fixed 50dp thumbnail. Here the shadow comes after clip and background, the reverse of
 * the card's order.
 */
@Composable
fun MiniMap(
    logoLink: String?,
    organizationName: String,
    lng: LatLng
) {
    val chosenLocationMiniMapModifier = Modifier
        .size(50.dp)
        .clip(OKThemeAccessor.shapes.Round12)
        .background(OKThemeAccessor.colors.palette.mapBackground)
        .advancedShadow(shadow = OKThemeAccessor.shadows.card)

    Box(
        modifier = chosenLocationMiniMapModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The map is shown at zoom 15. markerContent ignores both of its arguments, so every
        // marker is the same organization badge, scaled to 28dp with 7sp text to fit inside the
        // 50dp box.
        LiteMap(
            locations = xd_2.a(lng),
            modifier = Modifier
                .fillMaxSize(),
            zoom = 15f,
            anchor = Offset(0.4f, 0.5f),
            markerContent = { _, _ ->
                // Organization badge drawn as the marker of the single location
                EVMiniMapMarker(
                    RestrictedBrandBadge(organizationName, logoLink),
                    Modifier.size(28.dp),
                    badgeTextSize = 7.sp
                )
            }
        )
    }
}
