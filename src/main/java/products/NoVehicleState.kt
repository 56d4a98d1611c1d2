package products

/** The vehicle row's state while no vehicle is chosen: it prompts for one and stays tappable. */
object NoVehicleState : StateMarker()
