package app.network.errors

import app.delay.DelayController
import app.dispatch6.CardDetailsViewModel
import app.dispatch6.PaymentSecurityType
import app.picker.TimePickerSubmitAction
import app.scheduling.DayRangeProvider
import java.time.Duration
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Coroutine bodies launched by kind. Kind 8: the card details' PIN-every-time row was picked, which
 * takes the card out of the car app; whether the car app uses the card decides if the user is
 * warned first (TimePickerSubmitAction mode 1). Kind 2 is a DelayController timer's flow block:
 * it waits for the time its DayRangeProvider gives and then emits the time, over and over.
 */
class RennoFenActionCoroutine(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Date>) -> Unit {

    constructor(
        target: Any?,
        argument: Any?,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
        kind: Int,
    ) : this(target, argument, kind)

    suspend fun invoke() {
        when (kind) {
            8 -> {
                val viewModel = target as CardDetailsViewModel
                val usedInCar = viewModel.carPermissionComponent.getEnablePaymentMethodIds()
                    .contains(viewModel.paymentMethod.id)
                TimePickerSubmitAction(1, usedInCar, viewModel, argument as PaymentSecurityType).run()
            }
            else -> throw IllegalArgumentException("No coroutine of kind $kind")
        }
    }

    override suspend fun invoke(collector: FlowCollector<Date>) {
        when (kind) {
            2 -> {
                val computer = target as DayRangeProvider
                val controller = argument as DelayController
                while (true) {
                    val wait = computer.getDayRange(Date()) as Duration
                    // The extra second lands past the boundary, so the next wait is a whole period.
                    delay(wait.toMillis() + controller.delayMillis)
                    collector.emit(Date())
                }
            }
            else -> throw IllegalArgumentException("No flow block of kind $kind")
        }
    }
}
