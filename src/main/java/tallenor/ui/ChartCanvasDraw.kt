package tallenor.ui

/**
 * Where the Android Auto setup stands on the settings screen: [SolveFenViewModel] until the
 * preferred car payment method is known, then PaymentMethodSelected or PaymentMethodNone.
 */
interface ChartCanvasDraw

/** The preferred car payment method has not been read yet. */
data object SolveFenViewModel : ChartCanvasDraw
