/*
 * Returns one value per call, chosen by a fixed id. Some ids create a new object on every call,
 * some build kotlinx.serialization serializers, one looks up a Hilt entry point from the
 * application context, and one always throws. Several ids return Unit.
 */
package app.onboarding.addvehicle

import androidx.compose.runtime.mutableStateOf

import dk.brarono.apperrorlogging.model.AppErrorLogDTO
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.models.api.OKStationsResponse
import dk.brarono.parkingkit.entities.areas.Feature
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct
import dk.brarono.jalverex.entities.JalveRexProduct

import dagger.hilt.android.EntryPointAccessors
import app.defaults2.Defaults
import app.bindings.AppContext

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

import kotlin.time.AbstractLongTimeSource

import shape.ok.shared_login.model.AppType

import torsaria.flowcomponents.ev.requests.init.AppTypeDTO
import torsaria.flowcomponents.ev.requests.init.InitiateChargerRequest
import torsaria.flowcomponents.ev.requests.init.PaymentProviderDTO
import torsaria.flowcomponents.mobilepay.di.MobilePayEntryPoint

/**
 * Provides one of several lazily created values, selected by [id].
 */
class ValueProvider(private val id: Int) : () -> Any? {

    /**
     * The source is not read. This constructor always selects id 1, so invoke returns 0L.
     */
    constructor(source: AbstractLongTimeSource) : this(1)

    /**
     * Ids 0 and 2 return a new MutableState or HashSet on every call, so two callers never share
     * one instance.
     */
    override fun invoke(): Any? = when (id) {
        0 -> mutableStateOf("")
        1 -> 0L
        2 -> HashSet<Any>()
        3 -> Unit
        // Ids 4 and 5 both return the component held by MobilePayEntryPoint.entry.
        4 -> MobilePayEntryPoint.entry.mobilePayParkingRequestComponent
        5 -> MobilePayEntryPoint.entry.mobilePayParkingRequestComponent
        6 -> ListSerializer(AppErrorLogDTO.serializer())
        7 -> serializer<VelteTecSubscriptionProduct.Availability>()
        8 -> ListSerializer(Int.serializer())
        9 -> ListSerializer(JalveRexProduct.serializer())
        10 -> serializer<AppType>()
        // Fetches the Defaults entry point through Hilt using the application context. This needs
        // AppContext to be set up before the first call.
        11 -> EntryPointAccessors.fromApplication(AppContext.applicationContext(), Defaults::class.java)
        12 -> FaqCategory.serializer()
        13 -> Unit
        14 -> ListSerializer(Station.WashHall.serializer())
        15 -> ListSerializer(Station.Pump.serializer())
        16 -> ListSerializer(StationFacility.serializer())
        17 -> ListSerializer(Station.Pump.Product.serializer())
        // Id 18 never returns a value and throws on every call.
        18 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
        19 -> Unit
        20 -> Unit
        21 -> Unit
        22 -> Unit
        23 -> Unit
        24 -> ListSerializer(Station.serializer())
        25 -> AppTypeDTO.serializer()
        26 -> AppTypeDTO.serializer()
        27 -> PaymentProviderDTO.serializer()
        28 -> PaymentProviderDTO.serializer()
        else -> MapSerializer(String.serializer(), ContextualSerializer(Any::class))
    }
}
