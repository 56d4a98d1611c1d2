package app.compose6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle

/**
 * Restart lambda: captures every argument of the shared vehicle list's item (SharedVehicleListItem)
 * so the item can be recomposed with the same inputs. Set bits 4 and 5 of defaults leave the
 * modifier and the last flag at their defaults.
 */
class VehicleContentLambda(
    @JvmField val vehicle: OKCardVehicleProviderVehicle,
    @JvmField val isSelected: Boolean,
    @JvmField val isEnabled: Boolean,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val modifier: Modifier,
    @JvmField val isLast: Boolean,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        // The flags argument is unboxed only for its cast. A non-Integer throws
        // ClassCastException, and null throws NullPointerException.
        val composer = composerArg as Composer
        (flagsArg as Int).toInt()
        val itemModifier = if (defaults and 0b10000 != 0) Modifier else modifier
        val expanded = if (defaults and 0b100000 != 0) false else isLast
        val content: @Composable () -> Unit = {
            SharedVehicleListItem(
                vehicle = vehicle,
                enabled = isEnabled,
                selected = isSelected,
                onClick = onClick,
                modifier = itemModifier,
                expanded = expanded,
            )
        }
        // OR-ing 1 sets the lowest changed bit before updateChangedFlags adjusts it; for example
        // changed 6 becomes 7.
        (content as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changed or 1))
        return Unit
    }
}
