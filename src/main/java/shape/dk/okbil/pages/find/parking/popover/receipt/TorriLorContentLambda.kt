package shape.dk.okbil.pages.find.parking.popover.receipt

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.common.HSpacer

import dk.brarono.common.designsystem.theme.OKTheme

/**
 * Composable content of the quick receipt.
 * [variant] 0 renders the receipt screen content, any other value renders a table row
 * with [value] and an optional trailing [icon].
 */
class TorriLorContentLambda(
    val variant: Int,
    val icon: Int?,
    val value: String
) : (Composer, Int) -> Unit {

    // The receipt screen's payment row: the method in the total style, followed by the icon when
    // one is set
    private val screenRow: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                value,
                Modifier.weight(1f),
                color = OKTheme.appCviColors.textPrimary,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = OKTheme.cviTypography.totalStyle.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = true)
                )
            )
            if (icon != null) {
                HSpacer(4.dp, null)
                Image(painterResource(icon), null, Modifier.size(16.dp))
            }
        }
    }

    // Right-aligned value text, followed by the icon when one is set
    private val valueRow: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text all width the icon leaves, so a long value ellipsizes on
            // one line while the icon keeps its 16dp.
            Text(
                value,
                Modifier.weight(1f),
                color = OKTheme.appCviColors.tableValueText,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = OKTheme.cviTypography.tableValue
            )
            // Spacer and icon appear only when an icon is set, so a null icon leaves the value
            // flush right.
            if (icon != null) {
                HSpacer(4.dp, null)
                Image(painterResource(icon), null, Modifier.size(16.dp))
            }
        }
    }

    /**
     * The composer and changed flags are passed through unchanged, so either variant joins the
     * caller's composition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (screenRow as (Composer, Int) -> Any?).invoke(composer, changed)
            }
            else -> {
                // The cast lets valueRow be called with this invoke's composer and changed
                // arguments.
                @Suppress("UNCHECKED_CAST")
                (valueRow as (Composer, Int) -> Any?).invoke(composer, changed)
            }
        }
    }
}
