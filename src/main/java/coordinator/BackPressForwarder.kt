package coordinator

/** Passes back presses on to the screen it was made for. */
class BackPressForwarder(val screen: BackHandlingScreen)
