/*
 * Maps an integer type code to a kotlinx.serialization serializer, or to Unit, for charging, plug,
 * rate, payment and card-state types. As a Function0<Any>, an instance can be passed wherever a
 * no-argument supplier is expected. Each call to invoke() evaluates the when again for the stored
 * type.
 */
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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

// Supplies the serializer (or value) selected by [type]
class SerializerSupplier(
    val type: Int
) : Function0<Any> {
    /**
     * The result is typed Any because the entries mix serializers of different types with Unit, so
     * callers must cast it to the serializer they expect.
     */
    override fun invoke(): Any {
        val objectSerializer: Any = when(type) {
            // Each object entry is that object's own serializer, named by its Kotlin path.
            0->EVChargingStatus.SessionStatus.unavailable.serializer()
            1->EVChargingStatus.SessionStatus.unknown.serializer()
            2->EVChargingStatus.SessionStatus.waitingForCharge.serializer()
            // The sealed StopReason's serializer covers its six subclasses.
            3->EVChargingStatus.StopReason.serializer()
            // Types 4 to 9 are, in order, the subclasses' own serializers that type 3 holds.
            4->EVChargingStatus.StopReason.cancelled.serializer()
            5->EVChargingStatus.StopReason.forced.serializer()
            6->EVChargingStatus.StopReason.plugInsertTimeout.serializer()
            7->EVChargingStatus.StopReason.stoppedBySuccesfulStopRequest.serializer()
            8->EVChargingStatus.StopReason.transactionStopped.serializer()
            9->EVChargingStatus.StopReason.unknown.serializer()
            10->ListSerializer(Int.serializer())
            11->EVChargingPlugSpeed.serializer()
            // Type 12 looks up the EVPlug.ACDC serializer through the reified serializer<T>()
            // function.
            12->serializer<EVPlug.ACDC>()
            13-> ConnectorStatus.serializer()
            // Types 14 and 15 both encode plug lists through EVPlugSerializer. Those lists
            // therefore use its lowercase name matching, with unknown names becoming OtherType.
            14->ListSerializer(EVPlugSerializer)
            15->ListSerializer(EVPlugSerializer)
            // Types 16 and 21 both give the same list-of-Rate serializer.
            16->ListSerializer(Rate.serializer())
            17->EVSource.serializer()
            // FeeInRate.Kind appears twice, as 18 and 19.
            18->FeeInRate.Kind.serializer()
            19-> FeeInRate.Kind.serializer()
            20->PaymentStatus.serializer()
            21->ListSerializer(Rate.serializer())
            22->ListSerializer(FeeInRate.serializer())
            // Types 23 and 24 return Unit, not a serializer, so a caller must not cast every
            // result to KSerializer.
            23-> Unit
            24-> Unit
            25-> CardBadge.serializer()
            26-> CardBadge.giftcard.serializer()
            27-> CardBadge.newAddedCard.serializer()
            // Type 28 is the serializer of CreditAgreementState itself. Any code not listed here
            // goes to the else branch, including negative codes and codes above 28.
            28-> CreditAgreementState.serializer()
            else-> CreditAgreementState.didLogInWithValidatedAgreement.serializer()
        }
        return objectSerializer
    }
}
