package animation2

import android.content.Context

import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.SessionStatus
import dk.brarono.okbilistkit.R

/**
 * Only a charging session is described as in progress; every other status gets no text.
 */
fun SessionStatus.describeStatus(context: Context): String {
    return when (this) {
        is EVChargingStatus.SessionStatus.charging -> {
            context.getString(R.string.EV_PROGRESS_STATUS_CHARGING_IN_PROGRESS)
        }
        else -> {
            ""
        }
    }
}
