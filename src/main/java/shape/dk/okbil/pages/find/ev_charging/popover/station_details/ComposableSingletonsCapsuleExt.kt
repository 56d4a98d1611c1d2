/*
 * Preview composables that fill a FlowRow with CapsuleOf calls: one set for the four plug types,
 * one for three numeric values each paired with a speed category, and one that combines both after
 * every ConnectorStatus.allStatuses entry. They share no state. Because each is a FlowRowScope
 * extension, it can only be called inside a FlowRow, where the capsules wrap across rows.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import dk.brarono.evcharging.shared.entities.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVPlug

@Composable
internal fun FlowRowScope.PlugTypesPreview() {
    listOf(EVPlug.Type2, EVPlug.CCS, EVPlug.CHAdeMO, EVPlug.OtherType).forEach { CapsuleOf(it) }
}

@Composable
internal fun FlowRowScope.PlugSpeedsPreview() {
    // The number is passed by position and the speed by name, so the pairs shown are 1.3 with
    // Normal, 130.0 with Super and 56.0 with Fast.
    CapsuleOf(
        1.3,
        speed = EVChargingPlugSpeed.Normal,
    )
    CapsuleOf(
        130.0,
        speed = EVChargingPlugSpeed.Super,
    )
    CapsuleOf(
        56.0,
        speed = EVChargingPlugSpeed.Fast,
    )
}

@Composable
internal fun FlowRowScope.PlugTypesAndSpeedsPreview() {
    ConnectorStatus.allStatuses.forEach { CapsuleOf(it) }
    listOf(EVPlug.Type2, EVPlug.CCS, EVPlug.CHAdeMO, EVPlug.OtherType).forEach { CapsuleOf(it) }
    CapsuleOf(
        1.3,
        speed = EVChargingPlugSpeed.Normal,
    )
    CapsuleOf(
        130.0,
        speed = EVChargingPlugSpeed.Super,
    )
    CapsuleOf(
        56.0,
        speed = EVChargingPlugSpeed.Fast,
    )
}
