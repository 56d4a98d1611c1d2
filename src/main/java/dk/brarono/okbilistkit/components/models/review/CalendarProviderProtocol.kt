/*
 * Exposes a Calendar; CalendarProvider returns a new instance on each read.
 */
package dk.brarono.okbilistkit.components.models.review

import java.util.Calendar

interface CalendarProviderProtocol {
    val calendar: Calendar
}
