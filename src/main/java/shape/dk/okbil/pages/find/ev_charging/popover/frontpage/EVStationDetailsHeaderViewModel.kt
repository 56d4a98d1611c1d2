/*
 * Pairs two observable icon resource ids for a data-bound EV station details header.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.frontpage

import androidx.databinding.ObservableField

data class EVStationDetailsHeaderViewModel(
    val icon: ObservableField<Int>,
    val secondaryIcon: ObservableField<Int>,
)
