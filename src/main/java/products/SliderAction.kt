package products

/** The state of a row that is hidden: the vehicle row, or a confirm card's missing second action. */
object SliderAction : StateMarker()
