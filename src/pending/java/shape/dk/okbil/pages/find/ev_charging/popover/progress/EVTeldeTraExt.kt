package shape.dk.okbil.pages.find.ev_charging.popover.progress

import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.okbilistkit.R
import app.parking4.AppComponentRegistry

/**
 * The when is exhaustive, so a new EVChargingPlugSpeed value will not compile until it gets a
 * label here.
 */
fun EVChargingPlugSpeed.label(): String {
    val resources = AppComponentRegistry.resourceProvider
    return when (this) {
        EVChargingPlugSpeed.Super -> resources.getString(R.string.EV_ONBOARDING_TYPE_LIGHTNING)
        EVChargingPlugSpeed.Fast -> resources.getString(R.string.EV_ONBOARDING_TYPE_FAST)
        EVChargingPlugSpeed.Normal -> resources.getString(R.string.EV_ONBOARDING_TYPE_NORMAL)
    }
}
