package chargingmap

import charging.DefaultChargingRepository
import com.google.android.gms.internal.mlkit_vision_barcode.dd_2
import kotlinx.coroutines.flow.MutableStateFlow

/** The charging map: its stations come from [repository]; [state] is the last load's state. */
class ChargingMapViewModel(val repository: DefaultChargingRepository) {
    val state = MutableStateFlow<dd_2?>(null)
}
