package app.compose.screens

/** What the service details screen's subscription bottom sheet shows; the state holds null while none is shown. */
class SubscriptionBottomSheetData
