/*
 * Holds the flow factory from which the color-codes dialog reads its stations.
 */
package app.evcharging.colorcodes

import androidx.lifecycle.ViewModel
import app.charging2.RennoFenFlowFactory

class RennoFenColorCodesViewModel(
    val rennoFenComp: RennoFenFlowFactory,
) : ViewModel()
