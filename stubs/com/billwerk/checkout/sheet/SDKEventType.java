// Stand-in for the Billwerk+/Reepay checkout sheet's SDKEventType (reepay-android-checkout-sheet
// is not served here).
package com.billwerk.checkout.sheet;

public enum SDKEventType {
    Init,
    Open,
    Accept,
    Cancel,
    Close,
    Error
}
