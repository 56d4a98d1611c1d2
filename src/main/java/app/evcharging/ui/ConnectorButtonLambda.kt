/*
 * Wraps a connector button's column in a callable object that takes a Composer and change flags.
 * Each invoke builds the composable content from the stored fields and runs it with the caller's
 * composer. The column fills its space and stacks a tinted icon over a label at the bottom. When
 * enabled, a click reports the stored connector.
 */
package app.evcharging.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess

/**
 * Holds every input the button needs, so one instance can be invoked repeatedly and draws the same
 * connector each time.
 */
class ConnectorButtonLambda(
    val enabled: Boolean,
    val onItemSelected: (RennoFenConnector) -> Unit,
    val selectedConnector: RennoFenConnector,
    val tintColor: Color,
    val text: String,
    @DrawableRes val icon: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // The lambda is built fresh on each invoke and captures the constructor fields.
        val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    enabled = enabled
                ) { onItemSelected(selectedConnector) },
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Icon and label share tintColor, so whatever colour the caller passes for selected or
            // disabled states tints both.
            Image(
                painter = painterResource(icon),
                contentDescription = "Charger",
                modifier = Modifier.padding(bottom = 5.dp),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(tintColor),
            )
            Text(
                text = text,
                modifier = Modifier.padding(bottom = 12.dp),
                color = tintColor,
                style = OkThemeAccess.cviTypography.labelStyle,
            )
        }
    }
        // The cast lets the composable lambda be called directly with the composer and changed
        // flags that this invoke received.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer?, Int, Unit>).invoke(composer, changed)
    }
}
