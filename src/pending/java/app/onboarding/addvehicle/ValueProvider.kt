package app.onboarding.addvehicle

import androidx.compose.runtime.mutableStateOf
import androidx.navigation3.scene.SceneSetupNavEntryDecoratorKt
import androidx.navigation3.scene.SceneStrategyScope
import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt

import dk.brarono.apperrorlogging.model.AppErrorLogDTO
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.models.api.OKStationsResponse
import dk.brarono.parkingkit.entities.areas.Feature
import dk.brarono.jalverex.entities.VelteTecSubscriptionProduct
import dk.brarono.jalverex.entities.JalveRexDataContract

import dagger.hilt.android.EntryPointAccessors
import app.defaults2.Defaults
import app.bindings.AppContext

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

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
     * The source is never used. This always selects id 1, which yields 0L.
     */
    constructor(source: AbstractLongTimeSource) : this(1)

    /**
     * Each call runs its branch again. Any id outside 0–28, negatives included, reaches else and
     * returns Feature's serializer instead of failing. Ids 4 and 5 both return
     * mobilePayParkingRequestComponent.
     */
    override fun invoke(): Any? = when (id) {
        // Returns a new MutableState on every call, so callers must keep the result if it is to be
        // shared.
        0 -> mutableStateOf("")
        1 -> 0L
        2 -> SceneSetupNavEntryDecoratorKt.a()
        3 -> SceneStrategyScope.a()
        4 -> MobilePayEntryPoint.entry.mobilePayParkingRequestComponent
        5 -> MobilePayEntryPoint.entry.mobilePayParkingRequestComponent
        6 -> ListSerializer(AppErrorLogDTO.serializer())
        7 -> VelteTecSubscriptionProduct.secondChildSerializer()
        8 -> VelteTecSubscriptionProduct.firstChildSerializer()
        9 -> JalveRexDataContract.firstChildSerializer()
        10 -> createSimpleEnumSerializer("shape.ok.shared_login.model.AppType", AppType.values())
        11 -> EntryPointAccessors.fromApplication(AppContext.applicationContext(), Defaults::class.java)
        12 -> FaqCategory.secondChildSerializer()
        // Ids 13 and 19 to 23 yield Unit.
        13 -> Unit
        14 -> Station.thirdChildSerializer()
        15 -> Station.secondChildSerializer()
        16 -> Station.firstChildSerializer()
        17 -> Station.Pump.firstChildSerializer()
        18 -> LocalSavedStateRegistryOwnerKt.a()
        19 -> Unit
        20 -> Unit
        21 -> Unit
        22 -> Unit
        23 -> Unit
        24 -> OKStationsResponse.firstChildSerializer()
        25 -> AppTypeDTO.secondChildSerializer()
        26 -> InitiateChargerRequest.firstChildSerializer()
        27 -> InitiateChargerRequest.secondChildSerializer()
        28 -> PaymentProviderDTO.secondChildSerializer()
        else -> Feature.firstChildSerializer()
    }
}
