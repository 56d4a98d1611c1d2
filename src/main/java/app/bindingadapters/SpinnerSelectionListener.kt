package app.bindingadapters

import android.view.View
import android.widget.AdapterView
import dk.brarono.evcharging.shared.model.mocks.EVFlow
import shape.dk.okbil.pages.find.ev_charging.debug.OnItemSelectedListener

/**
 * Hands the EVFlow picked in a spinner on to the listener.
 */
class SpinnerSelectionListener(private val listener: OnItemSelectedListener) :
        AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        listener.onFlowSelected(parent.getItemAtPosition(position) as EVFlow)
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        // A spinner with items always keeps one selected, so there is no flow to hand on.
    }
}
