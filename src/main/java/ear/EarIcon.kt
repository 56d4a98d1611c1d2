/*
 * Holds a composable helper, Ear, that draws the caller's icon content inside a 16 dp circleBox.
 * The circle is coloured with the ev_plug_speed colour resource.
 */
package ear

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.common.circleBox
import dk.brarono.okbilistkit.R
import maps.delegate.InfoWindowAdapter as InfoWindowDelegate

abstract class EarIcon : InfoWindowDelegate {

    companion object {
        @JvmStatic
        @Composable
        fun Ear(
            earIcon: @Composable () -> Unit,
        ) {
            circleBox(
                size = 16.dp,
                color = colorResource(R.color.ev_plug_speed),
                content = {
                    earIcon()
                }
            )
        }
    }
}
