/*
 * Renders one parking debug item as a Function2 that takes a Composer and an Int of change flags,
 * with kind choosing the renderer. Kinds 0 to 2 hand title, subtitle and iconRes to composable
 * helpers. Kind 3 draws a card itself: the icon and the optional subtitle sit in a row, with the
 * title below. Any other kind calls VehicleAccountingSection.VehicleAccountingInfoState. Callers
 * must pass a Composer first and an Int second, or the casts inside invoke throw.
 */
package shape.dk.okbil.pages.find.parking.debug_tool

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import shape.dk.okbil.pages.find.parking.popover.confirm.ParkingConfirmationInfoKt
import app.theme.OKThemeLocals
import app.vehicles.VehicleAccountingSection

class ParkingDebugItemLambda(@JvmField val iconRes: Int, @JvmField val kind: Int, @JvmField val title: String, @JvmField val subtitle: String?) : Function2<Any?, Any?, Any?> {
    /**
     * For example, ParkingDebugItemLambda("Title", icon, null) sets kind to 3, so invoke draws the
     * card with the icon and the title only.
     */
    constructor(title: String, iconRes: Int, subtitle: String?) : this(iconRes, 3, title, subtitle)

    /**
     * A null p1 or p2, or one of another type, makes the cast throw before anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when(kind){
            0 -> {

                // Kinds 0 to 2 return the helper's result as it is; every other kind ends at the
                // final return Unit.
                return PDTTextFieldWithLabelKt.recompose(title, subtitle, iconRes, p1 as Composer,  p2 as Int)
            }
            1 -> {
                return ParkingConfirmationInfoKt.renderNormalParkingSlot(title,subtitle,iconRes, p1 as Composer,  p2 as Int)

            }
            2 -> {
                return ParkingConfirmationInfoKt.renderCameraParkingSlot(title,subtitle,iconRes, p1 as Composer,  p2 as Int)

            }
            3 -> {
                // Card content: icon and optional subtitle in a row, title below.
                val content: @Composable () -> Unit = {
                    Column(
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = iconRes),
                                contentDescription = null,
                                modifier = Modifier.padding(12.dp).size(24.dp)
                            )
                            // With a null subtitle the row holds only the icon, which SpaceBetween
                            // keeps at the start.
                            subtitle?.let {
                                val style = OKThemeLocals.LocalCviTypography.current.subtitleStyle
                                val color = OKThemeLocals.LocalOkCviColors.current.substitutedGreen
                                Text(
                                    text = it,
                                    modifier = Modifier.padding(14.dp),
                                    color = color,
                                    style = style
                                )
                            }
                        }
                        val style = OKThemeLocals.LocalCviTypography.current.bullet1
                        val color = OKThemeLocals.LocalAppCviColors.current.Navy100
                        Text(
                            text = title,
                            modifier = Modifier.padding(14.dp),
                            color = color,
                            style = style
                        )
                    }
                }
                // A composable lambda is compiled to a (Composer, Int) function, so it runs on the caller's composer.
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
            }
            else -> {
                // These casts smart-cast p1 and p2 to Composer and Int for the call below.
                p1 as Composer
                p2 as Int
                VehicleAccountingSection.VehicleAccountingInfoState(title, subtitle, p1, updateChangedFlags(iconRes or 1))
            }
        }
        // Unit fills the Any? result of Function2 for kind 3 and for any kind above 3.
        return Unit

    }

}
