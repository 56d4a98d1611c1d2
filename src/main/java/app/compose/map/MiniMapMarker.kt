/*
 * Draws a small map marker composable: a card with the row's letter fills the lower-left part of
 * the box, a two-layer triangle pointer hangs below the card, and the brand badge sits over the
 * top-right quarter. The badge is handed copies of the known badge types with their logo links set
 * to null. Unknown or null badges are passed through unchanged.
 */
package app.compose.map

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import badges.EvStationBrandBadgeIcon
import widgets.pickers.PickerItem

/**
 * A card holding the marker's letter (from [index], as the list beside the map letters its rows),
 * a pointer triangle under it, and the brand badge overlapping the top-right corner.
 */
@Composable
@JvmName("MiniMapMarker")
fun EVMiniMapMarker(
    brandBadge: BrandBadge?,
    modifier: Modifier,
    index: Int? = null,
    iconSize: TextUnit = TextUnit.Unspecified,
    shape: Shape = RoundedCornerShape(4.dp),
    shadow: Color = OKTheme.appCviColors.Red100,
    badgeTextSize: TextUnit,
) {

    // A half-transparent outline colour for the outer triangle, which shows as a thin rim around
    // the card-coloured pointer.
    val evSelectedShadow = OKTheme.colors.neutral.outline.copy(alpha = 0.5f)

    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The column is 75% wide and 85% high and is anchored bottom-left, so the top-right corner
        // stays free for the badge to overlap the card.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxHeight(.85f)
                .fillMaxWidth(.75f)
                .align(Alignment.BottomStart)

        ) {
            // Weights of 10 and 1.5 split the column height, so the card gets 10/11.5 (about 87%)
            // and the pointer about 13%.
            Card(
                modifier = Modifier
                    .weight(10f)
                    .fillMaxWidth(),
                shape = shape,
                backgroundColor = shadow,
                elevation = 0.dp
            )
            {
                PickerItem(index, iconSize)
            }
            // The pointer is 20% of the column width and is centred under the card.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth(.2f)
                    .weight(1.5f)
                    .align(Alignment.CenterHorizontally),
                onDraw = {
                    drawPath(
                        color = evSelectedShadow,
                        path = Path().apply {
                            moveTo(0f, 0f)
                            lineTo(size.width, 0f)
                            lineTo(size.width / 2f, size.height)
                            close()
                        }
                    )
                    drawPath(
                        color = shadow,
                        path = Path().apply {
                            // This triangle uses the card colour and shares the top edge, but its
                            // tip is 3 px higher. The outline colour therefore shows along the
                            // sloping sides, widest at the tip.
                            moveTo(0f, 0f)
                            lineTo(size.width, 0f)
                            lineTo(size.width / 2f, size.height - 3f)
                            close()
                        },
                    )
                },
            )
        }


        // Rebuilds roaming and restricted badges with every logo link set to null, keeping only
        // the operator code or organization name. For example, RoamingBrandBadge("X", "url",
        // "url") becomes RoamingBrandBadge("X", null, null).
        val routingBrand = when (val brand = brandBadge) {
            is RoamingBrandBadge -> RoamingBrandBadge(
                operatorCode = brand.operatorCode,
                logoUrl = null,
                compactLogoLink = null,
            )
            is RestrictedBrandBadge -> RestrictedBrandBadge(organizationName = brand.organizationName, logoLink = null)
            else -> brand
        }

        // The badge takes half the box's width and height, aligned top-end.
        EvStationBrandBadgeIcon(
            routingBrand,
            badgeTextSize,
            Modifier
                .align(Alignment.TopEnd)
                .fillMaxSize(.5f),
            3,
        )
    }
}
