/*
 * Draws a rounded card with a description on the left and a one-line tappable label on the right.
 * The first overload picks one of two localized descriptions from the arrived flag and passes
 * them, with the shared label text, to the second overload. The second overload paints the
 * background and a padded row, and invokeCenterAlignRow fills that row using its scope. A tap
 * reaches the caller's callback through invokeViewAllClick.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.common.CenterAlignRow
import app.theme.OKThemeLocals.OkTheme as PreviewTheme
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun EVChargingConnectorsFilteredCell(
    arrived: Boolean,
    onViewAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // arrived true selects the arrived text and false selects the not-arrived text, while the
    // button label stays the same in both cases.
    EVChargingConnectorsFilteredCell(
        description = if (arrived) stringResource(id = R.string.view_all_text_arrived) else stringResource(
            R.string.view_all_text_not_arrived
        ),
        btnText = stringResource(id = R.string.view_all),
        onViewAllClick = onViewAllClick,
        modifier = modifier,
    )
}

@Composable
fun EVChargingConnectorsFilteredCell(
    description: String,
    btnText: String,
    onViewAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
        .background(
            color = OKTheme.colors.uiColors.cellBackground,
            shape = RoundedCornerShape(10.dp),
        ),
    contentAlignment = Alignment.TopStart,
) {
    CenterAlignRow(modifier = Modifier.padding(20.dp)) {
        // Passing `this` gives the helper the RowScope it needs for Modifier.weight, which only
        // exists inside a row.
        invokeCenterAlignRow(description, onViewAllClick, btnText, this)
    }
}

/**
 * The row's content: the description and the view-all button (EVChargingConnectorsFilteredCellLambda).
 */
@Composable
fun invokeCenterAlignRow(description: String, onViewAllClick: () -> Unit, btnText: String, rowScope: RowScope) {
    with(rowScope) {
        // weight(1f) gives the description all the width left after the spacer and button, so long
        // text wraps instead of pushing the button out of the row.
        Text(
            text = description,
            style = OKTheme.typography.body.copy(color = OKTheme.colors.textColors.secondary),
            modifier = Modifier.weight(1f),
        )
        Spacer(modifier = Modifier.width(5.dp))
        Box(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 5.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { invokeViewAllClick(onViewAllClick) },
                ),
            contentAlignment = Alignment.Center,
        ) {
            // maxLines = 1 keeps the label on a single line however narrow the button area gets.
            Text(
                text = btnText,
                style = OKTheme.typography.button,
                maxLines = 1,
            )
        }
    }
}

/** The view-all button's tap (PopoverCallback 0). */
fun invokeViewAllClick(onViewAllClick: () -> Unit) {
    // Runs the caller's callback as given, with no arguments and no extra handling.
    onViewAllClick()
}

@Preview
@Composable
private fun Preview_EVChargingConnectorsFilteredCell() = PreviewTheme {
    // For previews only, with fixed literal strings and a click that does nothing.
    EVChargingConnectorsFilteredCell(
        description = "Viser kun ladestandere der passer til din bil",
        btnText = "Se alle",
        onViewAllClick = {},
    )
}
