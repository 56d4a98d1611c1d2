/*
 * Converts objects to and from JSON text held in Data. It uses one Gson instance per component,
 * built with custom adapters for parking areas, receipts, station transactions, product types and
 * payment method types. Both serialize and deserialize run their Gson call inside promiseAsync and
 * pass the outcome to success, so callers receive a Promise rather than a direct value.
 */
package dk.brarono.okbilistkit.serialization

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dk.brarono.cachekit.Data
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import dk.brarono.parkingkit.entities.areas.ParkingAreaDeserializer
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.parkingkit.entities.areas.ParkingServiceArea
import dk.brarono.parkingkit.entities.areas.ParkingServiceAreaSerializer
import dk.brarono.parkingkit.entities.areas.ProhibitedParkingArea
import dk.brarono.parkingkit.entities.areas.ProhibitedParkingAreaSerializer
import java.io.IOException
import torsaria.definitions.ProductType
import torsaria.definitions.StationTransaction
import torsaria.flowcomponents.station.pump.PaymentMethodType

/**
 * Description: SerializationComponent as a gson object
 */
internal class SerializationComponent : Component(), SerializationComponentInterface {
    /**
     * Gson's registerTypeAdapter binds each adapter to that exact declared type and not to its
     * subtypes, so StationTransactionDeserializer is picked only when the target or field type is
     * StationTransaction itself. Dates without an adapter use the pattern of abbreviated month,
     * day, four-digit year and 24-hour time.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ParkingAreaProtocol::class.java, ParkingAreaDeserializer())
        .registerTypeAdapter(ParkingServiceArea::class.java, ParkingServiceAreaSerializer())
        .registerTypeAdapter(ProhibitedParkingArea::class.java, ProhibitedParkingAreaSerializer())
        .registerTypeAdapter(ReceiptProtocol::class.java, ReceiptDeserializer())
        .registerTypeAdapter(StationTransaction::class.java, StationTransactionDeserializer())
        .registerTypeAdapter(ProductType::class.java, ProductTypeDeserializer())
        .registerTypeAdapter(PaymentMethodType::class.java, PaymentMethodTypeDeserializer())
        .setDateFormat("MMM d, yyyy HH:mm:ss")
        .create()


    override fun <T> deserialize(data: Data, c: Class<T>?): Promise<T, IOException, Void> =
        promiseAsync {
            success(
                gson.fromJson(data.serializedData, c)
            )
        }

    override fun serialize(obj: Any?): Promise<Data, IOException, Void> =
        promiseAsync {
            success(
                Data(gson.toJson(obj))
            )
        }
}
