// Stand-in for the Billwerk+/Reepay checkout sheet's SDKEventMessage (reepay-android-checkout-sheet
// is not served here): one event of the sheet, with the data it carries.
package com.billwerk.checkout.sheet

data class SDKEventMessage(
    val event: SDKEventType,
    val data: SDKEventData? = null,
)

/** What an event carries; an Error event names its error here. */
data class SDKEventData(
    val error: String? = null,
)
