package shape.dk.okbil.pages.find.parking.popover.minimap

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

/**
 * The area-code badge of the parking sheet, shown inside an AnimatedVisibility: the area's
 * physicalId in white on the area colour ([areaColor] holds packed Color bits).
 */
@Suppress("UNCHECKED_CAST")
fun physicalIdLabel(parkingArea: ParkingAreaProtocol, areaColor: Long, scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            text = parkingArea.physicalId ?: "",
            color = OKTheme.colors.semantic.White,
            style = OKTheme.typography.labelStyle,
            modifier = Modifier
                .clip(OKTheme.shapes.ExtraSmall)
                .background(Color(areaColor.toULong()))
                .padding(horizontal = 6.dp, vertical = 4.dp)
        )
    }
    // A composable lambda with a receiver runs as a (receiver, Composer, Int) function
    (content as (AnimatedVisibilityScope, Composer, Int) -> Unit)(scope, composer, changed)
}
