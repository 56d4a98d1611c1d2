package animation2

import android.content.Context

import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.SessionStatus
import dk.brarono.okbilistkit.R

/**
 * Both branches return the charging-in-progress text, so every status gets the same description.
 */
fun SessionStatus.describeStatus(context: Context): String {
    return when (this) {
        is EVChargingStatus.SessionStatus.charging -> {
            context.getString(R.string.EV_PROGRESS_STATUS_CHARGING_IN_PROGRESS)
        }
        else -> {
            context.getString(R.string.EV_PROGRESS_STATUS_CHARGING_IN_PROGRESS)
        }
    }
}
