package dk.brarono.evcharging.home.feature.charging_flow.progress

import app.animation.LottieAnimationParams
import app.teldetra.RennoFenPriceDetails
import com.google.android.gms.internal.mlkit_vision_barcode.dd_2
import dk.brarono.evcharging.home.entities.RennoFenConnector

/**
 * State wrapper for the Charging Progress View.
 */
internal data class RennoFenProgressPage(
    /**
     * Button state for the stop button.
     */
    val stopButtonState: RennoFenProgressViewModel.ButtonState,

    /**
     * Price details of the charge.
     */
    val priceDetailsState: RennoFenPriceDetails,

    /**
     * Charging status.
     */
    val status: dd_2?,

    /**
     * RennoFenConnector information.
     */
    val connector: RennoFenConnector?,

    /**
     * Entry for the animation parameters representation.
     */
    val animationParams: LottieAnimationParams?,

    /**
     * Boolean value indicating whether scheduling is enabled.
     */
    val scheduleEnabled: Boolean
)
