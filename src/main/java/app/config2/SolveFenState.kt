package app.config2

/**
 * What the payment screen keeps with the handler it was built with; each new value is handed to
 * onChange.
 */
class SolveFenState(val onChange: (Any?) -> Any?)
