package actions2

/**
 * A click or flow action of the wash and parking screens: mode picks the step, receiver is the
 * screen or view model it acts on and argument its input.
 */
class WashFlowAction(val mode: Int, val receiver: Any?, val argument: Any?)
