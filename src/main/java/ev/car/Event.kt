package ev.car

/**
 * A choice the user makes on the car charging confirmation screen; ClosureDispatcher kind 19
 * turns each into navigation. The choices are singletons, matched by equality.
 */
sealed interface Event

/** Try to start the charge again. */
object EventRetry : Event

/** Leave the screen. */
object EventBack : Event

/** Show the charger's instructions. */
object EventHelp : Event
