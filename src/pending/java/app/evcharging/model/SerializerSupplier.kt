package app.evcharging.model

import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.EVPlug
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.evcharging.shared.entities.FeeInRate
import dk.brarono.evcharging.shared.entities.PaymentStatus
import dk.brarono.evcharging.shared.entities.Rate
import dk.brarono.okbilistkit.entities.state.CardBadge
import dk.brarono.okbilistkit.entities.state.CreditAgreementState
import dk.brarono.evcharging.shared.entities.ConnectorStatus
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

// Supplies the serializer (or value) selected by [type]
class SerializerSupplier(
    val type: Int
) : Function0<Any> {
    /**
     * Nothing is cached: every call rebuilds the chosen entry, so callers wanting reuse must keep
     * the result.
     */
    override fun invoke(): Any {
        // Result type is Any because not every branch yields a serializer. Any type outside 0 to
        // 28, negatives included, gets the didLogInWithValidatedAgreement entry instead of an
        // error.
        val objectSerializer: Any = when(type) {
            // Each object entry pairs a fully qualified name with the object itself; the name
            // string mirrors that object's Kotlin path.
            0->tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.unavailable",EVChargingStatus.SessionStatus.unavailable, emptyArray())
            1->tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.unknown",EVChargingStatus.SessionStatus.unknown, emptyArray())
            2->tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.waitingForCharge",EVChargingStatus.SessionStatus.waitingForCharge, emptyArray())
            // Both arrays list the six StopReason subclasses in one order, each class at the index
            // of the entry built for it; keep them aligned when adding a reason.
            3->tz.g("dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason", EVChargingStatus.StopReason::class, arrayOf<KClass<*>>(
                EVChargingStatus.StopReason.cancelled::class,
                EVChargingStatus.StopReason.forced::class,
                EVChargingStatus.StopReason.plugInsertTimeout::class,
                EVChargingStatus.StopReason.stoppedBySuccesfulStopRequest::class,
                EVChargingStatus.StopReason.transactionStopped::class,
                EVChargingStatus.StopReason.unknown::class
            ), arrayOf<KSerializer<*>>(
                tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason.cancelled",EVChargingStatus.StopReason.cancelled, emptyArray()),
                tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason.forced",EVChargingStatus.StopReason.forced, emptyArray()),
                tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason.plugInsertTimeout",EVChargingStatus.StopReason.plugInsertTimeout, emptyArray()),
                tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason.stoppedBySuccesfulStopRequest",EVChargingStatus.StopReason.stoppedBySuccesfulStopRequest, emptyArray()),
                tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason.transactionStopped",EVChargingStatus.StopReason.transactionStopped, emptyArray()),
                tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason.unknown",EVChargingStatus.StopReason.unknown, emptyArray())
            ), emptyArray())
            // Types 4 to 9 repeat, in order, the entries nested inside type 3.
            4->tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason.cancelled",EVChargingStatus.StopReason.cancelled, emptyArray())
            5->tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason.forced",EVChargingStatus.StopReason.forced, emptyArray())
            6->tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason.plugInsertTimeout",EVChargingStatus.StopReason.plugInsertTimeout, emptyArray())
            7->tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason.stoppedBySuccesfulStopRequest",EVChargingStatus.StopReason.stoppedBySuccesfulStopRequest, emptyArray())
            8->tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason.transactionStopped",EVChargingStatus.StopReason.transactionStopped, emptyArray())
            9->tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason.unknown",EVChargingStatus.StopReason.unknown, emptyArray())
            10->xz.d(xz.j0_2.a, 0)
            11->EVChargingPlugSpeed.serializer()
            12->xz.c1_2.e("dk.brarono.evcharging.shared.entities.EVPlug.ACDC",EVPlug.ACDC.values())
            13-> ConnectorStatus.serializer()
            // Types 14 and 15 are built identically, as are 16 and 21.
            14->xz.d(EVPlugSerializer, 0)
            15->xz.d(EVPlugSerializer, 0)
            16->xz.d(Rate.serializer(), 0)
            17->EVSource.createSerializer()
            // FeeInRate.Kind appears twice: 18 via serializer(), 19 via createSerializer().
            18->FeeInRate.Kind.serializer()
            19-> FeeInRate.Kind.createSerializer()
            20->PaymentStatus.createSerializer()
            21->xz.d(Rate.serializer(), 0)
            22->xz.d(FeeInRate.serializer(), 0)
            // Types 23 and 24 yield Unit, so a caller cannot cast every result to KSerializer.
            23-> Unit
            24-> Unit
            25-> CardBadge.createSerializer()
            26-> CardBadge.giftcard.createSerializer()
            27-> CardBadge.newAddedCard.createSerializer()
            28-> CreditAgreementState.createSerializer()
            else-> CreditAgreementState.didLogInWithValidatedAgreement.createSerializer()
        }
        return objectSerializer
    }
}
