package shape.dk.okbil.pages.find.process_indicator

import androidx.compose.runtime.State
import androidx.databinding.ObservableField

/**
 * A parking card of the process indicators: the shared card values plus the parking's progress,
 * whether it is still running, and the parking-only details the front page's card shows.
 */
interface ParkingProcessIndicatorViewModelInterface : ProcessIndicatorViewModelInterface {

    val progress: ObservableField<Float>

    val progressSt: State<Float>

    val isActiveTransaction: State<Boolean>

    val isAutomaticCameraParking: Boolean

    val vehicleIdentifier: String

    val isAboutToExpire: Boolean
}
