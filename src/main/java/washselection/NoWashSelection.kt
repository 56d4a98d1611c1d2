package washselection

import app.bindingadapters.VehicleSelectMode

/** The vehicle picker shown in a purchase flow that has no wash to confirm. */
data object NoWashSelection : VehicleSelectMode()
