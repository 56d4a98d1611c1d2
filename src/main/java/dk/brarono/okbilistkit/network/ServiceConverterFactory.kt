/*
 * Chooses how request and response bodies are converted for a service. The fallback strategy gets
 * a kotlinx Json converter, while the primary strategy and a missing one get Gson with custom
 * parking, receipt and vehicle adapters. The shared json instance carries a polymorphic module for
 * station types, and RetrofitFactoryImpl also uses it directly for the debug tool.
 */
package dk.brarono.okbilistkit.network

import api.PspRetrofitSingletons
import api.ServiceBase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleSearchResult
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.AddVehicleSearchResultDeserializer
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.RegisterVehicleRequest
import dk.brarono.okbilistkit.serialization.PaymentExtraDeserializer
import dk.brarono.okbilistkit.serialization.ReceiptDeserializer
import dk.brarono.okbilistkit.serialization.RegisterVehicleRequestSerializer
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import dk.brarono.okstationskit.entities.MegaStation
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.parkingkit.entities.ParkingPaymentExtra
import dk.brarono.parkingkit.entities.areas.ParkingAreaDeserializer
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.parkingkit.entities.areas.ParkingServiceArea
import dk.brarono.parkingkit.entities.areas.ParkingServiceAreaSerializer
import dk.brarono.parkingkit.entities.areas.ProhibitedParkingArea
import dk.brarono.parkingkit.entities.areas.ProhibitedParkingAreaSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Matched by equality against the two singletons. For example, primary or null yields a Gson
 * converter and fallback yields kotlinx, while any other ServiceBase throws
 * NoWhenBranchMatchedException while the Retrofit is being built.
 */
fun getConverterFactory(type: ServiceBase?): Converter.Factory = when (type) {
    PspRetrofitSingletons.fallback -> json.asConverterFactory("application/json".toMediaType())
    PspRetrofitSingletons.primary -> GsonConverterFactory.create(getGsonConfig())
    null -> GsonConverterFactory.create(getGsonConfig())
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Builds a new Gson on every call. setLenient lets the parser accept relaxed syntax such as
 * unquoted names. registerTypeAdapter binds each adapter to that exact class, so subclasses of
 * ParkingServiceArea do not pick up its serializer, and the ParkingAreaProtocol deserializer
 * applies only when the declared type is the protocol itself.
 */
fun getGsonConfig(): Gson = GsonBuilder()
    .setLenient()
    .registerTypeAdapter(ParkingAreaProtocol::class.java, ParkingAreaDeserializer())
    .registerTypeAdapter(ParkingServiceArea::class.java, ParkingServiceAreaSerializer())
    .registerTypeAdapter(ProhibitedParkingArea::class.java, ProhibitedParkingAreaSerializer())
    .registerTypeAdapter(ParkingPaymentExtra::class.java, PaymentExtraDeserializer())
    .registerTypeAdapter(ReceiptProtocol::class.java, ReceiptDeserializer())
    .registerTypeAdapter(AddVehicleSearchResult::class.java, AddVehicleSearchResultDeserializer())
    .registerTypeAdapter(RegisterVehicleRequest::class.java, RegisterVehicleRequestSerializer())
    .create()

/**
 * JSON for a StationProtocol must carry a class discriminator under the default key "type", since
 * json does not change it. Its value must be the serial name of MegaStation or Station, and any
 * other value fails decoding.
 */
val module = SerializersModule {
    polymorphic(StationProtocol::class) {
        subclass(MegaStation::class, MegaStation.serializer())
        subclass(Station::class, Station.serializer())
    }
}

/**
 * ignoreUnknownKeys lets responses carry fields the models don't declare, and isLenient accepts
 * relaxed syntax like unquoted strings.
 */
val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    serializersModule = module
}
