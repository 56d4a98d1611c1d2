package checkout

import com.billwerk.checkout.sheet.SDKEventMessage
import com.billwerk.checkout.sheet.SDKEventType
import com.billwerk.checkout.sheet.SDKUserEventMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Carries the checkout sheet's events to whoever collects them (the payment screen). */
object CheckoutEventBus {
    private val _events = MutableSharedFlow<SDKEventMessage>(extraBufferCapacity = 16)
    val events: SharedFlow<SDKEventMessage> = _events.asSharedFlow()

    private val _userEvents = MutableSharedFlow<SDKUserEventMessage>(extraBufferCapacity = 16)
    val userEvents: SharedFlow<SDKUserEventMessage> = _userEvents.asSharedFlow()

    /** Posts an event that carries no data. */
    fun postSimpleEvent(type: SDKEventType) {
        _events.tryEmit(SDKEventMessage(type))
    }
}
