/*
 * Maps each charging plug speed to its localized label, which is looked up through the service
 * locator on every call.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.progress

import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.okbilistkit.R
import app.wash.api.ServiceLocator

fun EVChargingPlugSpeed.label(): String {
    // The graph's resource provider (the one AppComponentRegistry's lazyResourceProvider reads).
    val resources = ServiceLocator.component().resourceProvider()
    // The when has no else branch, so it must cover every speed value, and a new value without its
    // own branch fails to compile here.
    return when (this) {
        EVChargingPlugSpeed.Super -> resources.getString(R.string.EV_ONBOARDING_TYPE_LIGHTNING)
        EVChargingPlugSpeed.Fast -> resources.getString(R.string.EV_ONBOARDING_TYPE_FAST)
        EVChargingPlugSpeed.Normal -> resources.getString(R.string.EV_ONBOARDING_TYPE_NORMAL)
    }
}
