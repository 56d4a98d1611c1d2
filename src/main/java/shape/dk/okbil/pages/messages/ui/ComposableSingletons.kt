/*
 * Holds one reusable composable row lambda, created once on the object, that shows a white scroll
 * arrow icon followed by the scroll-and-continue label in button text style.
 */
package shape.dk.okbil.pages.messages.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.common.HSpacer
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

internal object ComposableSingletons {
    /**
     * The lambda has a RowScope receiver but lays out its own nested Row, so the icon and the text
     * stay start-aligned and vertically centred whatever arrangement the caller uses.
     */
    val rowContentLambda: @Composable RowScope.() -> Unit = @Composable {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_onboarding_marketing_scroll_arrow),
                contentDescription = "scroll",
                tint = OKTheme.colors.White,
            )
            // Keeps an 8 dp gap between the icon and the label.
            HSpacer(8.dp, null)
            Text(
                text = stringResource(R.string.scroll_and_continue),
                style = OKTheme.typography.buttonText,
                color = OKTheme.colors.White,
            )
        }
    }
}
