/*
 * Callback that hands a selected mock EV flow to its listener.
 */
package shape.dk.okbil.pages.find.ev_charging.debug

import dk.brarono.evcharging.shared.model.mocks.EVFlow

interface OnItemSelectedListener {
  fun onFlowSelected(evFlow: EVFlow)
}
