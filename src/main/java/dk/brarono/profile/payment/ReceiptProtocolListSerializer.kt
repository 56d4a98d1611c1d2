/*
 * Converts a list of receipts to and from one JSON string, so the whole list fits in a single
 * string field such as PurchaseOverviewsCacheData.receipts. serialize encodes each receipt with
 * the configured json, wraps it in a ReceiptEnvelope with its raw type, then encodes the envelope
 * list with the default Json. deserialize reverses this and uses each raw type to choose the
 * concrete receipt serializer. Both directions handle the same six receipt classes and throw
 * IllegalArgumentException for any other, so adding a receipt type means changing both when blocks
 * together.
 */
package dk.brarono.profile.payment

import dk.brarono.evcharging.home.entities.RennoFenReceipt
import dk.brarono.okbilistkit.entities.receipt.ApplePayReceiptPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.EVChargingReceipt
import dk.brarono.okbilistkit.entities.receipt.MobilePayReceiptPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.OKCardReceiptPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.OtherReceipt
import dk.brarono.okbilistkit.entities.receipt.PSPPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.ParkingReceipt
import dk.brarono.okbilistkit.entities.receipt.PaymentCardReceiptPaymentInformation
import dk.brarono.okbilistkit.entities.receipt.PumpReceipt
import dk.brarono.okbilistkit.entities.receipt.WashReceipt
import dk.brarono.okdevicekit.model.receipts.OKReceiptType
import dk.brarono.okdevicekit.model.receipts.ReceiptPaymentMethodInformationProtocol
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

// Stores the receipts as a JSON string of envelopes, each holding the raw receipt type and the receipt's JSON payload.
object ReceiptProtocolListSerializer : KSerializer<List<ReceiptProtocol>> {

  /**
   * The descriptor is a string primitive because the whole list is written through encodeString
   * and read through decodeString, so the outer format sees one string value, not an array.
   */
  override val descriptor: SerialDescriptor =
      PrimitiveSerialDescriptor("List<ReceiptProtocol>", PrimitiveKind.STRING)

  /**
   * This registers five payment-info subclasses under ReceiptPaymentMethodInformationProtocol.
   * Payment info typed as that interface can then be written with a discriminator and read back as
   * the right class. A subclass not listed here fails when it is serialized.
   */
  internal val serializersModule =
      SerializersModule {
        polymorphic(ReceiptPaymentMethodInformationProtocol::class) {
          subclass(OKCardReceiptPaymentInformation::class)
          subclass(PaymentCardReceiptPaymentInformation::class)
          subclass(PSPPaymentInformation::class)
          subclass(MobilePayReceiptPaymentInformation::class)
          subclass(ApplePayReceiptPaymentInformation::class)
        }
      }

  /**
   * encodeDefaults keeps default values in stored payloads. ignoreUnknownKeys lets payloads with
   * extra fields still decode. "class" names the discriminator field of polymorphic payment info
   * (the payment infos' own "type" property would clash with "type").
   */
  private val json = Json {
    encodeDefaults = true
    ignoreUnknownKeys = true
    classDiscriminator = "class"
    this.serializersModule = this@ReceiptProtocolListSerializer.serializersModule
  }

  override fun deserialize(decoder: Decoder): List<ReceiptProtocol> {
    // The stored value must be a string holding a JSON array of envelopes, each with receiptType
    // and payload fields.
    val string = decoder.decodeString()
    // Envelopes are read with the default Json, not json, because they hold only an Int and a
    // String. The default does not ignore unknown keys, so an envelope with an extra field throws
    // here.
    val envelopes: List<ReceiptEnvelope> =
        Json.decodeFromString(ListSerializer(ReceiptEnvelope.serializer()), string)

    // map keeps the stored order of receipts. One unrecognised receiptType fails the whole list;
    // it is not skipped.
    return envelopes.map { envelope ->
      when (envelope.receiptType) {
        OKReceiptType.fuel.rawType ->
            json.decodeFromString(PumpReceipt.serializer(), envelope.payload)
        OKReceiptType.wash.rawType ->
            json.decodeFromString(WashReceipt.serializer(), envelope.payload)
        OKReceiptType.other.rawType ->
            json.decodeFromString(OtherReceipt.serializer(), envelope.payload)
        OKReceiptType.parking.rawType ->
            json.decodeFromString(ParkingReceipt.serializer(), envelope.payload)
        OKReceiptType.evRemote.rawType ->
            json.decodeFromString(EVChargingReceipt.serializer(), envelope.payload)
        OKReceiptType.rennoFen.rawType ->
            json.decodeFromString(RennoFenReceipt.serializer(), envelope.payload)
        else -> throw IllegalArgumentException("Unknown receipt type: ${envelope.receiptType}")
      }
    }
  }

  /**
   * Classes are matched by concrete type, but the envelope's type comes from receipt.type. To
   * round-trip, each class's type must report the rawType that deserialize maps back to that same
   * class.
   */
  override fun serialize(encoder: Encoder, value: List<ReceiptProtocol>) {

    val envelopes =
        value.map { receipt ->
          val payload =
              when (receipt) {
                is PumpReceipt -> json.encodeToString(PumpReceipt.serializer(), receipt)
                is WashReceipt -> json.encodeToString(WashReceipt.serializer(), receipt)
                is OtherReceipt -> json.encodeToString(OtherReceipt.serializer(), receipt)
                is ParkingReceipt -> json.encodeToString(ParkingReceipt.serializer(), receipt)
                is EVChargingReceipt -> json.encodeToString(EVChargingReceipt.serializer(), receipt)
                is RennoFenReceipt -> json.encodeToString(RennoFenReceipt.serializer(), receipt)
                else ->
                    throw IllegalArgumentException(
                        "Unknown receipt type: ${receipt.type}",
                    )
              }
          // The raw Int is stored, not the enum, and it is compared against
          // OKReceiptType.*.rawType when decoding.
          ReceiptEnvelope(receiptType = receipt.type.rawType, payload = payload)
        }

    // Each payload is JSON text inside a JSON string, so it is escaped once here and again if the
    // outer format is also JSON.
    val jsonString = Json.encodeToString(ListSerializer(ReceiptEnvelope.serializer()), envelopes)
    encoder.encodeString(jsonString)
  }
}
