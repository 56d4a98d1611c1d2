/*
 * Read-only settings for one checkout sheet: its session, style, whether it can be dismissed,
 * which parts are hidden, and optional close-button values.
 */
package app.checkout.sheet

import com.billwerk.checkout.SheetStyle

internal data class CheckoutSheetConfig(
    val sessionId: String,
    val sheetStyle: SheetStyle,
    val dismissible: Boolean = true,
    val hideHeader: Boolean = false,
    val hideFooterCancel: Boolean = false,
    val closeButtonIcon: Int? = null,
    val closeButtonText: Int?
)
