package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * What the payment method selection is opened for: app.payment2.PaymentMethodSelectorDefaults
 * (plain selection, nothing preselected) or app.payment2.JalveRex(price) (a wash subscription,
 * shown with its price).
 */
abstract class af
