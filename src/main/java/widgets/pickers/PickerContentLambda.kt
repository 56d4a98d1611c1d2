/*
 * Draws one small piece of picker UI chosen by an integer type code, with item and value held
 * untyped and cast inside invoke to whatever that branch expects. Code 0 shows a YearItem's year
 * text in a colour, 1 a back icon tinted by a colour, 2 a padded date label, and every other code
 * a centred marker label or fallback icon sized by a TextUnit. A type paired with the wrong
 * argument types fails with a cast exception during composition.
 */
package widgets.pickers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.components.indexToLetter
import dk.ok.android.obrono.R
import calendar.model.YearItem
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * The caller must pair type with matching item and value types, since nothing checks them before
 * the casts.
 */
class PickerContentLambda(
    val item: Any?,
    val value: Any,
    val type: Int
) {
    @Composable
    operator fun invoke() {
        when (type) {
        0 -> {
            // A null item fails this cast, because YearItem is non-null here.
            val item = item as YearItem

            yearText(item.value, value as Color)
        }

        1 -> {
            // back button
            val icon = item as Painter

            Icon(
                icon,
                contentDescription = stringResource(id = R.string.back),
                tint = value as Color
            )
        }

        2 -> {
            val date : String = item as String

            Text(
                text = date,
                modifier = Modifier
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                color = value as Color,
                style = OKTheme.cviTypography.labelStyle
            )
        }
        else -> {
            // Map marker label, or a charger icon when there is no label
            val number = item as Int?

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Keyed on number, so the label is recomputed only when the number changes, not on
                // every recomposition.
                val label = remember(number) {
                    indexToLetter(number)
                }
                // An empty label switches to the charger icon, filling 60% of the centred box.
                if (label.isEmpty()) {
                    androidx.compose.material.Icon(
                        painter = painterResource(id = dk.brarono.okbilistkit.R.drawable.icon_button_chargenow),
                        contentDescription = "Charger",
                        modifier = Modifier.fillMaxSize(0.6f),
                        tint = OKTheme.colors.content.primary
                    )
                } else {
                    // Here value must be a TextUnit, unlike the Color that branches 0 to 2 expect.
                    Text(
                        text = label,
                        color = OKTheme.colors.content.primary,
                        fontSize = value as TextUnit
                    )
                }
            }
        }
        }
    }
}
