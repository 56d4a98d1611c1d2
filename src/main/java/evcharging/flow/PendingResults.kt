package evcharging.flow

import com.google.android.gms.internal.mlkit_vision_barcode.oc_2
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookUpRequestError
import kotlin.reflect.jvm.internal.impl.storage.k_2

/** Nothing from a connector lookup waits to be shown. */
object NoPendingResult : oc_2()

/** The charging flow starts without a preselected connector. */
object DefaultFlowState : oc_2()

/** A looked-up connector id that the station page selects. */
data class SelectedConnector(val connectorId: k_2<Int>) : oc_2()

/** A looked-up connector id that the charging flow preselects when it starts on its own. */
data class PreselectedConnectorState(val connectorId: k_2<Int>) : oc_2()

/** A connector lookup that failed, with its error. */
data class CircleShadowHelper(val error: k_2<EVChargingStationIdLookUpRequestError>) : oc_2()
