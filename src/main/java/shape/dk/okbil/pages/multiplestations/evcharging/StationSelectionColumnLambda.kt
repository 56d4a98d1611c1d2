/*
 * Lets one Function3 object stand for either column body of a charging location item, picked by
 * kind when it is built. invoke runs the chosen body in the scope and composer it is given.
 * content reuses details as its letter card's body, so both bodies read the same model's letter,
 * title and subTitle. The object holds no state beyond its model and kind.
 */
package shape.dk.okbil.pages.multiplestations.evcharging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import dk.brarono.common.designsystem.theme.OKTheme

/**
 * Two item composables share this class and the same view model: the contents of
 * ChargingLocationItem's two cards. kind 0 renders the item details (the letter tile), and any
 * other value renders the item content (the row and its divider).
 */
class StationSelectionColumnLambda(
    val model: ItemMultipleChargingLocationViewModel,
    val kind: Int,
) : Function3<ColumnScope, Composer, Int, Any?> {

    /**
     * fillMaxSize makes the box span its card, so the letter sits in the card's middle.
     */
    private val details: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = model.letter,
                color = OKTheme.appCviColors.White,
                style = OKTheme.cviTypography.letterStyle,
            )
        }
    }

    /**
     * The divider sits outside the Row, so it stacks under the row in the caller's column rather
     * than beside it.
     */
    private val content: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding comes before size, so the 12 dp margin lies outside the 45 dp tile: the tile
            // takes 69 dp of the row's width.
            Card(
                modifier = Modifier.padding(12.dp)
                    .size(45.dp),
                shape = RoundedCornerShape(6.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFF941659)),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                content = details,
            )

            // weight(1f) gives the texts whatever width the tile leaves, so a long title or
            // subtitle ends in an ellipsis instead of widening the row.
            Column(
                modifier = Modifier.weight(1f).padding(end = 15.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = model.title,
                    color = OKTheme.appCviColors.Navy100,
                    style = OKTheme.cviTypography.titleStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The 2 dp top padding spaces the subtitle from the title; like the title, it
                // keeps to one line.
                Text(
                    text = model.subTitle,
                    modifier = Modifier.padding(top = 2.dp),
                    color = OKTheme.appCviColors.Navy100,
                    style = OKTheme.cviTypography.subtitleStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        HorizontalDivider(
            thickness = 1.dp,
            color = Color(0x50ECECEC),
        )
    }

    /**
     * The changed flags are passed to the chosen body as they come.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int): Any? {
        // scope must be a ColumnScope and composer a Composer, or the call throws.
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            // A composable lambda with a ColumnScope receiver is called here as a function of
            // scope, composer and changed flags.
            0 -> (details as (ColumnScope, Composer, Int) -> Any?).invoke(scope, composer, changed)
            else -> (content as (ColumnScope, Composer, Int) -> Any?).invoke(scope, composer, changed)
        }
    }
}
