/*
 * Renders the suggested duration at a lazy-list index as a rounded, bordered pill. Its text comes
 * from the duration's displayString, and a click hands that same duration to the callback. Each
 * call reads items by index, so the lazy list's item count must come from this same items list.
 */
package shape.dk.okbil.pages.find.parking.popover.productselection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.components.clickableOnce
import dk.brarono.parkingkit.entities.SuggestedParkingDuration
import dk.brarono.parkingkit.entities.displayString

/**
 * Displays one suggested parking duration of [items] as a clickable button
 * that reports the duration through [onSuggestedDurationClicked].
 */
class SuggestedDurationItemContent(
    private val items: List<SuggestedParkingDuration>,
    private val onSuggestedDurationClicked: (SuggestedParkingDuration) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Runs as a lazy-list item body; an index outside items makes this lookup throw.
        val suggestedDuration = items[index]
        // Modifier order matters: clip comes before background so the fill follows the rounded
        // shape, and the click modifier comes before padding so the padded area is also clickable
        // and shows the ripple.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(50.dp))
                .background(OkThemeAccess.colors.backgroundColor)
                .border(
                    1.dp,
                    OkThemeAccess.colors.borderColor,
                    RoundedCornerShape(20.dp)
                )
                .clickableOnce(
                    indication = ripple(),
                    onClick = { onSuggestedDurationClicked(suggestedDuration) }
                )
                .padding(
                    vertical = 10.dp,
                    horizontal = 16.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Context is read during composition because displayString needs it to build the label
            // text.
            val context = LocalContext.current
            Text(
                text = suggestedDuration.displayString(context),
                style = OkThemeAccess.typography.style,
                color = OkThemeAccess.themeColors.Navy100
            )
        }
    }
}
