/*
 * Formats text about parking-time limits and maps exceptions to ErrorMessage promises.
 * selectShorterTimeMessage builds a sentence from a text fragment and whole days and hours. It
 * picks singular or plural labels through dayLabel and hourLabel, then wraps the sentence in the
 * select_shorter_time_suffix format. toPromise returns a new promise at once and fills it later
 * from an ErrorMessageMapperContinuation run on this component's async.
 */
package app.error.mapping

import app.bindings.AppConfigurationProvider2
import app.bindings.AppContext
import resources.StringResources.getString as newStringResource
import app.errors.ErrorMessage
import app.errors.PromiseMapper
import app.parking.UserTrackingComponent
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.transaction.flow.ProductPurchaseErrorHandlerInformationProviderInterface

class ParkingTimeErrorHandler(
    val context: ErrorMapperComponent,
    appConfig: AppConfigurationProvider2,
    val informationProvider: ProductPurchaseErrorHandlerInformationProviderInterface
) : Component(), PromiseMapper {

    val asyncHandler = UserTrackingComponent(appConfig)
    val currency = newStringResource(dk.brarono.okbilistkit.R.string.parking_receipt_currency, "getString(...)")

    // Builds the message asking the user to pick a parking time within the allowed days and hours.
    fun selectShorterTimeMessage(
        textFragment: String,
        days: Int,
        hours: Int
    ): String {
        // Example: days 2 and hours 1 give fragment, "2", the plural day label, the and-text, "1",
        // the singular hour label and a period. Days 0 and hours 0 drop the fragment and use the
        // exceeded-limit text instead. Negative values are treated like zero.
        val timeWord = if (days > 0 && hours > 0) {
            val daysText = dayLabel(days)
            val andText = AppContext.getContext().getString(R.string.and_for_max_hours)
            val hoursText = hourLabel(hours)
            "$textFragment$days $daysText $andText $hours $hoursText."
        } else if (days > 0) {
            "$textFragment$days ${dayLabel(days)}."
        } else if (hours > 0) {
            "$textFragment$hours ${hourLabel(hours)}."
        } else {
            val unavailableTime = newStringResource(R.string.exceeded_max_allowed_parking_time, "getString(...)")
            unavailableTime
        }
        // Whichever sentence was chosen is substituted into the suffix format string.
        return AppContext.getContext().getString(R.string.select_shorter_time_suffix, timeWord)
    }

    /**
     * Only exactly 1 gets the singular label; selectShorterTimeMessage calls this only with
     * positive counts.
     */
    fun dayLabel(days: Int): String =
        if (days == 1) AppContext.getContext().resources.getString(dk.brarono.okbilistkit.R.string.DAY)
        else AppContext.getContext().resources.getString(dk.brarono.okbilistkit.R.string.DAYS)

    fun hourLabel(hours: Int): String =
        if (hours == 1) AppContext.getContext().resources.getString(dk.brarono.okbilistkit.R.string.parking_receipt_hour)
        else AppContext.getContext().resources.getString(dk.brarono.okbilistkit.R.string.parking_receipt_hours)

    override fun toPromise(error: Exception): Promise<ErrorMessage, Throwable, Any?> {
        val promise = Promise<ErrorMessage, Throwable, Any?>()
        async { ErrorMessageMapperContinuation(error, promise, this).resolve() }
        return promise
    }
}
