package dk.brarono.okbilistkit.components.models.review

import androidx.compose.runtime.internal.StabilityInferred
import java.util.Calendar

/**
 * Provides the current calendar for this moment in time
 */
@StabilityInferred(parameters = 1)
class CalendarProvider : CalendarProviderProtocol {
    /**
     * Builds a new Calendar on every access, set to the current moment.
     */
    override val calendar: Calendar get() = Calendar.getInstance()
}
