package app.veltetec.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Creates a wash price semantics description.
 * @param washPrice current wash price
 * @param priceLabelDescription label read after the price
 */
inline fun SemanticsPropertyReceiver.washPriceDescription(
    washPrice: String,
    priceLabelDescription: String
) {
    // For example, "49,00" and "per wash" are read as "49,00 per wash".
    contentDescription = "$washPrice $priceLabelDescription"
}
