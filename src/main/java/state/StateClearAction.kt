package state

/** Clears the state of the holder the event is sent to. */
object StateClearAction
