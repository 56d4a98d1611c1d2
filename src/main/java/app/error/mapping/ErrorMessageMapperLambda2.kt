/*
 * Runs as a suspend lambda that turns one error code into exactly one completion of result. The
 * when block picks, per code, either a message string (the arm itself yields null) or a ready
 * ErrorMessage, and some arms also swap the title. After the when, one of three branches turns
 * that choice into the value passed to result.returnValue. Code 10130 and unlisted codes complete
 * result inside the when and return early, so they skip the shared logging below.
 */
package app.error.mapping

import androidx.camera.camera2.internal.r0_2
import app.bindings.AppContext
import resources.StringResources.getString as newStringResource
import app.deeplink.CardRegistrationLambda
import app.errors.ErrorMessage
import app.errors.FailedOutcome
import app.logging2.Logger2 as Logging
import app.parking.UserTrackingComponent
import com.google.android.gms.internal.mlkit_vision_barcode.y0_2
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import kotlin.coroutines.Continuation
import okio.a_2
import unnamed.ComposeHelpers

// Maps a backend error code to a user-facing ErrorMessage and completes the promise with it.
class ErrorMessageMapperLambda2(
    val errorCode: Int,
    val result: Promise<ErrorMessage, Throwable, Any?>,
    val reference: UserTrackingComponent,
    val details: String?,
    continuation: Continuation<*>?
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Default title used by several builder arms and by the final branches, unless an arm
        // below replaces it.
        var title: String = AppContext.getContext().getString(R.string.failed)
        // Resolved for every code, although only the card-related arms and 10121 read it.
        val cardTitle = newStringResource(R.string.card_cannot_be_added, "getString(...)")
        var message: String? = null
        // Example: code 10013 sets message to the already-registered text and title to cardTitle,
        // yields null, and so lands in the message branch below, returning ErrorMessage(cardTitle,
        // fullMessage, details). Code 500 matches no arm and goes to else.
        val errorMessage: ErrorMessage? = when (errorCode) {
            // Unlike the grouped arms below, 120 passes a fixed contact text instead of one
            // derived from the code.
            120 -> {
                val contactMessage: String = AppContext.getContext().getString(R.string.an_error_occured_contact_ok)
                y0_2.d(title, contactMessage, details)
            }
            121 -> {
                message = AppContext.getContext()
                    .getString(R.string.an_error_occured_selected_payment_cannot_be_used)
                null
            }
            // These codes take their text from the code itself, like the else arm, but still pass
            // through the handled-code logging after the when.
            130, 131, 199, 301, 303, 304, 399 -> {
                y0_2.d(title, y0_2.a(errorCode), details)
            }
            // Several unrelated codes share the same refueling-cancel text.
            200, 201, 302, 10120 -> {
                message = AppContext.getContext()
                    .getString(R.string.refueling_could_not_be_canceled_lift_the_nozzle_and_place_back)
                null
            }
            10009 -> {
                message = AppContext.getContext().getString(R.string.error_connecting_mobile_pay)
                null
            }
            // The card-registration arms keep a plain message and replace the title with
            // cardTitle, which the message branch after the when then uses.
            10012 -> {
                message = AppContext.getContext().getString(R.string.card_cannot_be_added_invalid)
                title = cardTitle
                null
            }
            10013 -> {
                message = AppContext.getContext().getString(R.string.card_cannot_be_added_already_registered)
                title = cardTitle
                null
            }
            10014, 10015 -> {
                message = AppContext.getContext().getString(R.string.card_cannot_be_added_deactivated)
                title = cardTitle
                null
            }
            10017, 10018 -> {
                message = AppContext.getContext().getString(R.string.card_is_exhausted)
                title = cardTitle
                null
            }
            10019 -> {
                message = AppContext.getContext().getString(R.string.card_cannot_be_used_in_this_app)
                title = cardTitle
                null
            }
            10112, 10131 -> {
                title = newStringResource(R.string.station_could_not_be_opened, "getString(...)")
                message = AppContext.getContext().getString(R.string.try_again_or_select_another_station)
                null
            }
            // The ErrorMessage is built with cardTitle passed in directly, so this arm does not
            // depend on the title variable.
            10121 -> {
                val cardError = y0_2.c(
                    "55501234",
                    cardTitle,
                    r0_2.i(
                        AppContext.getContext()
                            .getString(R.string.try_again_or_delete_and_add_card_again_or_contact),
                        "55 50 12 34."
                    ),
                    details,
                    errorCode
                )
                title = cardTitle
                cardError
            }
            // Generic text, the number string and a code-derived suffix are joined into a single
            // message for this code.
            10122 -> {
                y0_2.d(
                    title,
                    AppContext.getContext().getString(R.string.generic_technical_error_message) +
                        "55 50 12 34." + y0_2.b(errorCode),
                    details
                )
            }
            10123 -> {
                message = AppContext.getContext().getString(dk.brarono.okbilistkit.R.string.try_again)
                null
            }
            10126 -> {
                message = AppContext.getContext().getString(R.string.entered_invalid_email_try_again)
                null
            }
            10128 -> {
                y0_2.c(
                    "55501234",
                    title,
                    r0_2.i(
                        AppContext.getContext().getString(R.string.you_made_a_mistake_try_again_or_contact),
                        "55 50 12 34."
                    ),
                    details,
                    errorCode
                )
            }
            // Delegates to CardRegistrationLambda on the reference component's async with its own
            // promise and waits for it. The outcome is forwarded with returnResult, and the method
            // returns, so nothing below runs for 10130.
            10130 -> {
                val mappedPromise = Promise<ErrorMessage, Throwable, Any?>()
                reference.async(CardRegistrationLambda(errorCode, mappedPromise, reference, details, null))
                result.returnResult(mappedPromise.waitForResult())
                return
            }
            10132 -> {
                message = AppContext.getContext()
                    .getString(R.string.communiation_with_car_wash_failed_go_to_payment_machine)
                null
            }
            // Same construction as the 65 group, kept as its own arm.
            10139 -> {
                y0_2.d(title, y0_2.a(errorCode), details)
            }
            10140, 10218 -> {
                message = AppContext.getContext()
                    .getString(R.string.an_error_occured_creating_sponsorship_agreement)
                null
            }
            10150 -> {
                message = AppContext.getContext().getString(R.string.use_cvr_number_adding_business_card)
                null
            }
            10200 -> {
                message = AppContext.getContext().getString(R.string.an_error_occured_try_saving_info_again)
                null
            }
            10210 -> {
                message = AppContext.getContext().getString(R.string.an_error_occured_enter_card_number_again)
                null
            }
            10211 -> {
                message = AppContext.getContext().getString(R.string.email_address_invalid)
                null
            }
            10217 -> {
                message = AppContext.getContext().getString(R.string.an_error_occured_try_again)
                null
            }
            10219 -> {
                message = AppContext.getContext()
                    .getString(R.string.sponsorship_agreement_doesnt_exist_choose_another)
                null
            }
            10220 -> {
                message = AppContext.getContext()
                    .getString(R.string.sponsorship_agreement_no_longer_active_choose_another)
                null
            }
            // Uses a different number string from the 10121 and 10128 arms, plus a resource text
            // with no code appended.
            10221 -> {
                y0_2.c(
                    "55509876",
                    title,
                    newStringResource(
                        R.string.an_error_occured_creating_sponsorship_agreement_contact,
                        "getString(...)"
                    ),
                    details,
                    errorCode
                )
            }
            10222 -> {
                message = AppContext.getContext()
                    .getString(R.string.profile_with_this_email_exists_log_in_or_create)
                null
            }
            // Built without the default title or details and carrying FailedOutcome.instance; the
            // message text comes from a_2.d(errorCode).
            300001, 300002 -> {
                val codeText = a_2.d(errorCode)
                ErrorMessage("", codeText, "", null, FailedOutcome.instance)
            }
            else -> {
                result.returnValue(ErrorMessage(title, y0_2.a(errorCode), details))
                return
            }
        }
        val logger = Logging.AutoStartLogger
        // Reached only by codes listed in the when, apart from 10130.
        logger.debug(ComposeHelpers.concatIntAndString(errorCode, "[ErrorMessageMapper]: Handled error code: "))
        // Title and details come from this invocation, and the code (y0_2.b: " (code)") is folded
        // into the text shown to the user.
        if (message != null) {
            // message takes priority over errorMessage; every arm that sets message yields null,
            // so the two are never both present.
            val fullMessage = r0_2.i(message, y0_2.b(errorCode))
            logger.debug(
                ComposeHelpers.concatFourStrings(
                    "[ErrorMessageMapper]: HANDLED ERROR: ",
                    fullMessage,
                    " ",
                    a_2.d(errorCode)
                )
            )
            result.returnValue(ErrorMessage(title, fullMessage, details))
        } else if (errorMessage != null) {
            logger.debug(ComposeHelpers.concatTwoStrings("[ErrorMessageMapper]: HANDLED ERROR: ", errorMessage.message))
            // Ready-made messages go out unchanged; only their text is logged.
            result.returnValue(errorMessage)
        } else {
            // Reached only when an arm left message null and its own value was null too; the
            // result is logged as unhandled.
            val fallback = y0_2.d(title, y0_2.a(errorCode), details)
            logger.debug(ComposeHelpers.concatTwoStrings("[ErrorMessageMapper]: UNHANDLED ERROR: ", fallback.message))
            result.returnValue(fallback)
        }
    }
}
