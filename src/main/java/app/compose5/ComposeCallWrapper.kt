package app.compose5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.charger.edit.editOptionButton
import app.evcharging.floatingchips.SettingItemCard
import app.lists.VehicleItem
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorsFilteredCell
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVRestrictionBottomSheet

/**
 * Recomposition callback that redraws one composable, chosen by kind, with the arguments it
 * captured when built. Kind 2 and any value above 4 can only come from the first constructor.
 * For kinds 0, 1 and the default flags is the card's icon, for kind 2 the vehicle's index; for
 * kinds 3 and 4 it marks the parameters left at their defaults.
 */
class ComposeCallWrapper private constructor(
    @JvmField val kind: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val flags: Int,
    @JvmField val onAction: Function0<Unit>,
    @JvmField val modifier: Modifier?,
    @JvmField val changedFlags: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Argument order here is flags, changedFlags, kind; every other constructor fixes the kind
     * itself.
     */
    constructor(i: Int, i2: Int, i3: Int, modifier: Modifier?, str: String, str2: String, function0: Function0<Unit>) :
        this(i3, str, str2, i, function0, modifier, i2)

    constructor(flags: Int, title: String, subtitle: String, modifier: Modifier?, onAction: Function0<Unit>, changedFlags: Int) :
        this(1, title, subtitle, flags, onAction, modifier, changedFlags)

    constructor(title: String, subtitle: String, flags: Int, modifier: Modifier?, onAction: Function0<Unit>, changedFlags: Int) :
        this(0, title, subtitle, flags, onAction, modifier, changedFlags)

    constructor(title: String, subtitle: String, onAction: Function0<Unit>, modifier: Modifier?, flags: Int, changedFlags: Int) :
        this(3, title, subtitle, flags, onAction, modifier, changedFlags)

    constructor(title: String, onAction: Function0<Unit>, modifier: Modifier?, subtitle: String, flags: Int, changedFlags: Int) :
        this(4, title, subtitle, flags, onAction, modifier, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val composer2 = composer as Composer
        val incoming = (changed as Int).toInt()
        val cardModifier = modifier ?: Modifier
        val content: @Composable () -> Unit = when (kind) {
            0 -> { { OkSnackbarCard(title, subtitle, onAction, cardModifier, flags) } }
            1 -> { { editOptionButton(title, subtitle, onAction, cardModifier, flags) } }
            2 -> { { VehicleItem(title, subtitle, flags, onAction, cardModifier) } }
            3 -> {
                val defaultModifier = flags and 0b1000 != 0
                {
                    if (defaultModifier) EVChargingConnectorsFilteredCell(title, subtitle, onAction)
                    else EVChargingConnectorsFilteredCell(title, subtitle, onAction, cardModifier)
                }
            }
            4 -> {
                val defaultModifier = flags and 0b100 != 0
                val defaultTitle = flags and 0b1000 != 0
                {
                    val m = if (defaultModifier) Modifier else cardModifier
                    if (defaultTitle) EVRestrictionBottomSheet(title, onAction, m)
                    else EVRestrictionBottomSheet(title, onAction, m, subtitle)
                }
            }
            // Any kind other than 0 to 4, including negatives, lands here.
            else -> { { SettingItemCard(title, subtitle, onAction, cardModifier, flags) } }
        }
        // Kinds 3 and 4 pass the incoming changed value on; the others reuse the saved bits with
        // bit 1 or-ed in to force the redraw.
        val flagsToPass = if (kind == 3 || kind == 4) incoming else updateChangedFlags(changedFlags or 1)
        (content as (Composer, Int) -> Unit).invoke(composer2, flagsToPass)
        return Unit
    }
}
