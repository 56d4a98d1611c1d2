/*
 * Renders one of four text layouts for receipts and wash cards, chosen by an integer variant when
 * the object is called as a composable function with a scope, a Composer and a change mask. Each
 * layout is kept as a composable lambda field that reads the same two strings. The invoke call
 * casts the chosen lambda to its plain three-argument form and forwards all three arguments
 * unchanged. The caller must pass a scope that matches the chosen lambda's receiver: ColumnScope
 * for variant 0 and BoxScope for every other variant.
 */
package app.receipts

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.components.InfoTableTextItem as InfoTableRow

/**
 * Text content for the wash receipt table and the free wash cards; [variant] selects which one is shown.
 */
class WashInfoContent(
    private val primaryText: String?,
    private val secondaryText: String,
    private val variant: Int
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Each row is added only when its value is non-blank. A null or blank primaryText drops the
     * gift card row, and if both values are blank, nothing is emitted.
     */
    private val receiptRows: @Composable ColumnScope.() -> Unit = {
        val remaining = primaryText
        if (!remaining.isNullOrBlank()) {
            InfoTableRow(stringResource(R.string.remaining_on_giftcard), remaining)
        }
        if (!secondaryText.isBlank()) {
            InfoTableRow(stringResource(R.string.wash_program), secondaryText)
        }
    }

    /**
     * Variants 1 to 3 require a non-null primaryText, because the not-null assertion throws a
     * NullPointerException on null. The spacers stack as 29, 9 and 27 dp around the two texts.
     */
    private val activeCardText: @Composable BoxScope.() -> Unit = {
        Column(modifier = Modifier.padding(horizontal = 15.dp)) {
            VSpacer(29.dp)
            Text(
                text = primaryText!!,
                style = OkThemeAccess.typography.headline,
                color = OkThemeAccess.statusColors.highlight
            )
            VSpacer(9.dp)
            Text(
                text = secondaryText,
                style = OkThemeAccess.typography.body,
                color = OkThemeAccess.statusColors.muted
            )
            VSpacer(27.dp)
        }
    }

    /**
     * The same 29, 9 and 27 dp vertical rhythm is built here from padding plus one spacer, with 14
     * dp side insets across the full width.
     */
    private val velteTecUpperText: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 29.dp, end = 14.dp, bottom = 27.dp)
        ) {
            Text(
                text = primaryText!!,
                style = OkThemeAccess.typography.title,
                color = OkThemeAccess.colors.textOnPrimary
            )
            VSpacer(9.dp)
            Text(
                text = secondaryText,
                style = OkThemeAccess.typography.body,
                color = OkThemeAccess.statusColors.muted
            )
        }
    }

    private val registerVelteTecText: @Composable BoxScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 9.dp, end = 14.dp, bottom = 12.dp)
        ) {
            // Aligned to the end, so this caption sits on the trailing edge while the title below
            // stays at the start.
            Text(
                text = primaryText!!,
                style = OkThemeAccess.typography.caption,
                color = OkThemeAccess.statusColors.accent,
                modifier = Modifier.align(Alignment.End)
            )
            VSpacer(12.dp)
            Text(
                text = secondaryText,
                style = OkThemeAccess.typography.title,
                color = OkThemeAccess.statusColors.highlight
            )
        }
    }

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Values 0, 1 and 2 map to their own layouts. Any other value, including negatives, falls
        // through to the register layout.
        val content: Any = when (variant) {
            0 -> receiptRows
            1 -> activeCardText
            2 -> velteTecUpperText
            else -> registerVelteTecText
        }
        // Composable lambdas with a receiver are compiled to (receiver, Composer, Int) -> Unit.
        @Suppress("UNCHECKED_CAST")
        (content as (Any?, Composer, Int) -> Unit).invoke(scope, composer, changed)
    }
}
