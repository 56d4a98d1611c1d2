package flow

/** Closes the flow the event is sent to. */
object FlowCloseAction
