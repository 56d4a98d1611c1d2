package app.diagnostics

/**
 * A callback bound to the object it calls back into; kind says which of that object's callbacks it
 * stands for. Kind 13 is the card details' payment-security rows: each row reaches the card's view
 * model through target.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int)
