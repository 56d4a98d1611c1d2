// Stand-in for the Billwerk+/Reepay checkout sheet's SheetStyle
// (com.github.reepay:reepay-android-checkout-sheet, not served here).
package com.billwerk.checkout;

public enum SheetStyle {
    MEDIUM,
    LARGE,
    FULL_SCREEN
}
