// Stand-in for the Billwerk+/Reepay checkout sheet's SDKUserEventMessage
// (reepay-android-checkout-sheet is not served here): a step the user took in the sheet, by name.
package com.billwerk.checkout.sheet

data class SDKUserEventMessage(
    val event: String,
)
