package chargingmap

import com.google.android.gms.internal.mlkit_vision_barcode.dd_2
import kotlin.coroutines.Continuation

/**
 * Value callbacks of the charging map's loads; [kind] selects the one that runs. Kind 1: a
 * finished locations load becomes the map's state.
 */
class LocationsResultLambda(
    private val viewModel: ChargingMapViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            1 -> viewModel.state.value = value as dd_2
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
