package app.bindingadapters

import androidx.navigation3.runtime.NavKey

/**
 * A receipt page to navigate to, keyed by its transaction: a full receipt or a quick receipt.
 */
abstract class ReceiptRoute : NavKey
