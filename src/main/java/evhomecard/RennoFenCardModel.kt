package evhomecard

import app.common.LoadingState2
import app.common.ValueProvider
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The home charging card: [state] holds the charger info it shows, [messageDisplay] the message
 * component that says whether a home charging message waits, and [hasHomeChargingMessage] the
 * last answer.
 */
class RennoFenCardModel(val messageDisplay: Any) {
    var hasHomeChargingMessage: Boolean = false

    val state = MutableStateFlow<ValueProvider<*>>(LoadingState2())
}
