package app.bindingadapters

/** The receipt data an EV charging receipt screen shows (OK charging or roaming). */
abstract class ReceiptState
