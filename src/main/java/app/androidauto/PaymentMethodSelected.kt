package app.androidauto

import tallenor.ui.ChartCanvasDraw

/** A payment method is preferred for the car: the settings show it and offer to change it. */
data object PaymentMethodSelected : ChartCanvasDraw

/** No payment method is preferred for the car: the settings offer the setup. */
data object PaymentMethodNone : ChartCanvasDraw
