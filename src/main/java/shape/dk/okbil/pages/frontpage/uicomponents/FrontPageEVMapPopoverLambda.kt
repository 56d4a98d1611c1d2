package shape.dk.okbil.pages.frontpage.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import kotlinx.collections.immutable.ImmutableList

import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation

/**
 * Compose restart lambda for the EV map popover. It captures every argument of the popover call so
 * the same call can be replayed with a fresh composer when its scope recomposes.
 */
class FrontPageEVMapPopoverLambda(
    val chartItemList: ImmutableList<EVChargingLocation>,
    val chartItemList2: ImmutableList<EVChargingStation>,
    val function0: () -> Unit,
    val modifier: Modifier,
    val function1: ((EVChargingStation) -> Unit)?,
    val flag: Boolean,
    val longValue: Long,
    val changed: Int,
    val defaultFlags: Int,
    // Selects which popover scope invoke() replays.
    val id: Int,
) : (Composer, Int) -> Any? {

    // The popover call as it was made, the container colour kept as its packed value.
    private val popover: @Composable () -> Unit = {
        FrontPageEVMapPopover(
            chartItemList,
            chartItemList2,
            function0,
            modifier,
            function1,
            flag,
            Color(longValue.toULong()),
        )
    }

    override fun invoke(composer: Composer, flags: Int): Any? {
        // Both ids replay the same call with the captured changed value: id 0 the scope that
        // returned early for an empty list, any other id the scope that drew the sheet.
        @Suppress("UNCHECKED_CAST")
        return (popover as (Composer, Int) -> Any?).invoke(composer, updateChangedFlags(changed or 1))
    }
}
